/*
 * Declares the logical terminal name as a String-valued single property with no default and no
 * list of valid values.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Logical terminal name passed to the transaction.
 */
public class IMSTMLtermNameProperty extends SingleValuedPropertyImpl {

	public static String LTERM_NAME_PROPERTY_NAME = "ltermName";
	/**
	 * Looked up once at class initialization; these fields are public and not final, so any code
	 * can reassign them.
	 */
	public static String LTERM_NAME_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_LTERM_NAME_DISPLAY_NAME");
	public static String LTERM_NAME_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_LTERM_NAME_DESC");

	public IMSTMLtermNameProperty() throws MetadataException {
		// String value type; the name given to super is set again below.
		super(LTERM_NAME_PROPERTY_NAME, String.class);

		setName(LTERM_NAME_PROPERTY_NAME);
		setDescription(LTERM_NAME_PROPERTY_DESC);
		setDisplayName(LTERM_NAME_PROPERTY_DISPLAY_NAME);
	}
}
