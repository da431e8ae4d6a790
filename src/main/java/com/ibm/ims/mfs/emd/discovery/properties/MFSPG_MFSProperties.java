/*
 * Groups the host code page, text code page and download format properties, in that order. Each
 * child is also kept in a public field, so callers can read it without a lookup by name. clone
 * points those fields at the clone's own children, looked up by property name.
 */
package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;

import commonj.connector.metadata.MetadataException;

/**
 * How to read the MFS source: host code page, text code page and download format.
 */
public class MFSPG_MFSProperties extends PropertyGroupMFSImpl {

	public static final String MFS_PROPERTY_GROUP = "MFSProperties";

	/**
	 * These fields must name the same objects as the group's children, and clone keeps that true
	 * for copies.
	 */
	public MFSHostCodePageProperty hostCodePage;
	public MFSTextCodePageProperty textCodePage;
	public MFSDownloadFormatProperty downloadFormatType;

	public MFSPG_MFSProperties() throws MetadataException {
		super(MFS_PROPERTY_GROUP);
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(MFS_PROPERTY_GROUP));
		setDescription(texts.getMessageDescription(MFS_PROPERTY_GROUP + "_DESC"));
		hostCodePage = new MFSHostCodePageProperty();
		textCodePage = new MFSTextCodePageProperty();
		downloadFormatType = new MFSDownloadFormatProperty();
		addProperty(hostCodePage);
		addProperty(textCodePage);
		addProperty(downloadFormatType);
	}

	/**
	 * The clone's public fields name the clone's own children.
	 */
	public Object clone() {
		MFSPG_MFSProperties clone = (MFSPG_MFSProperties) super.clone();
		// After super.clone these fields still name the original's children; looking each one up
		// by name in the clone ties it to the copy.
		clone.hostCodePage = (MFSHostCodePageProperty) clone.getProperty(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME);
		clone.textCodePage = (MFSTextCodePageProperty) clone.getProperty(MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME);
		clone.downloadFormatType = (MFSDownloadFormatProperty) clone.getProperty(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME);
		return clone;
	}
}
