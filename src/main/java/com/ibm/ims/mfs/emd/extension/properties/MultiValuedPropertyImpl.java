/*
 * Keeps an ordered list of values of one declared type, and refuses duplicates unless
 * setDuplicates(true) is called. Every add ends in addValue(value, index). That method checks
 * duplicates and the index, drops values the type does not accept, and asks the vetoable
 * listeners. It then inserts the value, marks the property set and notifies the change listeners.
 * The string forms first turn the text into a typed value through convertStringValue, chosen by
 * the type identifier.
 */
package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiValuedPropertyImpl extends SingleTypedPropertyImpl implements MultiValuedProperty {
 
  private static final String copyright =
      "Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
      " All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";

  protected List values = new ArrayList();
  /**
   * Off by default, so a value equal to one already in the list is refused.
   */
  private boolean duplicates = false;

  public MultiValuedPropertyImpl(String propertyName, Class propertyType) throws MetadataException {
    super(propertyName, propertyType);
  }

  public void setDuplicates(boolean duplicates) {
    this.duplicates = duplicates;
  }

  public void addValue(Object value) throws MetadataException {
    // Unlike the indexed form, a repeated value here is skipped without an exception; a new value
    // is appended at the current size.
    if (duplicates || !values.contains(value)) {
      addValue(value, values.size());
    }
  }

  public void addValue(Object value, int index) throws MetadataException, IndexOutOfBoundsException {
    if (!duplicates && values.contains(value)) {
      throw new MetadataException("Duplicate Value: " + value);
    }

    // An index equal to the size appends: with three values, index 3 adds a fourth, while index 4
    // throws.
    if (index > values.size()) {
      throw new IndexOutOfBoundsException();
    }

    isEnabled();
    // A null value is kept. Values of a non-assignable class are dropped with no exception and
    // no event.
    if (value == null || propertyType.getType().isAssignableFrom(value.getClass())) {
      try {
        // The old value is passed as null, so listeners see only the value being added.
        vetoableChanges.fireVetoableChange(null, value);
      } catch (PropertyVetoException ex) {
        // Veto code 1 stores the value at the end, ignoring index, notifies, then still throws;
        // any other code rejects it outright.
        if (ex.getErrorCode() != 1) {
          throw new MetadataException(ex.getLocalizedMessage(), ex);
        } else {
          // the value is kept even though validation failed
          values.add(value);
          setSet(true);
          propertyChanges.firePropertyValueChange(null, value);          
          throw new MetadataException(ex.getLocalizedMessage(),ex);
        }  
      }
      values.add(index, value);
      setSet(true);
      propertyChanges.firePropertyValueChange(null, value);
    }
  }

  public void addValueAsString(String value) throws MetadataException {
    addValue(convertStringValue(value));
  }

  public void addValueAsString(String value, int index) throws MetadataException, IndexOutOfBoundsException {
    addValue(convertStringValue(value), index);
  }

  public Object clone() {
    // The inherited clone gives the copy its own empty change supports. The list is then rebuilt
    // by re-adding each value, so the copy fires only to its own listeners. An exception ends the
    // copy with the values added so far.
    MultiValuedPropertyImpl prop = (MultiValuedPropertyImpl) super.clone();
    prop.values = new ArrayList();
    try {
      for (int i = 0; i < values.size(); i++) {
        prop.addValue(values.get(i));
      }
    }
    catch (Exception e) {
    }
    return prop;
  }

  public Object get(int index) throws IndexOutOfBoundsException {
    // Reads go through an unmodifiable view; getValues hands back a new array, so callers cannot
    // change the stored list through it.
    return Collections.unmodifiableList(values).get(index);
  }

  public Object[] getValues() {
    return Collections.unmodifiableList(values).toArray();
  }

  public String[] getValuesAsStrings() {
    Object[] currentValues = getValues();
    String[] stringValues = new String[currentValues.length];
    // Walks from the end, and null entries stay null in the result: [5, null] gives ["5", null].
    int i = currentValues.length;
    while (--i >= 0) {
      if (currentValues[i] != null) {
        stringValues[i] = currentValues[i].toString();
      }
    }
    return stringValues;
  }

  public Object removeValue(int index) {
    return values.remove(index);
  }

  public boolean removeValue(Object value) {
    // The set flag follows the list afterwards: removing the last value clears it, and any other
    // removal leaves it true.
    boolean returnValue = values.remove(value);
    if(values.isEmpty()== true){
       setSet(false);
    }
    else{
       setSet(true);
    }
    
    return returnValue;
  }

  public boolean removeValueAsString(String value) {
    try {
      // Text that cannot be converted for this type returns false and removes nothing.
      Object obj = convertStringValue(value);
      return values.remove(obj);
    }
    catch (MetadataException e) {
    }
    return false;
  }

  public void unSet() {
    values.clear();
    setSet(false);
  }

  private Object convertStringValue(String newValue) throws MetadataException {
    // A primitive type rejects null before any case is tried.
    if (propertyType.isPrimitive() && newValue == null){
      throw new MetadataException("Error Primitive Type cannot be NULL");
    }
    else{
      // Double and Float fall through to the next case when parsing fails, and Integer then throws
      switch (propertyType.getPropertyTypeIdentifier()) {
	      case PropertyTypeImpl.STRING:
	        return newValue;
	        
	      case PropertyTypeImpl.BOOLEAN_OBJECT:
	        // The Boolean constructor gives true only for "true" in any case; any other text, null
	        // included, gives false.
	        return new Boolean(newValue);
	        
	      case PropertyTypeImpl.BYTE_OBJECT:
	        try{
	          return new Byte(newValue);
	        }
	        catch (NumberFormatException e1) {
	          throw new MetadataException("Error INVALID STRING");
	        }
	        
	      case PropertyTypeImpl.CHAR_OBJECT:
	        // Only text of exactly one character is accepted: "A" gives 'A', while "" or "AB"
	        // throw.
	        if(newValue == null || newValue.length() !=1){
	          throw new MetadataException("Error INVALID STRING");
	        }
	        return new Character(newValue.charAt(0));
	        
	      case PropertyTypeImpl.DOUBLE_OBJECT:
	        try {
	          return new Double(newValue);
	        }
	        catch (NumberFormatException e) {
	        }
	        
	      case PropertyTypeImpl.FLOAT_OBJECT:
	        try{
	          return new Float(newValue);
	        }
	        catch (NumberFormatException e) {
	        }
	        
	      case PropertyTypeImpl.INT_OBJECT:
	        try {
	          return new Integer(newValue);
	        }
	        catch (NumberFormatException e) {
	          throw new MetadataException("Error Invalid String");
	        }
	        
	      case PropertyTypeImpl.LONG_OBJECT:
	        try {
	          return new Long(newValue);
	        }
	        catch (NumberFormatException e) {
	          throw new MetadataException("Error Invalid String");
	        }
	        
	      // Type identifiers without a case here cannot be set from text.
	      default:
	        throw new MetadataException("Error SET AS STRING IS NOT SUPPORTED");
	      }

    }
  }

  /**
   * Listener callbacks required by the base class; this class does nothing with them.
   */
  public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
    
  }

  public void propertyChange(PropertyEvent event) {
    
  }
}
