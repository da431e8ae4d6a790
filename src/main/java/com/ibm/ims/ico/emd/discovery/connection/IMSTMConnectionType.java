/*
 * Describes an IMS connection type with a fixed ID, display name and description. It has no
 * persistence, treats any configuration as complete, and both synchronize methods leave the
 * adapter bean and the property group unchanged.
 */
package com.ibm.ims.ico.emd.discovery.connection;

import com.ibm.ims.ico.emd.discovery.IMSTMAdapterType;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.connection.ConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.ConnectionPersistence;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import javax.resource.spi.ResourceAdapter;

public class IMSTMConnectionType implements ConnectionType {
	private static final String copyright = "Licensed Material - Property of Acme " + "5635-A01(C) Copyright Acme Ltd. 2006 " + " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd. ";

	public String getId() { 
		return "IMSTMConnection";
	}

	/**
	 * Builds a new adapter type on each call rather than returning the static instance held by
	 * IMSTMMetadataDiscovery.
	 */
	public AdapterType getAdapterType() { 
		return new IMSTMAdapterType();
	}

	public String getDisplayName() { 
		return "IMS Connection";
	}

	public String getDescription() { 
		return "IMS Connection";
	}

	public ConnectionPersistence getConnectionPersistence() throws MetadataException { 
		return null;
	}

	/**
	 * Returns true for any argument, including null, so the tool never treats a configuration as
	 * incomplete.
	 */
	public boolean isConnectionConfigurationComplete(ConnectionConfiguration connectionConfiguration) { 
		return true;
	}

	/**
	 * Empty in both directions, so values never move between the resource adapter bean and the
	 * property group.
	 */
	public void synchronizeFromResourceAdapterToPropertyGroup(ResourceAdapter bean, PropertyGroup pg) throws MetadataException {

	}

	public void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup pg, ResourceAdapter bean) throws MetadataException {

	}
}
