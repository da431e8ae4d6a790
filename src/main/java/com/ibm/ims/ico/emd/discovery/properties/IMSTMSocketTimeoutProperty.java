/*
 * Declares the socket timeout as an Integer-valued single property with its texts and no default
 * value.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Socket timeout of the interaction in milliseconds; unset means no timeout (0).
 */
public class IMSTMSocketTimeoutProperty extends SingleValuedPropertyImpl {

	public static String SOCKET_TIMEOUT_PROPERTY_NAME = "socketTimeout";
	public static String SOCKET_TIMEOUT_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_SOCKET_TIMEOUT_DISPLAY_NAME");
	/**
	 * Looked up once at class initialization and shared by all instances.
	 */
	public static String SOCKET_TIMEOUT_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_SOCKET_TIMEOUT_DESC");

	public IMSTMSocketTimeoutProperty() throws MetadataException {
		// Integer value type; the name given to super is set again below.
		super(SOCKET_TIMEOUT_PROPERTY_NAME, Integer.class);

		setName(SOCKET_TIMEOUT_PROPERTY_NAME);
		setDescription(SOCKET_TIMEOUT_PROPERTY_DESC);
		setDisplayName(SOCKET_TIMEOUT_PROPERTY_DISPLAY_NAME);
	}
}
