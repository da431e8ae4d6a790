/*
 * Declares the reroute destination as a String-valued single property with no default and no list
 * of valid values.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Destination of rerouted output, used when reroute is on and purge is off.
 */
public class IMSTMReRouteNameProperty extends SingleValuedPropertyImpl {

	public static String REROUTE_NAME_PROPERTY_NAME = "reRouteName";
	public static String REROUTE_NAME_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_REROUTE_NAME_DISPLAY_NAME");
	/**
	 * Looked up once at class initialization and shared by all instances.
	 */
	public static String REROUTE_NAME_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_REROUTE_NAME_DESC");

	public IMSTMReRouteNameProperty() throws MetadataException {
		// String value type; the name given to super is set again below.
		super(REROUTE_NAME_PROPERTY_NAME, String.class);

		setName(REROUTE_NAME_PROPERTY_NAME);
		setDescription(REROUTE_NAME_PROPERTY_DESC);
		setDisplayName(REROUTE_NAME_PROPERTY_DISPLAY_NAME);
	}
}
