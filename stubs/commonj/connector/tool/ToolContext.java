// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.tool;

import java.util.logging.Logger;

public interface ToolContext {
	Logger getLogger();
}
