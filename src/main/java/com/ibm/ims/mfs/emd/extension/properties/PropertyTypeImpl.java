package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyType;

/**
 * 
 * Implementation for PropertyType interface used for
 * 
 * defined MFS metadata catalog.
 * 
 */

public class PropertyTypeImpl implements PropertyType {

	/**
	 * Identifiers for type of PropertyType. The identifiers map indirectly to
	 * the Class for that Property Type. This enables searching and comparison
	 * of property types without having to resort to strings.
	 */

	protected static final int BOOLEAN_OBJECT = 1;

	/**
	 * The identifiers are what setValueAsString switches on, so each must stay distinct. STRING is
	 * 0 and OBJECT is 8, the catch-all for any other class.
	 */
	protected static final int BYTE_OBJECT = 2;

	protected static final int CHAR_OBJECT = 3;

	protected static final int DOUBLE_OBJECT = 4;

	protected static final int FLOAT_OBJECT = 5;

	protected static final int INT_OBJECT = 6;

	protected static final int LONG_OBJECT = 7;

	protected static final int OBJECT = 8;

	protected static final int STRING = 0;

	// Copyright statement
	private static final java.lang.String copyright = "Licensed Material - Property of Example Vendor 5655-J38(C) Copyright Example Vendor 2007  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	// Default Value For the Property.
	protected Object defaultValue = null;

	// Is Default Value Derived
	protected boolean defaultValueDerived = false;

	// Is the Property an expert property.
	protected boolean expert = false;

	// Is the Property an hidden property.
	protected boolean hidden = false;

	// Is the Property a primitive property.
	protected boolean primitive = false;

	// Type Identifier representing the type of the Property
	protected int propertyTypeIdentifier = OBJECT;

	// Is the Property read Only.
	protected boolean readOnly = false;

	// Is the Property required.
	protected boolean required = false;

	// Is the Property setting sensitive
	protected boolean sensitive = false;

	// Property type represented by a Class object.
	protected Class type;

	// String based array of valid values for the
	// property. This is used only when the type of
	// the property is String.
	protected String[] validStringValues = null;

	// Object based array of valid values.
	protected Object[] validValues = null;

	// Is the set of valid values editable
	protected boolean validValuesEditable = false;

	/**
	 * Wrapper classes are loaded lazily by name on first use and shared by all instances. The
	 * fields are not synchronized, so two threads may both load a class, but both get the same
	 * Class object.
	 */
	static Class cachedBooleanClass;
	static Class cachedByteClass;
	static Class cachedCharacterClass;
	static Class cachedDoubleClass;
	static Class cachedFloatClass;
	static Class cachedIntegerClass;
	static Class cachedLongClass;
	static Class cachedStringClass;

