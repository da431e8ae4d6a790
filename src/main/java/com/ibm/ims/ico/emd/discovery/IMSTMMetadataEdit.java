/*
 * Answers the tool's edit requests for the IMS adapter. Requests for an interaction spec, a
 * connection spec or an outbound connection type each build a new object, whatever class name is
 * passed. Requests for administered objects and inbound connections return null, as do the
 * configuration queries, and setConfiguration keeps nothing.
 */
package com.ibm.ims.ico.emd.discovery;

import com.ibm.ims.ico.emd.discovery.connection.IMSTMOutboundConnectionType;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

public class IMSTMMetadataEdit implements MetadataEdit {
	private static final String copyright = "Licensed Material - Property of Acme " + "5635-A01(C) Copyright Acme Ltd. 2006 " + " All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd. ";
	
	/**
	 * The class name is ignored; each call returns a fresh editable interaction spec type.
	 */
	public EditableType getInteractionSpecType(String className) throws MetadataException { 
		
		return new IMSTMInteractionSpecEditableType();
	}

	/**
	 * The class name is ignored; a new editable connection spec type is built on every call.
	 */
	public EditableType getConnectionSpecType(String className) throws MetadataException {
		
		return new IMSTMConnectionSpecEditableType();
		
	}

	public EditableType getAdministeredObjectType(String className) throws MetadataException { 
		return null;
	}

	public MetadataConfigurationType[] getConfiguration() { 
		return null;
	}

	/**
	 * Does nothing with the argument, so getConfiguration still returns null afterwards.
	 */
	public void setConfiguration(MetadataConfigurationType[] metadataConfiguration) throws MetadataException { 
	}
	
	/**
	 * The managed connection factory class name is ignored; each call builds a new outbound
	 * connection type, so no state is shared between the objects returned.
	 */
	public OutboundConnectionType getOutboundConnectionType(String mcfClassName) throws MetadataException {
		
		return new IMSTMOutboundConnectionType();
	}
	
	public InboundConnectionType getInboundConnectionType(String mcfClassName) throws MetadataException {
		
		return null;
	}
	
	public MetadataConfigurationType[] getSupportedConfiguration() {
		
		return null;
	}

}
