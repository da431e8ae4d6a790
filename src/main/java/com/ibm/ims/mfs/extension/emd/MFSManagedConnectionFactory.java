package com.ibm.ims.mfs.extension.emd;

import com.ibm.ims.mfs.emd.discovery.properties.MFSDeviceCharTableProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDownloadFormatProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSHostCodePageProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSSourceDirProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSTextCodePageProperty;

import java.beans.PropertyChangeSupport;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The MCF implementation for the MFS resource adapter.  <p> This is a user-defined ManagedConnectionFactory
 * (MCF) class, which implements the ManagedConnectionFactory interface. The MCF class acts a factory
 * for connection factories.
 *
 */
public class MFSManagedConnectionFactory implements ManagedConnectionFactory,
													   Serializable {
    private static final long serialVersionUID = 1L ;
    private static final String copyright = "Licensed Material - Property of Acme "
                                            + "5655-J38(C) Copyright Acme Corp. 2007  All Rights Reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or "
                                            + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp. " ;

    private static PrintWriter logWriter = null;
	/**
	 * Static and shared by all instances. Each successful
	 * createConnectionFactory(ConnectionManager) call overwrites it for every factory.
	 */
	protected static ConnectionManager myConnectionManager = null ;
	private String mfsDirectory = MFSSourceDirProperty.MFS_SOURCE_DIR;
	private String deviceCharTab = MFSDeviceCharTableProperty.MFS_DEVICE_CHAR;
	private String hostCodePage = MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME;
	private String textCodePage = MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME;
	private String downloadFmt = MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME;
	private String classHashName = null;
	/**
	 * Transient, so it is null after deserialization. getPropertyChange recreates it on demand,
	 * and listeners registered before serialization are lost.
	 */
	private transient PropertyChangeSupport propertyChanges = null ; 

	public String getMFSDirectory() {
		return mfsDirectory;
	}

	public void setMFSDirectory(String aDirectory) throws ResourceException {
		String oldDirectory = mfsDirectory;
		// A null argument keeps the current directory. Unlike the other setters, an empty string
		// is accepted here.
		if (aDirectory!=null) {
			mfsDirectory = aDirectory;
		}
		// PropertyChangeSupport drops the event when old and new values are equal and non-null. A
		// rejected or unchanged value therefore reaches no listener.
		firePropertyChange(MFSSourceDirProperty.MFS_SOURCE_DIR, new String(oldDirectory), new String(mfsDirectory));
	}

	public String getDeviceCharTab() {
		return deviceCharTab;
	}

	public void setDeviceCharTab(String aDeviceCharTab) throws ResourceException {
		String oldDeviceCharTab = deviceCharTab;
		// Null or empty input is ignored and the current value is kept. The same rule applies to
		// the host code page, text code page and download format setters.
		if ((aDeviceCharTab!=null) && (aDeviceCharTab.length()!=0)) {
			deviceCharTab = aDeviceCharTab;
		}
		firePropertyChange(MFSDeviceCharTableProperty.MFS_DEVICE_CHAR, new String(oldDeviceCharTab), new String(deviceCharTab));
	}

	public String getHostCodePage() {
		return hostCodePage;
	}

	public void setHostCodePage(String aHostCodePage) throws ResourceException {
		String oldHostCodePage = hostCodePage;
		if ((aHostCodePage!=null) && (aHostCodePage.length()!=0)) {
			hostCodePage = aHostCodePage;
		}
		firePropertyChange(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME, new String(oldHostCodePage), new String(hostCodePage));
	}
	
	public String getDownloadFormat() {
		return downloadFmt;
	}

	public void setDownloadFormat(String aFormat) throws ResourceException {
		String oldDownloadFmt = downloadFmt;
		if ((aFormat!=null) && (aFormat.length()!=0)) {
			downloadFmt = aFormat;
		}
		firePropertyChange(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME, new String(oldDownloadFmt), new String(downloadFmt));
	}

	public String getTextCodePage() {
		return textCodePage;
	}

	public void setTextCodePage(String aTextCodePage) throws ResourceException {
		String oldTextCodePage = textCodePage;
		if ((aTextCodePage!=null) && (aTextCodePage.length()!=0)) {
			textCodePage = aTextCodePage;
		}
		firePropertyChange(MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME, new String(oldTextCodePage), new String(textCodePage));
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

	/*
	 * Lazily creates the property change support for this factory.
	 */
	public PropertyChangeSupport getPropertyChange() {
		// Lazy creation also covers the transient field being null after deserialization.
		if (propertyChanges == null)
			propertyChanges = new PropertyChangeSupport(this);
		return propertyChanges;
	}


	/**
	 * Creates a connection factory for an unmanaged to the resource.
	 * 
	 * @return Connection factory
	 * @throws ResourceException
	 */
	public Object createConnectionFactory() throws ResourceException {
		// No ConnectionManager is supplied on this path. The factory is only linked back to this
		// instance through setManagedConnectionFactory.
		MFSConnectionFactory cf = new MFSConnectionFactory();
		cf.setManagedConnectionFactory(this);
		return cf;
	}

	/**
	 * Creates a connection factory for a managed to the resource.
	 * 
	 * @param aConnManager
	 *            connection manager passed by application server
	 * @return Connection factory
	 * @throws ResourceException if aConnManager is null
	 */
	public Object createConnectionFactory(ConnectionManager aConnManager)
			throws ResourceException {
		// A null manager is rejected with a ResourceException that carries no message or cause.
		if (aConnManager != null) {
			MFSManagedConnectionFactory.myConnectionManager = aConnManager ;
			MFSConnectionFactory cf = new MFSConnectionFactory(aConnManager);
			cf.setManagedConnectionFactory(this);
			return cf;
		}
		else {
			throw new ResourceException();
		}
	}

	/**
	 * Not supported; always throws a ResourceException.
	 * 
	 * @param aSubject
	 * @param aConnectionRequestInfo
	 *            request parameters passed by application contract or container
	 * @return ManagedConnection instance
	 * @throws ResourceException
	 */
	public javax.resource.spi.ManagedConnection createManagedConnection(
			javax.security.auth.Subject aSubject,
			javax.resource.spi.ConnectionRequestInfo aConnectionRequestInfo)
			throws javax.resource.ResourceException {
		// Because this always throws, a connection manager can never obtain a ManagedConnection
		// from this factory. getConnection therefore cannot succeed through it.
		throw new ResourceException();
	}

	/**
	 * Get the log writer for the resource.
	 * 
	 * @return PrintWriter instance
	 * @throws ResourceException
	 */
	public PrintWriter getLogWriter() throws javax.resource.ResourceException {
		return logWriter;
	}

	/**
	 * Called by the connection manager to match a pooled connection. No
	 * connection is matched; always returns null.
	 * 
	 * @param aConnectionSet
	 * @param aSubject
	 * @param aConnRequestInfo
	 *            container passed connection request information
	 * @return ManagedConnection instance
	 * @throws ResourceException
	 */	public javax.resource.spi.ManagedConnection matchManagedConnections(
			java.util.Set aConnectionSet, javax.security.auth.Subject aSubject,
			javax.resource.spi.ConnectionRequestInfo aConnRequestInfo)
			throws javax.resource.ResourceException {
		 // A null or empty set returns null at once. A non-empty set is walked without any test,
		 // so the result is null in every case and the container must create a new connection.
		 if ((aConnectionSet == null) || (aConnectionSet.isEmpty())){
			return null;
		 }
		 Iterator itr = aConnectionSet.iterator();
		 while (itr.hasNext()) {
			 itr.next();
		 }
		 return null ;
	}

	/**
	 * Set the log writer for the resource.
	 * 
	 * @param aLogWriter log writer for the resource.
	 * @throws ResourceException
	 */
	public void setLogWriter(java.io.PrintWriter aLogWriter)
			throws javax.resource.ResourceException {
		// logWriter is static, so setting it here changes the writer returned by every instance.
		logWriter = aLogWriter;
	}
	
	private String getClassHashName() {
		if (classHashName==null) {
			// Cached per instance. It holds Object's class-name-and-hash form, not any overridden
			// toString.
			classHashName = super.toString();
		}
		return classHashName;
	}

}
