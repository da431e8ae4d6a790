/*
 * Defines the conversation ID interaction spec property as an expert-level, enabled string. It
 * sets its name, description and display name, but registers no veto listener and sets no default,
 * so it adds no validation of its own.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

public class IMSTMConvIDProperty extends SingleValuedPropertyImpl {
	private static final String copyright = "Licensed Material - Property of Acme "
			+ "5635-A01(C) Copyright Acme Ltd. 2006, 2007 "
			+ " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd. ";

	public static String CONVID_PROPERTY_NAME = "convID";
	/**
	 * The display name and description are loaded from MessageResource once, when the class is
	 * initialized.
	 */
	public static String CONVID_PROPERTY_DISPLAY_NAME = MessageResource
			.instance().getString("INTERACTIONSPEC_CONVID_DISPLAY_NAME");
	public static String CONVID_PROPERTY_DESC = MessageResource
			.instance().getString("INTERACTIONSPEC_CONVID_DESC");

	public IMSTMConvIDProperty() throws MetadataException {
		super(IMSTMConvIDProperty.CONVID_PROPERTY_NAME, String.class);
		setName(CONVID_PROPERTY_NAME);
		setDescription(CONVID_PROPERTY_DESC);
		setDisplayName(CONVID_PROPERTY_DISPLAY_NAME);
		setExpert(true);
		setEnabled(true);
	}
}
