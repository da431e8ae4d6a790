/*
 * Implements the metadata discovery entry point for the IMS adapter: it hands out one shared
 * adapter type, builds a metadata tree from a connection, and assembles an outbound service
 * description from the user's selection. Static fields carry state between calls and instances.
 * getMetadataTree stores the connection type in the static connType, and createServiceDescription
 * reads it later, so a tree must be obtained before a description is built. Message lookups go
 * through the static resourceBundle, which the String constructor loads. Logging uses a named
 * fallback logger until setToolContext supplies the tool's logger.
 */
package com.ibm.ims.ico.emd.discovery;

import com.ibm.ims.ico.emd.discovery.connection.IMSTMOutboundConnectionType;
import com.ibm.ims.mfs.emd.description.MFSOutboundServiceDescriptionImpl;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataSelection;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataTree;
import com.ibm.ims.mfs.emd.discovery.connection.MFSMetadataConnection;
import com.ibm.ims.mfs.emd.discovery.connection.MFSOutboundConnectionType;
import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.tool.ToolContext;

import java.util.logging.Logger;

public class IMSTMMetadataDiscovery implements MetadataDiscovery {
	private static final String copyright = "Licensed Material - Property of Acme " + "5635-A01(C) Copyright Acme Ltd. 2006, 2007 " + " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd. ";
	/**
	 * One static adapter type is shared by every instance; getAdapterTypeSummaries and
	 * getAdapterType both return this same object.
	 */
	public static IMSTMAdapterType adapterType = new IMSTMAdapterType();
	/**
	 * Stays null until setConfiguration or getSupportedConfiguration assigns it, so
	 * getConfiguration can return null before either runs.
	 */
	public static MetadataConfigurationType[] configuration = null;
	/**
	 * Set by getMetadataTree and read by createServiceDescription; being static, the last tree
	 * request from any instance decides which type is used.
	 */
	public static MFSOutboundConnectionType connType;
	public MFSMetadataConnection connection;
	private static Logger logger;
	public static PropertiesResourceBundle resourceBundle;
	
	public IMSTMMetadataDiscovery()
	{
	}
	
	/**
	 * Loads the named message pack into the static bundle shared by all instances; if loading
	 * throws, the error is only logged and the bundle keeps its earlier value, which may be null.
	 */
	public IMSTMMetadataDiscovery(String packName)
	{
		try
		{
			resourceBundle = new PropertiesResourceBundle(packName, null); 
		}
		catch(Exception e)
		{
			if(getLogger() != null)
			{
				getLogger().severe("Error in loading the resource bundle");
			}
		}
	}

	public AdapterTypeSummary[] getAdapterTypeSummaries() throws MetadataException {
		// Wraps the single shared adapter type in a one-element array.
		return new IMSTMAdapterType[] { adapterType };
	}

	/**
	 * The ID argument is ignored, so every call returns the same shared instance whatever ID is
	 * passed.
	 */
	public AdapterType getAdapterType(String adatperTypeID) throws MetadataException {
		return adapterType;
	}

	/**
	 * Requires an MFS metadata connection, since the cast throws ClassCastException for any other
	 * kind; it stores both the connection and its type for the later createServiceDescription
	 * call.
	 */
	public MetadataTree getMetadataTree(MetadataConnection conn) throws MetadataException {
		this.connection = (MFSMetadataConnection) conn;
		connType = (MFSOutboundConnectionType) this.connection.getConnectionType();
		return new MFSMetadataTree(conn);
	}
	
	public ServiceDescription createServiceDescription(MetadataSelection importSelection) throws MetadataException{
		MFSOutboundServiceDescriptionImpl mfs_sd = new MFSOutboundServiceDescriptionImpl();
		OutboundConnectionType[] outboundConnTypes = adapterType.getOutboundConnectionTypes();
		// Takes the second outbound connection type as the runtime type, so the adapter type must
		// expose at least two entries and the one at index 1 must be an
		// IMSTMOutboundConnectionType.
		IMSTMOutboundConnectionType runtimeConnType = (IMSTMOutboundConnectionType) outboundConnTypes[1];
		mfs_sd.setName("MFSEMDOutboundinterface");
		mfs_sd.setComment(mfs_sd.propertiesFile.getPropertyDescription("SERVICE_DESC_COMMENT"));
		mfs_sd.setFunctionDescriptions(importSelection);
		// Uses the connection type saved by getMetadataTree; if no tree was requested first,
		// connType is null here.
		mfs_sd.setMetadataConnectionConfiguration(connType.createOutboundConnectionConfiguration());
		// The selection properties come from a static on MFSMetadataSelection, not from the
		// importSelection argument.
		mfs_sd.setMetadataSelectionProperties(MFSMetadataSelection.getAppliedSelectionProperties());
		mfs_sd.setOutboundConnectionAdvancedConfiguration(runtimeConnType.createOutboundConnectionConfiguration());

		return mfs_sd;
	}
	
	/**
	 * Replaces the static logger, so later getLogger calls from any instance or static method use
	 * the tool's logger.
	 */
	public void setToolContext(ToolContext toolContext) {
		logger = toolContext.getLogger();
	}

	/**
	 * Creates the named fallback logger on first use when no tool context has supplied one.
	 */
	public static Logger getLogger() {
		if (logger == null)
			logger = Logger.getLogger("com.ibm.ims.mfs.emd.discovery.properties");
		return logger;
	}

	public void setConfiguration(MetadataConfigurationType[] metadataConfiguration) throws MetadataException {
		configuration = metadataConfiguration;
	}

	/**
	 * Each call rebuilds the three supported types and also overwrites the static configuration,
	 * so getConfiguration then returns these until setConfiguration changes them.
	 */
	public MetadataConfigurationType[] getSupportedConfiguration() {
		configuration = new MetadataConfigurationType[3];
		configuration[0] = MetadataConfigurationType.GENERATED_DATA_BINDING;
		configuration[1] = MetadataConfigurationType.GENERATED_RECORDS;
		configuration[2] = MetadataConfigurationType.OUTBOUND_SERVICE; 
		return configuration;
	}

	public MetadataConfigurationType[] getConfiguration() {
		return configuration;
	}

	public void setEditing(boolean arg0) {
	}

	/**
	 * Logs the requested key and then resolves its display text through the static bundle, which
	 * must already have been loaded by the String constructor.
	 */
	public String getPropertyName(String propertyName) {
		
		if (getLogger() != null)
			getLogger().severe("propertyName " + propertyName);
		return resourceBundle.getMessage(propertyName);
	}

	public String getPropertyDescription(String propertyName) {
		
		if (getLogger() != null)
			getLogger().severe("propertyName " + propertyName);
		return resourceBundle.getMessageDescription(propertyName);
	}
	
	/**
	 * Static form of getPropertyName, for callers without an instance; it depends on the same
	 * shared bundle.
	 */
	public static String getString(String name){
		if (getLogger() != null)
			getLogger().severe("propertyName " + name);
		return resourceBundle.getMessage(name);
	}
}
