/*
 * Defines the alternate client ID interaction spec property, a string that starts as expert-only,
 * disabled and empty. The property registers itself as its own veto listener, so changes pass
 * through vetoableChange. That method lets null through, then trims the value and rejects it if it
 * is longer than eight characters or contains anything other than letters, digits, '@', '#' or
 * '$'.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public class IMSTMAltClientIDProperty extends SingleValuedPropertyImpl {

	private static final String copyright = "Licensed Material - Property of Acme "
			+ "5635-A01(C) Copyright Acme Ltd. 2006, 2007 "
			+ " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd. ";

	public static String ALTERNATE_CLIENTID_PROPERTY_NAME = "altClientID";
	/**
	 * These texts are read once from MessageResource when the class loads and are shared by all
	 * instances.
	 */
	public static String ALTERNATE_CLIENTID_PROPERTY_DISPLAY_NAME = MessageResource
			.instance().getString(
					"INTERACTIONSPEC_ALTERNATE_CLIENTID_DISPLAY_NAME");
	public static String ALTERNATE_CLIENTID_PROPERTY_DESC = MessageResource
			.instance().getString("INTERACTIONSPEC_ALTERNATE_CLIENTID_DESC");
	public static String ALTERNATE_CLIENTID_ERROR_MAX = MessageResource
			.instance()
			.getString("INTERACTIONSPEC_ERR_ALTERNATE_CLIENTID_MAX");
	public static String ALTERNATE_CLIENTID_ERROR_INVALID = MessageResource
			.instance().getString(
					"INTERACTIONSPEC_ERR_ALTERNATE_CLIENTID_INVALID");

	public IMSTMAltClientIDProperty()
			throws MetadataException {
		super(IMSTMAltClientIDProperty.ALTERNATE_CLIENTID_PROPERTY_NAME,
				String.class);
		setName(ALTERNATE_CLIENTID_PROPERTY_NAME);
		setDescription(ALTERNATE_CLIENTID_PROPERTY_DESC);
		setDisplayName(ALTERNATE_CLIENTID_PROPERTY_DISPLAY_NAME);
		setExpert(true);
		setEnabled(false);
		// The property is its own veto listener, registered before the empty initial value is set;
		// an empty string passes both the length check and the character check.
		addVetoablePropertyChangeListener(this);
		setValueAsString("");
	}
	
	public void vetoableChange(PropertyEvent evt)
			throws PropertyVetoException {
		String altClientID = (String) evt.getNewValue();

		if (altClientID == null) {
			return;
		} 
		else
		{
			altClientID = altClientID.trim();
			// The length is taken after trimming, so "  ABC  " counts as 3 and passes, while
			// "ABCDEFGHI" counts as 9 and is vetoed.
			if (altClientID.length() > 8) {
				throw new PropertyVetoException(ALTERNATE_CLIENTID_ERROR_MAX,
						evt);
			}
			else
			{
				altClientID.toUpperCase();
				char[] charArray = altClientID.toCharArray();
				// only letters, digits and '@', '#', '$' are allowed
				for(int i =0;i < altClientID.length(); i++)
				{
					// Character.isLetterOrDigit accepts any Unicode letter or digit, not only
					// ASCII; for example "CLI@01" passes, while "CLI-01" is vetoed at the '-'.
					if (!Character.isLetterOrDigit(charArray[i]))
						if((charArray[i] != '@' && charArray[i] != '#' && charArray[i] != '$'))
							throw new PropertyVetoException(
						ALTERNATE_CLIENTID_ERROR_INVALID, evt);
				}
			}
		}
	}
}
