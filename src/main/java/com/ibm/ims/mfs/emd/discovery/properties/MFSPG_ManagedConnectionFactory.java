package com.ibm.ims.mfs.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Connection properties of the MFS discovery, in this order: the MFS source files, the device
 * characteristics table and the MFS properties group.
 */
public class MFSPG_ManagedConnectionFactory extends PropertyGroupMFSImpl {

	public static final String MFS_MCF_PROPERTY_GROUP = "MFSManagedConnectionFactory";

	public MFSPG_ManagedConnectionFactory() throws MetadataException {
		super(MFS_MCF_PROPERTY_GROUP);
		PropertiesResourceBundle texts = new PropertiesResourceBundle(getClass().getPackage().getName(), null);
		setDisplayName(texts.getMessage(MFS_MCF_PROPERTY_GROUP));
		setDescription(texts.getMessageDescription(MFS_MCF_PROPERTY_GROUP + "_DESC"));
		// The order of adding is the property order given above: source files, device table, then
		// the MFS properties group.
		addProperty(new MFSSourceDirProperty());
		addProperty(new MFSDeviceCharTableProperty());
		addProperty(new MFSPG_MFSProperties());
	}
}
