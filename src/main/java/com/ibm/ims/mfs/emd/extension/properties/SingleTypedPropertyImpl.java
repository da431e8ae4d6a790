package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyType;
import commonj.connector.metadata.discovery.properties.SingleTypedProperty;

/**
 * 
 * Implementation for SingleTypedProperty interface used for
 * 
 * defined in MFS instance catalog.
 * 
 */

public abstract class SingleTypedPropertyImpl extends PropertyImpl implements SingleTypedProperty {

	// Copyright statement
	private static final java.lang.String copyright = "Licensed Material - Property of Example Vendor 5655-J38(C) Copyright Example Vendor 2007  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	// Property Specification of the metadata property.
	protected PropertyTypeImpl propertyType = null;

	/**
	 * Constructor for SingleTypedPropertyImpl creates an instance of
	 * SingleTypedPropertyImpl with following defaults: Hidden ->false,
	 * IsReadOnly->false,
	 */

	public SingleTypedPropertyImpl(String propertyName, Class propertyType) throws MetadataException {
		// The PropertyImpl constructor must run first, because propertyChanges is read from the
		// superclass just below.
		super(propertyName);
		// This throws MetadataException for a null type, so a constructed instance always has a
		// non-null propertyType.
		this.propertyType = new PropertyTypeImpl(propertyType, this.propertyChanges);
	} // constructor SingleTypedPropertyImpl

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #getPropertyType()
	 */
	public PropertyType getPropertyType() {
		// Returns the live instance, not a copy. Setters on the returned object act on this
		// property directly.
		return propertyType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setDefaultValue(java.lang.Object)
	 */
	public void setDefaultValue(Object defaultValue) {
		// The default is not checked against the property type here. unSet later passes it to
		// setValue, which does the type check.
		propertyType.setDefaultValue(defaultValue);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setDefaultValueDerived(boolean)
	 */
	public void setDefaultValueDerived(boolean isDerived) {
		propertyType.setDefaultValueDerived(isDerived);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setExpert(boolean)
	 */
	public void setExpert(boolean expert) {
		propertyType.setExpert(expert);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setHidden(boolean)
	 */
	public void setHidden(boolean hidden) {
		propertyType.setHidden(hidden);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setReadOnly(boolean)
	 */
	public void setReadOnly(boolean readOnly) {
		propertyType.setReadOnly(readOnly);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setRequired(boolean)
	 */
	public void setRequired(boolean required) {
		propertyType.setRequired(required);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setSensitive(boolean)
	 */
	public void setSensitive(boolean sensitive) {
		propertyType.setSensitive(sensitive);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setValidValues(java.lang.Object[])
	 */
	public void setValidValues(Object[] validValues) throws MetadataException {
		// An element of the wrong type or a null element in the array is handled as described in
		// PropertyTypeImpl.setValidValues.
		propertyType.setValidValues(validValues);
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleTypedProperty
	 * #setValidValuesEditable(boolean)
	 */
	public void setValidValuesEditable(boolean validValuesEditable) {
		propertyType.setValidValuesEditable(validValuesEditable);
		return;
	}

	/* (non-Javadoc)
	 * 
	 * @see com.ibm.ims.mfs.emd.extension.properties.PropertyImpl#clone() */
	public Object clone() {
		// The shallow copy from the superclass would share propertyType with this property.
		// Cloning it below gives the copy its own flags.
		SingleTypedPropertyImpl returnValue = (SingleTypedPropertyImpl) super.clone();
		try {
			// If the type cannot be cloned, the whole clone returns null instead of throwing an
			// exception, so callers must check for null.
			returnValue.propertyType = (PropertyTypeImpl) this.propertyType.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			returnValue = null;
		}
		return returnValue;
	}

} // class SingleTypedPropertyImpl
