// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata;

public final class MetadataConfigurationType {
	public static final MetadataConfigurationType GENERATED_DATA_BINDING = new MetadataConfigurationType("GENERATED_DATA_BINDING");
	public static final MetadataConfigurationType GENERATED_RECORDS = new MetadataConfigurationType("GENERATED_RECORDS");
	public static final MetadataConfigurationType OUTBOUND_SERVICE = new MetadataConfigurationType("OUTBOUND_SERVICE");

	private final String name;

	private MetadataConfigurationType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
