// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.properties;

import java.util.EventListener;

public interface PropertyChangeListener extends EventListener {
	void propertyChange(PropertyEvent event);
}
