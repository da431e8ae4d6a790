package com.ibm.ims.ico.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * Extension of the <code>PropertyEvent</code> to add constants for the <code>Element</code> modifications.
 */
public class PropertyChangeEvent extends PropertyEvent {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";
	
	private static final long serialVersionUID = 1L;
	/**
	 * Signifies that a <code>TableElement</code> object was added to a <code>TableElement</code>.
	 * The new row object is returned in the new value of the event.
	 */
	public static final int TABLE_ROW_ADDED = 12;
	/**
	 * Signifies that a <code>TableElement</code> was removed from a <code>TableElement</code>.
	 * The removed row object is returned in the old value of the event.
	 */
	public static final int TABLE_ROW_REMOVED = 13;		
	/**
	 * Signifies that a <code>TableElement</code> was reordered within a <code>TableElement</code>.
	 * The reordered row objct is returned in the old value of the event.
	 */
	public static final int TABLE_ROW_MOVED = 14;
	/**
	 * Signifies that all the <code>TableElement</code> objects have been removed
	 * from a <code>TableElement</code>.
	 */
	public static final int TABLE_CLEARED = 15;		
	
	/**
	 * Passes every argument on unchanged; propertyChangeType may be one of the table constants
	 * above.
	 */
	public PropertyChangeEvent(PropertyDescriptor source, Object oldValue,
			Object newValue, int propertyChangeType) {
		super(source, oldValue, newValue, propertyChangeType);
	}
}
