// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.tool.ToolContext;

public interface MetadataDiscovery {
	AdapterTypeSummary[] getAdapterTypeSummaries() throws MetadataException;

	AdapterType getAdapterType(String adapterTypeID) throws MetadataException;

	MetadataConfigurationType[] getSupportedConfiguration();

	void setToolContext(ToolContext toolContext);

	MetadataTree getMetadataTree(MetadataConnection connection) throws MetadataException;

	ServiceDescription createServiceDescription(MetadataSelection selection) throws MetadataException;
}
