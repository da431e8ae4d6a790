/*
 * Declares the purge flag as a Boolean-valued single property whose default, Boolean.TRUE, is set
 * in the constructor after its texts.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Whether undeliverable asynchronous output is purged; true by default.
 */
public class IMSTMPurgeAsyncOutputProperty extends SingleValuedPropertyImpl {

	public static String PURGE_ASYNC_OUTPUT_PROPERTY_NAME = "purgeAsyncOutput";
	public static String PURGE_ASYNC_OUTPUT_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_PURGE_ASYNC_OUTPUT_DISPLAY_NAME");
	/**
	 * Looked up once at class initialization and shared by all instances.
	 */
	public static String PURGE_ASYNC_OUTPUT_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_PURGE_ASYNC_OUTPUT_DESC");

	public IMSTMPurgeAsyncOutputProperty() throws MetadataException {
		// The Boolean value type matches the Boolean default set at the end of the constructor.
		super(PURGE_ASYNC_OUTPUT_PROPERTY_NAME, Boolean.class);

		setName(PURGE_ASYNC_OUTPUT_PROPERTY_NAME);
		setDescription(PURGE_ASYNC_OUTPUT_PROPERTY_DESC);
		setDisplayName(PURGE_ASYNC_OUTPUT_PROPERTY_DISPLAY_NAME);
		setDefaultValue(Boolean.TRUE);
	}
}
