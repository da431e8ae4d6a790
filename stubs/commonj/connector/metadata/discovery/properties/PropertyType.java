// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.properties;

public interface PropertyType extends Cloneable {
	Class getType();

	Object getDefaultValue();

	String[] getValidValuesAsStrings();

	boolean isRequired();
}
