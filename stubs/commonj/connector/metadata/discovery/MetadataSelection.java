// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;

public interface MetadataSelection {
	void add(MetadataImportConfiguration configuration) throws MetadataException;

	MetadataImportConfiguration[] getSelection();
}
