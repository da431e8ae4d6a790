// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;

public interface MetadataObject {
	String getDisplayName();

	String getLocation();

	MetadataObjectType getType();

	boolean isSelectableForImport();

	MetadataImportConfiguration createMetadataImportConfiguration() throws MetadataException;

	final class MetadataObjectType {
		public static final MetadataObjectType OPERATION = new MetadataObjectType("OPERATION");

		private final String name;

		private MetadataObjectType(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}
}
