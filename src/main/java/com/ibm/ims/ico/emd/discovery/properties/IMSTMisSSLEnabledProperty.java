/*
 * Defines a single-valued Boolean property named SSLEnabled. Its display name and description are
 * looked up from the shared message resource when the class loads. The constructor then applies
 * the name, description and display name, sets a default of false and marks the property as
 * expert.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

public class IMSTMisSSLEnabledProperty extends SingleValuedPropertyImpl {

	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	public static String SSLENABLED_PROPERTY_NAME = "SSLEnabled";
	/**
	 * These lookups run once, during static initialization. MessageResource returns the key itself
	 * when the bundle or the key is missing, so the text falls back to the raw key.
	 */
	public static String SSLENABLED_PROPERTY_DISPLAY_NAME = MessageResource
	.instance().getString("MCF_SSLENABLED_DISPLAY_NAME");
	public static String SSLENABLED_PROPERTY_DESC = MessageResource
	.instance().getString("MCF_SSLENABLED_DESC");

	public IMSTMisSSLEnabledProperty() throws MetadataException {
		super(SSLENABLED_PROPERTY_NAME, Boolean.class);
		setName(SSLENABLED_PROPERTY_NAME);
		setDescription(SSLENABLED_PROPERTY_DESC);
		setDisplayName(SSLENABLED_PROPERTY_DISPLAY_NAME);
		setDefaultValue(Boolean.FALSE);
		setExpert(true);
	}
}
