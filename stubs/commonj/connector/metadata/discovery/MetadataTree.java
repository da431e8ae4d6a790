// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface MetadataTree {
	MetadataObjectResponse listMetadataObjects(PropertyGroup filter) throws MetadataException;

	MetadataObject getMetadataObject(String location) throws MetadataException;

	MetadataSelection createMetaDataSelection();
}
