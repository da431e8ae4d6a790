// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.properties;

public interface PropertyDescriptor extends Cloneable {
	String getName();

	String getDisplayName();

	String getDescription();

	boolean isEnabled();

	void addPropertyChangeListener(PropertyChangeListener listener);

	Object clone();
}
