/*
 * Declares the sync level as a String-valued single property whose value is restricted to two
 * listed strings.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Sync level is limited to two listed values, with NONE (0) as the default.
 */
public class IMSTMSyncLevelProperty extends SingleValuedPropertyImpl {

	public static String SYNC_LEVEL_PROPERTY_NAME = "syncLevel";
	public static String SYNC_LEVEL_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_SYNC_LEVEL_DISPLAY_NAME");
	public static String SYNC_LEVEL_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_SYNC_LEVEL_DESC");

	/**
	 * Each listed string carries its level number in parentheses, and that number equals its index
	 * in the valid-value array.
	 */
	public static String SYNC_LEVEL_0 = "NONE (0)";
	public static String SYNC_LEVEL_1 = "CONFIRM (1)";

	public IMSTMSyncLevelProperty() throws MetadataException {
		super(SYNC_LEVEL_PROPERTY_NAME, String.class);

		setName(SYNC_LEVEL_PROPERTY_NAME);
		setDescription(SYNC_LEVEL_PROPERTY_DESC);
		setDisplayName(SYNC_LEVEL_PROPERTY_DISPLAY_NAME);

		// Filled in index order, so syncLevels[0] is "NONE (0)", the value used as default.
		String[] syncLevels = new String[2];
		syncLevels[0] = SYNC_LEVEL_0;
		syncLevels[1] = SYNC_LEVEL_1;

		// The default is set before the valid values, and both use the same "NONE (0)" string.
		setDefaultValue(syncLevels[0]);
		setValidValues(syncLevels);
	}
}
