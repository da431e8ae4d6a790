// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.MetadataException;

import javax.resource.spi.ManagedConnectionFactory;

public interface OutboundConnectionType extends ConnectionType {
	OutboundConnectionConfiguration createOutboundConnectionConfiguration();

	MetadataConnection openMetadataConnection(OutboundConnectionConfiguration configuration) throws MetadataException;

	boolean isSupportedAtRuntime();

	boolean isSupportedInMetadataService();

	interface OutboundConnectionBeans {
		ManagedConnectionFactory getManagedConnectionFactoryJavaBean();
	}
}
