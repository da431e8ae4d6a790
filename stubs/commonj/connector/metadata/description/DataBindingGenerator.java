// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.description;

import commonj.connector.metadata.MetadataException;

import java.net.URL;

import javax.xml.namespace.QName;

public interface DataBindingGenerator {
	DataBindingDescription[] generateDataBinding(QName complexTypeName, URL schemaURL) throws MetadataException;
}
