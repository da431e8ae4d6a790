package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * How the MFS source was downloaded from the host: "text" (in the text code page) or "binary"
 * (host bytes in the host code page).
 */
public class MFSDownloadFormatProperty extends SingleValuedPropertyImpl {

	public static final String DOWNLOAD_FORMAT_PROPERTY_NAME = "DownloadFormat";

	public MFSDownloadFormatProperty() throws MetadataException {
		super(DOWNLOAD_FORMAT_PROPERTY_NAME, String.class);
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(DOWNLOAD_FORMAT_PROPERTY_NAME));
		setDescription(texts.getMessageDescription(DOWNLOAD_FORMAT_PROPERTY_NAME + "_DESC"));
		String[] formats = { "text", "binary" };
		setValidValues(formats);
		setDefaultValue(formats[0]);
		// Called after the default is set, so the property starts with no value of its own and
		// "text" stays only the default.
		unSet();
	}
}
