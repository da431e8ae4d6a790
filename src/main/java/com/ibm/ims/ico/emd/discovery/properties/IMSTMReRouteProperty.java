/*
 * Declares the reroute flag as a Boolean-valued single property with Boolean.FALSE as its default.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Whether undeliverable output is rerouted to the reroute name; false by default.
 */
public class IMSTMReRouteProperty extends SingleValuedPropertyImpl {

	public static String REROUTE_PROPERTY_NAME = "reRoute";
	public static String REROUTE_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_REROUTE_DISPLAY_NAME");
	/**
	 * Looked up once at class initialization and shared by all instances.
	 */
	public static String REROUTE_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_REROUTE_DESC");

	public IMSTMReRouteProperty() throws MetadataException {
		super(REROUTE_PROPERTY_NAME, Boolean.class);

		setName(REROUTE_PROPERTY_NAME);
		setDescription(REROUTE_PROPERTY_DESC);
		setDisplayName(REROUTE_PROPERTY_DISPLAY_NAME);
		// The default is a Boolean object, matching the Boolean value type given to super.
		setDefaultValue(Boolean.FALSE);
	}
}
