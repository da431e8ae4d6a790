package com.ibm.ims.mfs.extension.emd;

import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.spi.ConnectionManager;

/*
 * The user-defined connection factory implements the ConnectionFactory
 * interface. It is a Java class that can be deployed to a JNDI namespace and
 * bound to a Reference that can then be used to locate a resource-adapter
 * instance.
 * 
 * A user-defined ConnectionFactory class MUST implement the Serializable and
 * Referenceable interfaces.
 */
public class MFSConnectionFactory implements ConnectionFactory, Serializable,
		Referenceable {

    /**
     * Static field, so the first instance to call getClassHashName fixes this value for every
     * instance in the JVM.
     */
    private static final long serialVersionUID = 1L ;
    private static final String copyright = "Licensed Material - Property of Acme "
                                            + "5655-J38(C) Copyright Acme Corp. 2007  All Rights Reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or "
                                            + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp. " ;

    /*
     * Data Members
     */ 	
	private ConnectionManager connectionManager = null;
	private MFSManagedConnectionFactory managedConnectionFactory = null;
	private ResourceAdapterMetaData resourceAdapterMetaData = null;
	private Reference reference = null;
	private static String classHashName = null;
	
	/** Default Constructor */
	public MFSConnectionFactory(){
		
	}

	/**
	 * Constructor
	 * 
	 * @param aConnectionManager
	 *            ConnectionManager for this ManagedConnectionFactory
	 */
	public MFSConnectionFactory(ConnectionManager aConnectionManager) {
		connectionManager = aConnectionManager;
	}
	
	private String getClassHashName() {
		if (classHashName==null) {
			// super.toString() is Object's form: class name, '@', hex hash code. It ignores any
			// toString override.
			classHashName = super.toString();
		}
		return classHashName;
	}

	/**
	 * Called by application to get a connection to the resource.
	 * <p>
	 * The connection is allocated by the connection manager for the
	 * associated ManagedConnectionFactory.
	 * 
	 * @return Connection instance
	 * 
	 * @throws ResourceException
	 *             if request fails.
	 */
	public Connection getConnection() throws ResourceException  {
		Connection connection = null ;
		// A factory from the unmanaged createConnectionFactory() has no manager to allocate through.
		if (connectionManager == null)
			throw new ResourceException("No connection manager");
		try {
			// The request info is always null, so the manager cannot tell one request from
			// another. A ClassCastException from the returned handle is wrapped so callers only
			// ever see ResourceException.
			connection = (Connection) connectionManager.allocateConnection(
					managedConnectionFactory, null);
		}
		catch (ClassCastException aExc) {
			throw new ResourceException(aExc);
		}
		return connection;
	}

	/**
	 * Returns a connection handle when aConnectionSpec is null; otherwise
	 * returns null.
	 * 
	 * @param aConnectionSpec
	 *            request parameters
	 * @return Connection instance
	 * @throws ResourceException if request fails.
	 * 
	 */
	public Connection getConnection(ConnectionSpec aConnectionSpec)
		throws ResourceException {
		// Only a null spec yields a connection. Any non-null spec returns null, not an exception.
		if (aConnectionSpec == null) {
			return getConnection() ;
		}
		return null ;
	}

	protected final MFSManagedConnectionFactory getManagedConnectionFactory() {
		return managedConnectionFactory;
	}

	/**
	 * Nothing in this class assigns the metadata field, so this returns null unless a subclass or
	 * reflection sets it.
	 */
	public ResourceAdapterMetaData getMetaData()  throws ResourceException {
		return resourceAdapterMetaData;
	}

	/**
	 * Not supported.
	 */
	public RecordFactory getRecordFactory() throws ResourceException {
		throw new NotSupportedException();
	}

	/**
	 * Returns null until setReference has been called.
	 */
	public final Reference getReference() throws NamingException {
		return reference;
	}
	
	/**
	 * Must be set before getConnection, or allocateConnection receives a null factory.
	 */
	protected final void setManagedConnectionFactory(MFSManagedConnectionFactory aMCFactory) {
		managedConnectionFactory = aMCFactory;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.resource.Referenceable#setReference
	 */
	public final void setReference(Reference aRef) {
		reference = aRef;
	}
	
}
