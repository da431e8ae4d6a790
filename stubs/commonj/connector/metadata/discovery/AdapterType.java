// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

public interface AdapterType extends AdapterTypeSummary {
	OutboundConnectionType[] getOutboundConnectionTypes();

	MetadataEdit getMetadataEdit();
}
