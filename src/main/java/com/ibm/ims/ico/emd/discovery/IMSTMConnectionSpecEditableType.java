/*
 * Supplies the connection-spec property group with its display name and description from message
 * resources and no properties at all.
 */
package com.ibm.ims.ico.emd.discovery;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * The connection-spec group; the MFS discovery sets no connection-spec properties, so it is empty.
 */
public class IMSTMConnectionSpecEditableType implements EditableType {

	public static final String CONNECTION_SPEC_PROPERTY_GROUP = "connectionSpec";

	/**
	 * Each call builds a new group, so changes made to one returned group do not reach groups
	 * returned by later calls.
	 */
	public PropertyGroup createProperties() throws MetadataException {
		PropertyGroupMFSImpl group = new PropertyGroupMFSImpl(CONNECTION_SPEC_PROPERTY_GROUP);
		group.setDisplayName(MessageResource.instance().getString("CONNECTIONSPEC_DISPLAY_NAME"));
		group.setDescription(MessageResource.instance().getString("CONNECTIONSPEC_DESC"));
		return group;
	}
}
