/*
 * Defines the MFSSourceFiles property as multi-valued and required, with its display name and
 * description read from this package's bundle under the name and under the name plus _DESC.
 */
package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.MultiValuedPropertyImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;

import commonj.connector.metadata.MetadataException;

/**
 * The MFS source files to parse, one file path per value.
 */
public class MFSSourceDirProperty extends MultiValuedPropertyImpl {

	public static final String MFS_SOURCE_DIR = "MFSSourceFiles";

	public MFSSourceDirProperty() throws MetadataException {
		super(MFS_SOURCE_DIR, String.class);
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(MFS_SOURCE_DIR));
		setDescription(texts.getMessageDescription(MFS_SOURCE_DIR + "_DESC"));
		setRequired(true);
	}
}
