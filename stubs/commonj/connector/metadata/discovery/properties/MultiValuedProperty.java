// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

public interface MultiValuedProperty extends SingleTypedProperty {
	void addValue(Object value) throws MetadataException;

	void addValueAsString(String value) throws MetadataException;

	Object[] getValues();

	String[] getValuesAsStrings();
}
