/*
 * Describes the runtime IMS connection and also serves as its own configuration. Creating a
 * configuration returns the same object, and applying properties just stores the group. It reports
 * runtime support only, and a request to open a metadata connection always fails.
 */
package com.ibm.ims.ico.emd.discovery.connection;

import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMDataStoreNameProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMisSSLEnabledProperty;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * The runtime IMS connection; it opens no metadata connection. Like the MFS connection type, this
 * object also serves as its own configuration, whose properties are the data store name and
 * whether SSL is enabled.
 */
public class IMSTMOutboundConnectionType extends IMSTMConnectionType implements OutboundConnectionType,
		OutboundConnectionConfiguration {

	public static final String IMS_MCF_PROPERTY_GROUP = "IMSTMManagedConnectionFactory";

	/**
	 * Null until applyUnifiedProperties is called; package-private.
	 */
	PropertyGroup appliedProperties;

	/**
	 * Every configuration made from one type instance is that instance, so a later apply replaces
	 * the group an earlier one stored.
	 */
	public OutboundConnectionConfiguration createOutboundConnectionConfiguration() {
		return this;
	}

	public MetadataConnection openMetadataConnection(OutboundConnectionConfiguration configuration)
			throws MetadataException {
		// Always throws, in line with isSupportedInMetadataService returning false.
		throw new MetadataException("The IMS connection is used at runtime only.");
	}

	public boolean isSupportedAtRuntime() {
		return true;
	}

	public boolean isSupportedInMetadataService() {
		return false;
	}

	/**
	 * Each call makes a new group with two properties, data store name first. If building it
	 * throws MetadataException, the message is logged and null is returned, so callers must allow
	 * for null.
	 */
	public PropertyGroup createUnifiedProperties() {
		try {
			PropertyGroupMFSImpl group = new PropertyGroupMFSImpl(IMS_MCF_PROPERTY_GROUP);
			group.addProperty(new IMSTMDataStoreNameProperty());
			group.addProperty(new IMSTMisSSLEnabledProperty());
			return group;
		} catch (MetadataException e) {
			IMSTMMetadataDiscovery.getLogger().severe(e.getMessage());
			return null;
		}
	}

	/**
	 * The group is kept by reference without any check, and true is always returned.
	 */
	public boolean applyUnifiedProperties(PropertyGroup pg) {
		appliedProperties = pg;
		return true;
	}

	public PropertyGroup getAppliedProperties() {
		return appliedProperties;
	}

	public OutboundConnectionType getOutboundConnectionType() {
		return this;
	}
}
