/*
 * Represents an open metadata connection that wraps one MFSOutboundConnectionType. It reports that
 * object as both its connection type and its configuration. Its package-private constructor is
 * reached through openMetadataConnection.
 */
package com.ibm.ims.mfs.emd.discovery.connection;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.tool.ToolContext;

public class MFSMetadataConnection extends MFSBaseConnection 
  implements MetadataConnection {
    
	private final static String copyright = "Licensed Material - Property of IBM "
		+ "5655-J38(C) Copyright IBM Corp. 2007  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp. ";
	MFSOutboundConnectionType connection;
	/**
	 * Static, so setting it on any connection replaces the context seen by all connections and by
	 * getToolContext.
	 */
	static ToolContext toolContext;

	MFSMetadataConnection(MFSOutboundConnectionType connection) throws MetadataException {
		super(connection.logger);
		this.connection = connection;
	
	}

	public OutboundConnectionType getConnectionType() {
		return connection.getOutboundConnectionType();
	}

	/**
	 * Returns the wrapped object itself. MFSMetadataTree relies on this by casting the result back
	 * to MFSOutboundConnectionType.
	 */
	public OutboundConnectionConfiguration getConnectionCofiguration() {
		return this.connection;
	}
	
    public void setToolContext(ToolContext context) {
		MFSMetadataConnection.toolContext = context;
	}
	public static ToolContext getToolContext() {
		return toolContext;
	}

}
