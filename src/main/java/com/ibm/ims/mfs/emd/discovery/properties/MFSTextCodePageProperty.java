package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Code page of MFS source downloaded as text; each value is a Java charset name, a space and a
 * description.
 */
public class MFSTextCodePageProperty extends SingleValuedPropertyImpl {

	public static final String TEXT_CODEPAGE_PROPERTY_NAME = "TextCodePage";

	public MFSTextCodePageProperty() throws MetadataException {
		super(TEXT_CODEPAGE_PROPERTY_NAME, String.class);
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(TEXT_CODEPAGE_PROPERTY_NAME));
		setDescription(texts.getMessageDescription(TEXT_CODEPAGE_PROPERTY_NAME + "_DESC"));
		// Same form as the host code pages: the charset name ends at the first space, so
		// "ISO-8859-1 Latin-1" gives ISO-8859-1.
		String[] codePages = { "UTF-8 Unicode", "ISO-8859-1 Latin-1", "Cp1252 Windows Latin-1", "US-ASCII ASCII" };
		setValidValues(codePages);
		setDefaultValue(codePages[0]);
		// Leaves no value set; UTF-8 remains only the default.
		unSet();
	}
}
