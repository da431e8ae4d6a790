package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;
import com.ibm.ims.mfs.emd.extension.properties.SingleTypedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extension of the <code>SingleTypedPropertyImpl</code> class to provide the
 * <code>MultiValuedProperty</code> semantic.
 */
public class MultiValuedPropertyImpl extends SingleTypedPropertyImpl implements
		MultiValuedProperty {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5655-J38(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	/**
	 * List of values for this <code>MultiValuedProperty</code>.
	 */
	protected List values = new ArrayList();
	/**
	 * False by default: values already in the list, as judged by equals, are skipped when added.
	 */
	private boolean duplicates = false;

	
	
	/**
	 * Accepts every change, since no PropertyVetoException is ever thrown here.
	 */
	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
			
	}
	
	
	/**
	 * Constructs a <code>MultiValuedPropertyImpl</code> with the given
	 * name and type.
	 * 
	 * @param propertyName
	 *            the name of the property
	 * @param propertyType
	 *            the type of the property
	 * @throws MetadataException
	 */
	public MultiValuedPropertyImpl(String propertyName, Class propertyType)
			throws MetadataException {
		super(propertyName, propertyType);
	}

	/**
	 * Determines whether the implementation allows duplicates in the value
	 * collection of this property.
	 * 
	 * @param duplicates
	 */
	public void setDuplicates(boolean duplicates) {
		this.duplicates = duplicates;
	}

	/**
	 * Adds the given <code>value</code> to this property's internal value
	 * collection.
	 * 
	 * @param value
	 *            - the value to add
	 * @throws MetadataException
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#addValue(java.lang.Object)
	 */
	public void addValue(Object value) throws MetadataException {
		// Appends at the end; the same duplicate check runs again inside addValue(Object, int).
		if (duplicates || !values.contains(value)) {
			addValue(value, values.size());
		}
	}

	/**
	 * Adds the given <code>value</code> to this property's internal value
	 * collection at the specified <code>index</code>. Values that are not
	 * of this property's type are ignored.
	 * 
	 * @param value
	 *            - the value to add
	 * @param index
	 *            - where to place the value
	 * @throws MetadataException
	 * @throws IndexOutOfBoundsException
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#addValue(java.lang.Object, int)
	 */
	public void addValue(Object value, int index) throws MetadataException, IndexOutOfBoundsException {
		
		
		// A duplicate that is not allowed is dropped silently, before the index is checked.
		if (!duplicates && values.contains(value)) {
			return;
		}

		// An index equal to size appends. A negative index gets through this check, and the list
		// insert throws instead.
		if(index>values.size())
		{
			throw new IndexOutOfBoundsException();
		}
		
		isEnabled();
		
		// A null value is kept. A value of the wrong type is ignored with no error and no event.
		if (value == null || propertyType.getType().isAssignableFrom(value.getClass())) {
			try {
				// Listeners may veto before the value goes into the list. Error code 1 stores the
				// value, appended at the end and not at index, then still throws; any other code
				// rejects it.
				vetoableChanges.fireVetoableChange(null, value);
			} catch (PropertyVetoException ex) {
				// error code 1: reversion required; any other code: reversion completed
				if (ex.getErrorCode() != 1) {
					throw new MetadataException(ex.getLocalizedMessage(), ex);
				} else {
					values.add(value);
					setSet(true);
					propertyChanges.firePropertyValueChange(null, value);
					throw new MetadataException(ex.getLocalizedMessage(), ex);
				}
			}
			values.add(index, value);
			this.setSet(true);
			propertyChanges.firePropertyValueChange(null, value);
		}

	}

	/**
	 * Adds the given <code>value</code> as a string to this property's
	 * internal value collection.
	 * <p>
	 * 
	 * @param value
	 *            - the value to add
	 * @throws MetadataException
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#addValueAsString(java.lang.String)
	 */
	public void addValueAsString(String value) throws MetadataException {
		addValue(convertStringValue(value));
	}

	/**
	 * Adds the given <code>value</code> as a string to this property's
	 * internal value collection at the specified <code>index</code>.
	 * <p>
	 * 
	 * @param value
	 *            - the value to add
	 * @param index
	 *            - where to place the value
	 * @throws MetadataException
	 * @throws IndexOutOfBoundsException
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#addValueAsString(java.lang.String, int)
	 */
	public void addValueAsString(String value, int index) throws MetadataException,
			IndexOutOfBoundsException {
		addValue(convertStringValue(value), index);
	}

	/**
	 * Shallow copies this property but creates a new value collection.
	 * 
	 * @return {@linkplain Object} instance
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The clone gets its own list, so adding to or removing from the clone does not change
		// this property's values.
		MultiValuedPropertyImpl prop = (MultiValuedPropertyImpl) super.clone();
		prop.values = new ArrayList();
		try {
			for (int i = 0; i < values.size(); i++) {
				// Values are added again through addValue, so the type check and listeners run
				// again. The first failure stops the copy and the remaining values are left out.
				prop.addValue(values.get(i));
			}
			return prop;
		} catch (Exception e) {
			// values that cannot be copied are left out
		}
		return prop;
	}

	/**
	 * Gets an object stored in the property's values collection at the index
	 * position specified by a given integer.
	 * <p>
	 * The values collection for this property is returned with "unmodifiable"
	 * wrapper.
	 * 
	 * @return {@linkplain Object} instance
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >=
	 *             values.length)
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#get(int)
	 */
	public Object get(int index) throws IndexOutOfBoundsException {
		// The unmodifiable wrapper does not copy the list, and get still throws
		// IndexOutOfBoundsException for a bad index.
		return Collections.unmodifiableList(values).get(index);
	}

	/**
	 * Gets an array of objects for the property's values.
	 * <p>
	 * The values collection for this property is returned with "unmodifiable"
	 * wrapper.
	 * 
	 * @return {@link Object} array
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#getValues()
	 */
	public Object[] getValues() {
		return Collections.unmodifiableList(values).toArray();
	}

	/**
	 * Gets an array of values for the property where values are transformed to
	 * string values.
	 * <p>
	 * The values collection for this property is returned with "unmodifiable"
	 * wrapper.
	 * 
	 * @return {@link Object} array
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#getValuesAsStrings()
	 */
	public String[] getValuesAsStrings() {
		Object[] currentValues = getValues();
		String[] stringValues = new String[currentValues.length];
		// Walks backwards from the end; null entries stay null in the result instead of becoming
		// the string "null".
		int i = currentValues.length;
		while (--i >= 0) {
			if (currentValues[i] != null) {
				stringValues[i] = currentValues[i].toString();
			}
		}
		return stringValues;
	}

	/**
	 * Returns the <code>value</code> that was removed from this property.
	 * 
	 * @param index
	 *            - index of the element to be removed
	 * @return {@link Object} instance that was removed
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#removeValue(int)
	 */
	public Object removeValue(int index) {
		// No enabled check, no change to the set flag and no event, unlike removeValue(Object).
		return values.remove(index);
	}

	/**
	 * Returns true if the <code>value</code> was removed from this property.
	 * 
	 * @param value
	 *            - the {@link Object} instance to removed
	 * @return <code>true</code> if removed and <code>false</code> if not
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#removeValue(Object)
	 */
	public boolean removeValue(Object value) {
		
		isEnabled();
		
		// Removes only the first equal value. The set flag then follows whether the list is empty,
		// even when nothing was removed.
		boolean returnValue = values.remove(value);
		if(values.isEmpty()) {
			setSet(false);
		} else {
			setSet(true);
		}
		return returnValue;
	}

	/**
	 * Returns true if the <code>value</code> was removed from this property.
	 * 
	 * @param value
	 *            - the {@link Object} string to removed
	 * @return <code>true</code> if removed and <code>false</code> if not
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#removeValueAsString(String)
	 */
	public boolean removeValueAsString(String value) {
		try {
			Object obj = convertStringValue(value);
			// Leaves the set flag as it is, even when the list becomes empty.
			return this.values.remove(obj);
		} catch (MetadataException e) {
			// not convertible, so nothing to remove
		}
		return false;
	}

	/**
	 * Restores the property to the default or initial state and removes all
	 * values from this property's values collection and <code>unset()s</code>
	 * the value.
	 */
	public void unSet() {
		// Clears the values without notifying any listener.
		values.clear();
		this.setSet(false);
	}

	/**
	 * Converts a string to the type for this property. A value that cannot
	 * be parsed falls through to the next conversion in the list.
	 * 
	 * @param newValue
	 *            the string
	 * @return converted object
	 * @throws MetadataException
	 */
	private Object convertStringValue(
			String newValue
			) throws MetadataException {
		// This check has no effect.
		if (propertyType.isPrimitive()) {
		}
		// The cases fall through on purpose. A failed parse tries the next wider type, for example
		// a Byte property given "300" gives Integer 300. That value then fails the Byte type check
		// and is silently ignored by addValue.
		switch (propertyType.getPropertyTypeIdentifier()) {
		case 0: // String
			return newValue;
		case 1: // Boolean
			// Anything other than "true", ignoring case, including null, gives false.
			return new Boolean(newValue);
		case 2: // Byte
			try {
				return new Byte(newValue);
			} catch (NumberFormatException e) {
				// try the next conversion
			}
		case 3: // Character
			if (newValue != null && newValue.length() == 1) {
				return new Character(newValue.charAt(0));
			}
		case 4: // Double
			try {
				return new Double(newValue);
			} catch (NumberFormatException e) {
				// try the next conversion
			}
		case 5: // Float
			try {
				return new Float(newValue);
			} catch (NumberFormatException e) {
				// try the next conversion
			}
		case 6: // Integer
			try {
				return new Integer(newValue);
			} catch (NumberFormatException e) {
				// try the next conversion
			}
		case 7: // Long
			try {
				return new Long(newValue);
			} catch (NumberFormatException e) {
				// A string nothing could parse is returned unchanged, so a numeric property
				// ignores it in addValue.
				return newValue;
			}
		default:
			// No string conversion exists for any other type.
			throw new MetadataException("Error SET AS STRING IS NOT SUPPORTED");
		}
	}
	
	/**
	 * Notified when a property changes; this implementation does nothing.
	 * 
	 * @param evt the property change event
	 */
	public void propertyChange(PropertyEvent evt) {
	}

	/**
	 * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#allowDuplicateValues()
	 */
	public boolean allowDuplicateValues() {
		return duplicates;
	}

	 /**
	  * Selection is not tracked by this property.
	  * @param selectedIndexes
	  */
	 public void setSelection(int[] selectedIndexes) {
		 
	 }

	 /**
	  * Always 0, since selection is not tracked by this property.
	  */
	 public int getSelectionStyle() {
		 return 0;
	 }
	
	
	/**
	 * @see commonj.connector.metadata.discovery.Identifiable#getID()
	 */
	public String getID() {
		// Every instance returns the same fixed ID, so the ID cannot tell two properties apart.
		return "id"; //$NON-NLS-1$
	}

}
