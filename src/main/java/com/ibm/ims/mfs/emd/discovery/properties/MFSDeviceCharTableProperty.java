/*
 * Defines the MFSDeviceCharTable file-path property, with its display name and description read
 * from this package's bundle.
 */
package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.FilePropertyImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;

import commonj.connector.metadata.MetadataException;

/**
 * Path of the device characteristics table file.
 */
public class MFSDeviceCharTableProperty extends FilePropertyImpl {

	public static final String MFS_DEVICE_CHAR = "MFSDeviceCharTable";

	public MFSDeviceCharTableProperty() throws MetadataException {
		super(MFS_DEVICE_CHAR, String.class);
		// The bundle is found by the runtime class's package name, so a subclass in another
		// package reads that package's bundle.
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(MFS_DEVICE_CHAR));
		setDescription(texts.getMessageDescription(MFS_DEVICE_CHAR + "_DESC"));
	}
}
