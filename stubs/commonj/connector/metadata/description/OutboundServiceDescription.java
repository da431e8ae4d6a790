// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

public interface OutboundServiceDescription extends ServiceDescription {
	OutboundConnectionConfiguration getMetadataConnectionConfiguration();

	OutboundConnectionConfiguration getOutboundConnectionAdvancedConfiguration();
}
