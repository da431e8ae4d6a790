/*
 * Defines the single-valued HostCodePage property, offering ten EBCDIC code pages, with Cp037 as
 * the default and its texts read from this package's bundle under the name and under the name plus
 * _DESC.
 */
package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Code page of the host; each value is a Java charset name, a space and a description.
 */
public class MFSHostCodePageProperty extends SingleValuedPropertyImpl {

	public static final String HOST_CODEPAGE_PROPERTY_NAME = "HostCodePage";

	public MFSHostCodePageProperty() throws MetadataException {
		super(HOST_CODEPAGE_PROPERTY_NAME, String.class);
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(HOST_CODEPAGE_PROPERTY_NAME));
		setDescription(texts.getMessageDescription(HOST_CODEPAGE_PROPERTY_NAME + "_DESC"));
		// In each value the charset name is the text before the first space, for example Cp037 in
		// "Cp037 USA, Canada"; the rest is only a description.
		String[] codePages = { "Cp037 USA, Canada", "Cp1140 USA, Canada (euro)", "Cp273 Germany, Austria",
				"Cp277 Denmark, Norway", "Cp278 Finland, Sweden", "Cp280 Italy", "Cp284 Spain", "Cp285 United Kingdom",
				"Cp297 France", "Cp500 International" };
		setValidValues(codePages);
		setDefaultValue(codePages[0]);
		unSet();
	}
}