	/**
	 * Constructor Creates a PropertyType for the given Class type.
	 * 
	 * @param propertyType
	 *            the type class.
	 * 
	 * @exception MetadataException
	 *                is thrown when the type is null.
	 */
	public PropertyTypeImpl(Class propertyType, PropertyChangeSupport propertyChanges) throws MetadataException {
		// The propertyChanges argument is accepted but not stored or used by this constructor.
		super();
		// A null type is rejected before any field is set, so no instance ever has a null type.
		if (propertyType == null)
			throw new MetadataException("Property Type Cannot be null");

		// A primitive type is stored as its wrapper class and marked primitive. For example,
		// int.class gives type Integer.class, identifier INT_OBJECT and primitive true. Values are
		// always held as wrapper objects, which is why isAssignableFrom checks against the
		// wrapper.
		if (propertyType == Boolean.TYPE) {
			propertyTypeIdentifier = BOOLEAN_OBJECT;
			Class t = cachedBooleanClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Boolean");
				} catch (ClassNotFoundException ex) {
					// Failing to load a core wrapper class is turned into an Error, not a
					// MetadataException, so callers are not expected to handle it.
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedBooleanClass = t;
			}
			type = t;
			primitive = true;
		} else if (propertyType == Byte.TYPE) {
			propertyTypeIdentifier = BYTE_OBJECT;
			Class t = cachedByteClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Byte");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedByteClass = t;
			}
			type = t;
			primitive = true;
		} else if (propertyType == Character.TYPE) {
			propertyTypeIdentifier = CHAR_OBJECT;
			Class t = cachedCharacterClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Character");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedCharacterClass = t;
			}
			type = t;
			primitive = true;
		} else if (propertyType == Double.TYPE) {
			propertyTypeIdentifier = DOUBLE_OBJECT;
			Class t = cachedDoubleClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Double");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedDoubleClass = t;
			}
			type = t;
			primitive = true;
		} else if (propertyType == Float.TYPE) {
			propertyTypeIdentifier = FLOAT_OBJECT;
			Class t = cachedFloatClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Float");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedFloatClass = t;
			}
			type = t;
			primitive = true;
		} else if (propertyType == Integer.TYPE) {
			propertyTypeIdentifier = INT_OBJECT;
			Class t = cachedIntegerClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Integer");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedIntegerClass = t;
			}
			type = t;
			primitive = true;
		} else if (propertyType == Long.TYPE) {
			propertyTypeIdentifier = LONG_OBJECT;
			Class t = cachedLongClass;
			if (t == null) {
				try {
					t = Class.forName("java.lang.Long");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedLongClass = t;
			}
			type = t;
			primitive = true;
		} else { // Non primitive type
			Class stringClass = cachedStringClass;
			if (stringClass == null) {
				try {
					stringClass = Class.forName("java.lang.String");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedStringClass = stringClass;
			}
			// Only the exact String class gets STRING. Any other class, even a supertype such as
			// Object or CharSequence, falls through to OBJECT.
			if (propertyType == stringClass) {
				propertyTypeIdentifier = STRING;
				type = propertyType;
			} else {
				// A wrapper class passed directly gets the same identifier as its primitive, but
				// primitive stays false. For example, Integer.class gives INT_OBJECT with
				// primitive false, so setValueAsString's null check for primitives does not apply
				// to it.
				Class t = cachedBooleanClass;
				if (t == null) {
					try {
						t = Class.forName("java.lang.Boolean");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					cachedBooleanClass = t;
				}
				if (propertyType == t) {
					propertyTypeIdentifier = BOOLEAN_OBJECT;
					type = propertyType;
				} else {
					t = cachedByteClass;
					if (t == null) {
						try {
							t = Class.forName("java.lang.Byte");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						cachedByteClass = t;
					}

					if (propertyType == t) {
						propertyTypeIdentifier = BYTE_OBJECT;
						type = propertyType;
					} else {
						t = cachedCharacterClass;
						if (t == null) {
							try {
								t = Class.forName("java.lang.Character");
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							cachedCharacterClass = t;
						}

						if (propertyType == t) {
							propertyTypeIdentifier = CHAR_OBJECT;
							type = propertyType;
						} else {
							t = cachedDoubleClass;
							if (t == null) {
								try {
									t = Class.forName("java.lang.Double");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError(ex.getMessage());
								}
								cachedDoubleClass = t;
							}
							if (propertyType == t) {
								propertyTypeIdentifier = DOUBLE_OBJECT;
								type = propertyType;
							} else {
								t = cachedFloatClass;
								if (t == null) {
									try {
										t = Class.forName("java.lang.Float");
									} catch (ClassNotFoundException ex) {
										throw new NoClassDefFoundError(ex.getMessage());
									}
									cachedFloatClass = t;
								}
								if (propertyType == t) {
									propertyTypeIdentifier = FLOAT_OBJECT;
									type = propertyType;
								} else {
									t = cachedIntegerClass;
									if (t == null) {
										try {
											t = Class.forName("java.lang.Integer");
										} catch (ClassNotFoundException ex) {
											throw new NoClassDefFoundError(ex.getMessage());
										}
										cachedIntegerClass = t;
									}

									if (propertyType == t) {
										propertyTypeIdentifier = INT_OBJECT;
										type = propertyType;
									} else {
										t = cachedLongClass;
										if (t == null) {
											try {
												t = Class.forName("java.lang.Long");
											} catch (ClassNotFoundException ex) {
												throw new NoClassDefFoundError(ex.getMessage());
											}
											cachedLongClass = t;
										}
										if (propertyType == t) {
											propertyTypeIdentifier = LONG_OBJECT;
											type = propertyType;
										} else {
											// Any unrecognised class, including arrays and user
											// types, becomes OBJECT. setValueAsString rejects
											// OBJECT and setValidValues builds no string array for
											// it.
											propertyTypeIdentifier = OBJECT;
											type = propertyType;
										} // if Long
									} // if Int
								} // if float
							} // if Double
						} // if character
					} // if byte
				} // if boolean
			} // if String
		} // if primitive

	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see commonj.connector.metadata.discovery.properties.PropertyType#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone already makes a field-for-field copy, so the assignments below do not change
		// the result. The arrays and the default value are shared with the original, not copied,
		// so changing an element is seen through both objects.
		PropertyTypeImpl returnObject = (PropertyTypeImpl) super.clone();
		returnObject.defaultValue = this.defaultValue;
		returnObject.defaultValueDerived = this.defaultValueDerived;
		returnObject.expert = this.expert;
		returnObject.hidden = this.hidden;
		returnObject.primitive = this.primitive;
		returnObject.propertyTypeIdentifier = this.propertyTypeIdentifier;
		returnObject.readOnly = this.readOnly;
		returnObject.sensitive = this.sensitive;
		returnObject.type = this.type;
		returnObject.validStringValues = this.validStringValues;
		returnObject.validValues = this.validValues;
		returnObject.validValuesEditable = this.validValuesEditable;
		return returnObject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#getDefaultValue
	 * ()
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#getPropertyTypeIdentifier
	 * ()
	 */
	public int getPropertyTypeIdentifier() {
		return propertyTypeIdentifier;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see commonj.connector.metadata.discovery.properties.PropertyType#getType
	 * ()
	 */
	public Class getType() {
		return type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#getValidValues
	 * ()
	 */
	public Object[] getValidValues() {
		return validValues;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#getValidValuesAsStrings
	 * ()
	 */
	public String[] getValidValuesAsStrings() {
		return validStringValues;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isDefaultValueDerived
	 * ()
	 */
	public boolean isDefaultValueDerived() {
		return defaultValueDerived;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isExpert()
	 */
	public boolean isExpert() {
		return expert;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isHidden()
	 */
	public boolean isHidden() {
		return hidden;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isPrimitive
	 * ()
	 */
	public boolean isPrimitive() {
		return primitive;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isReadOnly()
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isRequired()
	 */
	public boolean isRequired() {
		return required;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isSensitive
	 * ()
	 */
	public boolean isSensitive() {
		return sensitive;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#isValidValuesEditable
	 * ()
	 */
	public boolean isValidValuesEditable() {
		return validValuesEditable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setDefaultValue
	 * (java.lang.Object)
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setDefaultValueDerived
	 * (boolean)
	 */
	public void setDefaultValueDerived(boolean defaultValueDerived) {
		this.defaultValueDerived = defaultValueDerived;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setExpert
	 * (boolean)
	 */
	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setHidden
	 * (boolean)
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setPrimitive
	 * (boolean)
	 */
	public void setPrimitive(boolean primitive) {
		this.primitive = primitive;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setReadOnly
	 * (boolean)
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setRequired
	 * (boolean)
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setSensitive
	 * (boolean)
	 */
	public void setSensitive(boolean sensitive) {
		this.sensitive = sensitive;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setValidValues
	 * (java.lang.Object[])
	 */
	public void setValidValues(Object[] validValues) throws MetadataException {
		boolean valid = true;
		if (validValues != null) {
			for (int i = validValues.length; --i >= 0;) {
				// Elements are checked against the wrapper type, so a primitive-typed property
				// accepts Integer and not other Number types. A null element fails here with a
				// NullPointerException.
				if (!getType().isAssignableFrom(validValues[i].getClass())) {
					valid = false;
					break;
				}
			}
		}
		if (!valid)
			throw new MetadataException(MessageResource.instance().getString("Invalid value")); // $NON-NLS-1$
		// The array is kept by reference, not copied.
		this.validValues = validValues;
		// When null is passed, validValues becomes null, but validStringValues keeps whatever it
		// held before.
		if (this.validValues != null) {
			// For OBJECT properties, validStringValues is neither built nor cleared.
			if (this.propertyTypeIdentifier != OBJECT) {
				if (this.propertyTypeIdentifier != STRING) {
					// The string form is built from toString of each element. For example, Integer
					// values {1, 20} give {"1", "20"}. A null element throws a
					// NullPointerException here.
					this.validStringValues = new String[this.validValues.length];
					for (int i = this.validValues.length; --i >= 0;) {
						this.validStringValues[i] = this.validValues[i].toString();
					} // for each value
				} else {
					// For STRING properties the same array object is reused. The caller's array
					// must really be a String[] or this cast throws ClassCastException. Later
					// changes to it show up in both views.
					this.validStringValues = (String[]) this.validValues;
				} // if value is preexisting string array
			} // if the valid value is not obect array then generate
			// the string array from the object array.
		} // if a valid values array is present
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * commonj.connector.metadata.discovery.properties.PropertyType#setValidValuesEditable
	 * (boolean)
	 */
	public void setValidValuesEditable(boolean validValuesEditable) {
		this.validValuesEditable = validValuesEditable;
	}

} // class PropertyTypeImpl
