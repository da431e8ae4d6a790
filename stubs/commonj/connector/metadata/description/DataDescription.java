// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.description;

import javax.xml.namespace.QName;

public interface DataDescription {
	QName getName();

	String getComment();

	SchemaDefinition[] getSchemaDefinitions();

	String getDataBindingGeneratorClassName();

	String getGenericDataBindingClassName();

	DataFile[] getDataFiles();
}
