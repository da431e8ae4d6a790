// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.discovery.properties;

import java.util.EventObject;

public class PropertyEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public static final int PROPERTY_VALUE_CHANGE = 1;
	public static final int PROPERTY_ENABLED_CHANGE = 2;
	public static final int PROPERTY_VALID = 3;
	public static final int PROPERTY_INVALID = 4;
	public static final int PROPERTY_GROUP_ADD_CHILD = 5;
	public static final int PROPERTY_GROUP_REMOVE_CHILD = 6;
	public static final int PROPERTY_GROUP_REMOVE_ALL = 7;
	public static final int PROPERTY_GROUP_REPLACE_ALL = 8;
	public static final int TREE_PROPERTY_SELECTED = 9;
	public static final int TREE_PROPERTY_DESELECTED = 10;

	private final Object oldValue;
	private final Object newValue;
	private final int propertyChangeType;

	public PropertyEvent(PropertyDescriptor source, Object oldValue, Object newValue, int propertyChangeType) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.propertyChangeType = propertyChangeType;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public int getPropertyChangeType() {
		return propertyChangeType;
	}
}
