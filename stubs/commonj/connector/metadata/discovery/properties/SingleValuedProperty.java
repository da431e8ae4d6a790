// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

public interface SingleValuedProperty extends SingleTypedProperty {
	Object getValue();

	String getValueAsString();

	void setValue(Object value) throws MetadataException;

	void setValueAsString(String value) throws MetadataException;
}
