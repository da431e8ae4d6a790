/*
 * Declares the execution timeout as an Integer-valued single property with a name, description and
 * display name; no default value is set here.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Execution timeout of the interaction in milliseconds; unset means the host default (0).
 */
public class IMSTMExecutionTimeoutProperty extends SingleValuedPropertyImpl {

	public static String EXECUTION_TIMEOUT_PROPERTY_NAME = "executionTimeout";
	/**
	 * The display name and description are read from message resources once, when the class is
	 * first initialized, and shared by every instance.
	 */
	public static String EXECUTION_TIMEOUT_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_EXECUTION_TIMEOUT_DISPLAY_NAME");
	public static String EXECUTION_TIMEOUT_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_EXECUTION_TIMEOUT_DESC");

	public IMSTMExecutionTimeoutProperty() throws MetadataException {
		// The value type is Integer; the name passed to super is set again just below.
		super(EXECUTION_TIMEOUT_PROPERTY_NAME, Integer.class);

		setName(EXECUTION_TIMEOUT_PROPERTY_NAME);
		setDescription(EXECUTION_TIMEOUT_PROPERTY_DESC);
		setDisplayName(EXECUTION_TIMEOUT_PROPERTY_DISPLAY_NAME);
	}
}
