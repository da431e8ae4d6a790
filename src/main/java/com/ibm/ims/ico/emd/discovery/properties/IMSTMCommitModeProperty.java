/*
 * Defines the commit mode interaction spec property as a string restricted to two labelled
 * choices, with send-then-commit as the default. The display name and description are read from
 * MessageResource when the class loads, and the property is enabled from the start.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

public class IMSTMCommitModeProperty extends SingleValuedPropertyImpl {

	private static final String copyright = "Licensed Material - Property of Acme "
			+ "5635-A01(C) Copyright Acme Ltd. 2006, 2007 "
			+ " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd. ";
	
	public static String COMMIT_MODE_PROPERTY_NAME = "commitMode";
	public static String COMMIT_MODE_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("INTERACTIONSPEC_COMMIT_MODE_DISPLAY_NAME");
	public static String COMMIT_MODE_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_COMMIT_MODE_DESC");
	
	/**
	 * The labels themselves are the offered values, so the mode number in parentheses is part of
	 * each string.
	 */
	public static String COMMIT_MODE_0 = "COMMIT_THEN_SEND (0)";
	public static String COMMIT_MODE_1 = "SEND_THEN_COMMIT (1)";
	
	public IMSTMCommitModeProperty() throws MetadataException {
		super(IMSTMCommitModeProperty.COMMIT_MODE_PROPERTY_NAME, String.class);
		
		setName(COMMIT_MODE_PROPERTY_NAME);
		setDescription(COMMIT_MODE_PROPERTY_DESC);
		setDisplayName(COMMIT_MODE_PROPERTY_DISPLAY_NAME);
		
		String[] commitModeTypes = new String[2];
		commitModeTypes[0] = COMMIT_MODE_0;
		commitModeTypes[1] = COMMIT_MODE_1;
		
		// The default is index 1, "SEND_THEN_COMMIT (1)", and it is set before the list of valid
		// values is installed.
		setDefaultValue(commitModeTypes[1]);
		setValidValues(commitModeTypes);
		
		setEnabled(true);

	}
}
