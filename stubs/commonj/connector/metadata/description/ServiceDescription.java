// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface ServiceDescription {
	String getName();

	String getNameSpace();

	String getComment();

	FunctionDescription[] getFunctionDescriptions();

	PropertyGroup getMetadataSelectionProperties();
}
