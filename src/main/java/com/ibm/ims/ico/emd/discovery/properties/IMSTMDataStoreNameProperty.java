/*
 * Defines the required data store name property, a string that vetoes values longer than eight
 * characters once trimmed. The constructor registers the property as its own veto listener, and
 * clone registers each copy the same way, so every instance checks its own changes.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public class IMSTMDataStoreNameProperty extends SingleValuedPropertyImpl {
	private static final String copyright = "Licensed Material - Property of Acme "
			+ "5635-A01(C) Copyright Acme Ltd. 2006 "
			+ " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd. ";

	public static String DATASTORENAME_PROPERTY_NAME = "dataStoreName";
	public static String DATASTORENAME_PROPERTY_DISPLAY_NAME = MessageResource.instance()
			.getString("MCF_DATASTORENAME_DISPLAY_NAME");
	public static String DATASTORENAME_PROPERTY_DESC = MessageResource.instance()
			.getString("MCF_DATASTORENAME_DESC");
	/**
	 * The error text used for the veto is read from MessageResource once, when the class loads.
	 */
	public static String DATASTORENAME_ERROR = MessageResource.instance().getString("MCF_ERR_DATASTORENAME");

	public IMSTMDataStoreNameProperty() throws MetadataException {
		super(IMSTMDataStoreNameProperty.DATASTORENAME_PROPERTY_NAME, String.class);

		setName(DATASTORENAME_PROPERTY_NAME);
		setDescription(DATASTORENAME_PROPERTY_DESC);
		setDisplayName(DATASTORENAME_PROPERTY_DISPLAY_NAME);
		setRequired(true);

		this.addVetoablePropertyChangeListener(this);
	}

	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
		String dataStoreName = (String) evt.getNewValue();

		// A null value passes without a check, so the required flag is the only guard against a
		// missing name.
		if (dataStoreName == null) {
			return;
		}
		dataStoreName = dataStoreName.trim();
		// Only the local copy is trimmed for the check: " IMS1 " counts as 4 and passes, while
		// "IMSDATAST1" counts as 10 and is vetoed.
		if (dataStoreName.length() > 8) {
			throw new PropertyVetoException(DATASTORENAME_ERROR, evt);
		} 
	}

	public Object clone() {
		// The cast relies on the superclass clone returning an object of this class.
		IMSTMDataStoreNameProperty property = (IMSTMDataStoreNameProperty) super.clone();
		// the clone must validate its own changes
		property.addVetoablePropertyChangeListener(property);
		return property;
	}
}
