package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.Property;

/**
 * Base for value properties, tracking whether a value was set and whether it passed validation.
 */
public abstract class PropertyImpl extends PropertyDescriptorImpl implements Property {
	
	private static final String copyright =
    "Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";
	
	protected boolean set = false;
    protected boolean valid = false;
    protected String validationMessage;


	/**
	 * Constructor
	 * @exception MetadataException
	 */
	public PropertyImpl(String propertyName) throws MetadataException {
		super(propertyName);
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		return super.clone();
	}

	public String getValidationMessage() {
		return validationMessage;
	}

	public boolean isSet() {
		return set;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Sets the is set state of this <code>Property</code>.
	 *
	 * @param set Flag to indicate if this value has been set or not.
	 */
	public void setSet(boolean set) {
		this.set = set;
	}

    public void setValid(boolean isValid, String aValidationMessage) {
        // Events fire only on a real transition; the message always follows the latest call.
        validationMessage = aValidationMessage;
        if (valid != isValid) {
            valid = isValid;
            
            if (valid) {
                propertyChanges.firePropertyValid();
            }
            else {
                propertyChanges.firePropertyInValid();
            }
        }
    }

    /**
     * Changes validity without events or touching the validation message.
     */
    protected void setValidNoNotify(boolean isValid) {
        if (valid != isValid) {
            valid = isValid;
        }
    }
}
