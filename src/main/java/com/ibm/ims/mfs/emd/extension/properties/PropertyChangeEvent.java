/*
 * Property event that adds four change type codes for table changes: a row added, removed or
 * moved, or the table cleared. The constructor passes the source, the old and new values and the
 * chosen code unchanged to PropertyEvent.
 */
package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public class PropertyChangeEvent extends PropertyEvent {
    
	private static final String copyright =
        	"Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
        	" All Rights Reserved. " +
        	"US Government Users Restricted Rights - Use, duplication or " +
        	"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";
    
	private static final long serialVersionUID = 1;
	/**
	 * Codes run from 12 to 15, one per table change.
	 */
	public static final int TABLE_ROW_ADDED = 12;	
	public static final int TABLE_ROW_REMOVED = 13;
	public static final int TABLE_ROW_MOVED = 14;
	public static final int TABLE_CLEARED = 15;
	
	public PropertyChangeEvent(PropertyDescriptor source, Object oldValue, Object newValue, int propertyChangeType) {
		super(source, oldValue, newValue, propertyChangeType);
	}
}
