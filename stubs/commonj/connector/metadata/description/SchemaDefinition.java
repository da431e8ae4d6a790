// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.description;

import java.net.URI;

public interface SchemaDefinition {
	URI getLocation();

	String getNamespace();

	String getContent();
}
