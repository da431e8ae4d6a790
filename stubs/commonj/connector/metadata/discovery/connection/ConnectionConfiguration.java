// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface ConnectionConfiguration {
	PropertyGroup createUnifiedProperties();

	boolean applyUnifiedProperties(PropertyGroup properties);

	PropertyGroup getAppliedProperties();
}
