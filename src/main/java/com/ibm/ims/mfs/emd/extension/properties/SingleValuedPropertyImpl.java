package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * 
 * Implementation for SingleValuedProperty interface used for
 * 
 * generating single value properties as defined by the MFS metadata the data in
 * the property catalog withing that scope.
 * 
 */

public class SingleValuedPropertyImpl extends SingleTypedPropertyImpl implements SingleValuedProperty {

	// Copyright statement
	private static final java.lang.String copyright = "Licensed Material - Property of Example Vendor 5655-J38(C) Copyright Example Vendor 2007  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	// Object representing the current value of the property.
	protected Object value = null;

	/**
	 * Constructor for SingleValuedPropertyImpl Initializes an instance of
	 * SingleValuedPropertyImpl with an property specification detailing the
	 * property type.
	 */
	public SingleValuedPropertyImpl(String propertyName, Class propertyType) throws MetadataException {
		super(propertyName, propertyType);
	} // constructor

	/* (non-Javadoc)
	 * 
	 * @see com.ibm.ims.mfs.emd.extension.properties.PropertyImpl#clone() */
	public Object clone() {
		// super.clone has already copied value by reference. setValue therefore sees the same
		// object and fires no events on the copy.
		SingleValuedPropertyImpl prop = (SingleValuedPropertyImpl) super.clone();
		if (this.value != null) {
			try {
				prop.setValue(this.value);
			} catch (MetadataException e) {
			}
		}
		return prop;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleValuedProperty
	 * #getValue()
	 */
	public Object getValue() {
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleValuedProperty
	 * #getValueAsString()
	 */
	public String getValueAsString() {
		// A null value gives null, not the string "null".
		if (value != null)
			return value.toString();
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleValuedProperty
	 * #setValue(java.lang.Object)
	 */
	public void setValue(Object value) throws MetadataException {
		// This runs only when the value really changes. Identical references, two nulls, or equal
		// objects return without checks or events. The equals call is tried from both sides, so a
		// null on either side still counts as a change.
		if ((value != this.value) && (((value != null && value.equals(this.value) == false) || (this.value != null && this.value
				.equals(value) == false)))) {
			// Null is allowed here even for primitive-typed properties. Only a non-null value must
			// be an instance of the wrapper or stored type.
			if ((value != null) && propertyType.getType().isAssignableFrom(value.getClass()) == false)
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			// The old value is captured before the veto listeners run, so both events report the
			// value as it was before this call.
			Object oldValue = getValue();
			try {
				vetoableChanges.fireVetoableChange(oldValue, value);
			} catch (PropertyVetoException ex) {
				// error code 1: change committed; any other code: change rejected
				if (ex.getErrorCode() != 1) {
					// A listener rejected the change. The value and the set flag stay as they
					// were.
					throw new MetadataException(ex.getLocalizedMessage(), ex);
				} else {
					// Error code 1 means the listener accepted the change while still throwing.
					// The value is stored here, and the code below then runs as well and fires
					// the one change event.
					this.value = value;
					setSet(true);
				}
			}
			// The value is stored only after the veto listeners have had a chance to reject it.
			// Then the property is marked as set and valid, and listeners are told of the change.
			this.value = value;
			setSet(true);
			setValidNoNotify(true);
			propertyChanges.firePropertyValueChange(oldValue, value);
		}
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleValuedProperty
	 * #setValueAsString(java.lang.String)
	 */
	public void setValueAsString(String stringValue) throws MetadataException {

		// The primitive null check runs only while the property is disabled. When enabled, a null
		// string goes on to the type-specific conversion.
		if (!isEnabled()) {
			if (propertyType.isPrimitive() && stringValue == null)
				throw new MetadataException("Primitive type cannot be NULL"); // $NON-NLS-1$
		}
		switch (propertyType.getPropertyTypeIdentifier()) {
		case PropertyTypeImpl.BOOLEAN_OBJECT:
			// Boolean parsing never fails. "true" in any case gives TRUE, and anything else,
			// including null, gives FALSE.
			setValue(new Boolean(stringValue));
			break;
		case PropertyTypeImpl.BYTE_OBJECT:
			try {
				// Out-of-range or non-numeric text is reported as MetadataException. For example,
				// "128" fails for Byte because its range is -128 to 127.
				setValue(new Byte(stringValue));
			} catch (NumberFormatException nfe) {
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			}
			break;
		case PropertyTypeImpl.CHAR_OBJECT:
			// Only a string of exactly one character is accepted. Null, "" and "ab" are all
			// rejected.
			if ((stringValue == null) || (stringValue.length() != 1)) {
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			} else {
				setValue(new Character(stringValue.charAt(0)));
			} // if invalid string representation of char passed.
			break;
		case PropertyTypeImpl.DOUBLE_OBJECT:
			try {
				setValue(new Double(stringValue));
			} catch (NumberFormatException nfe) {
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			}
			break;
		case PropertyTypeImpl.FLOAT_OBJECT:
			try {
				setValue(new Float(stringValue));
			} catch (NumberFormatException nfe) {
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			}
			break;
		case PropertyTypeImpl.INT_OBJECT:
			try {
				setValue(new Integer(stringValue));
			} catch (NumberFormatException nfe) {
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			}
			break;
		case PropertyTypeImpl.LONG_OBJECT:
			try {
				setValue(new Long(stringValue));
			} catch (NumberFormatException nfe) {
				throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
			}
			break;
		case PropertyTypeImpl.STRING:
			// The string is stored as-is, so null is allowed for STRING properties.
			setValue(stringValue);
			break;
		default:
			// OBJECT properties cannot be set from a string, because no conversion exists for an
			// arbitrary class.
			throw new MetadataException("Set value as String is not supported"); // $NON-NLS-1$
		} // case based on PropertyType
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.SingleValuedProperty
	 * #unSet()
	 */
	public void unSet() {
		try {
			// The default value goes through setValue, so it is type-checked and listeners are
			// notified. If that fails, the error is ignored and the old value stays.
			setValue(getPropertyType().getDefaultValue());
		} catch (MetadataException e) {
		}
		// This must come after setValue, because setValue marks the property as set.
		setSet(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyListener#vetoableChange
	 * (commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyListener#propertyChange
	 * (commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent event) {
	}

} // class SingleValuedPropertyImpl
