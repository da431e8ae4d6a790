/*
 * Describes one column of a table property. The name, display name and description go through the
 * superclass, and the column's PropertyType is kept in a field that getType returns. Both listener
 * callbacks are empty, so the descriptor never vetoes a change and ignores notifications.
 */
package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertyDescriptorImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyType;
import commonj.connector.metadata.discovery.properties.TableProperty;

/**
 * Base class for a table column descriptor.
 */
public class BaseColumnDescriptor extends PropertyDescriptorImpl implements
		TableProperty.ColumnDescriptor {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5655-J38(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	protected PropertyType type;

	/**
	 * Constructs the <code>BaseColumnDescriptor</code> with a property
	 * PropertyType.
	 * 
	 * @param propertyName
	 * @param displayName
	 * @param propertyDescription
	 * @param type
	 * @throws MetadataException
	 */
	public BaseColumnDescriptor(String propertyName, String displayName,
			String propertyDescription, PropertyType type)
			throws MetadataException {
		super(propertyName);
		setDisplayName(displayName);
		setDescription(propertyDescription);
		// The type is stored by reference as given; a null type is accepted and getType returns it
		// unchanged.
		this.type = type;
	}
	
	public PropertyType getType() {
		return type;
	}
	
	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException
	{
		
	}

	public void propertyChange(PropertyEvent evt) {
		
	}
	/**
	 * @see commonj.connector.metadata.discovery.Identifiable#getID()
	 */
	public String getID() {
		// Every instance reports this same fixed ID, so the ID cannot tell two columns apart.
		return "id"; //$NON-NLS-1$
	}
}
