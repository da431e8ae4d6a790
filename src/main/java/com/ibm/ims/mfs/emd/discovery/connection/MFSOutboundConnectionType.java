/*
 * A single object acts as the outbound connection type, its configuration and its connection
 * beans, so each factory-style method returns this. Properties applied through
 * applyUnifiedProperties are kept as is and later read by MFSMetadataTree through
 * getAppliedProperties. The sync methods copy the source list, device character table, host and
 * text code pages and download format between a property group and the MFSManagedConnectionFactory
 * bean. The source list is held as separate values in the group and as one path-separated string
 * in the bean.
 */
package com.ibm.ims.mfs.emd.discovery.connection;

import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDeviceCharTableProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDownloadFormatProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSHostCodePageProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSPG_MFSProperties;
import com.ibm.ims.mfs.emd.discovery.properties.MFSPG_ManagedConnectionFactory;
import com.ibm.ims.mfs.emd.discovery.properties.MFSSourceDirProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSTextCodePageProperty;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.ims.mfs.extension.emd.MFSManagedConnectionFactory;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.io.File;
import java.util.logging.Logger;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionFactory;

public class MFSOutboundConnectionType extends MFSBaseConnection implements
		OutboundConnectionType, OutboundConnectionConfiguration,
		OutboundConnectionType.OutboundConnectionBeans {
    private final static String copyright = "Licensed Material - Property of IBM "
		+ "5655-J38(C) Copyright IBM Corp. 2007  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp. ";
	
	/**
	 * The one bean returned by getManagedConnectionFactoryJavaBean, created along with this
	 * object.
	 */
	MFSManagedConnectionFactory managedConnectionFactory = new MFSManagedConnectionFactory();
	/**
	 * Null until properties are applied or first requested. After that, every caller gets this
	 * same group back.
	 */
	PropertyGroup appliedProperties;

	public MFSOutboundConnectionType(Logger logger) {
		super(logger);
	}

	public boolean applyUnifiedProperties(PropertyGroup pg) {

		return applyManagedConnectionFactoryProperties(pg);
	}

	/**
	 * Keeps the caller's group object without copying or checking it, and always reports success.
	 */
	public boolean applyManagedConnectionFactoryProperties(PropertyGroup pg) {
		appliedProperties = pg;
		return true;
	}

	public OutboundConnectionConfiguration createOutboundConnectionConfiguration() {
		// This object also serves as the connection configuration
		return this;

	}

	public OutboundConnectionType getOutboundConnectionType() {
		return this;
	}

	/**
	 * Casts back, so the configuration passed in must be an MFSOutboundConnectionType, such as the
	 * one createOutboundConnectionConfiguration returns.
	 */
	public MetadataConnection openMetadataConnection(
			OutboundConnectionConfiguration oConnectionConfiguration)
			throws MetadataException {
		return new MFSMetadataConnection(
				(MFSOutboundConnectionType) oConnectionConfiguration);
	}

	public boolean isSupportedAtRuntime() {
		return true;
	}

	public boolean isSupportedInMetadataService() {
		return true;
	}

	/**
	 * On the first call a new group is stored and a clone is returned, so the caller edits a copy.
	 * Later calls return the stored group itself.
	 */
	public PropertyGroup createManagedConnectionFactoryProperties() {
		if (appliedProperties == null) {
			try {
				appliedProperties = new MFSPG_ManagedConnectionFactory();
				return (MFSPG_ManagedConnectionFactory) appliedProperties
						.clone();
			} catch (Exception e) {
				// If cloning fails, the trace is printed and control falls through, returning the
				// freshly stored group instead of a copy.
				e.printStackTrace();
			}
		}

		return appliedProperties;

	}

	/**
	 * Sync from the <code>ManagedConnectionFactory</code> of the outbound beans
	 * to the <code>PropertyGroup</code>.
	 * 
	 * @param oConnectionBeans
	 *            : The outbound connection beans holding the
	 *            <code>ManagedConnectionFactory</code>.
	 * @param pg
	 *            : A <code>PropertyGroup</code> to hold the properties.
	 */
	public void synchronizeFromOutboundBeansToUnifiedPropertyGroup(
			OutboundConnectionType.OutboundConnectionBeans oConnectionBeans,
			PropertyGroup pg) throws MetadataException {

		// Both unified sync methods just pass the bean through, so both directions run through the
		// two ManagedConnectionFactory methods below.
		synchronizeFromManagedConnectionFactoryToPropertyGroup(
				oConnectionBeans.getManagedConnectionFactoryJavaBean(), pg);
	}

	/**
	 * Synchronize from the
	 * <code>PropertyGroup</code> to the Java Object <code>ManagedConnectionFactory</code>.
	 *  
	 */
	public void synchronizeFromUnifiedPropertyGroupToBeans(PropertyGroup pg,
			OutboundConnectionType.OutboundConnectionBeans outboundConnectionBeans)
			throws MetadataException {

		synchronizeFromPropertyGroupToManagedConnectionFactory(pg,
				outboundConnectionBeans.getManagedConnectionFactoryJavaBean());

	}

	/**
	 * Sync from the Java bean <code>ManagedConnectionFactory</code> to the
	 * <code>PropertyGroup</code>.
	 * 
	 * @param mcf
	 *            : A <code>ManagedConnectionFactory</code> Java Object.
	 * @param pg
	 *            : A <code>PropertyGroup</code> to hold the properties.
	 * @throws MetadataException
	 */
	public void synchronizeFromManagedConnectionFactoryToPropertyGroup(
			ManagedConnectionFactory mcf, PropertyGroup pg)
			throws MetadataException {

		// The bean holds the source files as one path list.
		MFSSourceDirProperty mfsDir = (MFSSourceDirProperty) pg
				.getProperty(MFSSourceDirProperty.MFS_SOURCE_DIR);
		if (mfsDir != null) {
			// Clearing first means the group ends up with exactly the bean's entries instead of
			// adding to old ones.
			mfsDir.unSet();
			// Splits on the platform path separator. On a system where it is ":", the string
			// "a.mfs:b.mfs" becomes two values. getMFSDirectory returning null would throw here.
			String[] files = ((MFSManagedConnectionFactory) mcf).getMFSDirectory().split(File.pathSeparator);
			for (int i = 0; i < files.length; i++)
				mfsDir.addValueAsString(files[i]);

		}
		((SingleValuedPropertyImpl) pg
				.getProperty(MFSDeviceCharTableProperty.MFS_DEVICE_CHAR))
				.setValueAsString(((MFSManagedConnectionFactory) mcf)
						.getDeviceCharTab());

		PropertyGroupMFSImpl mfsProppg = (MFSPG_MFSProperties) pg
				.getProperty(MFSPG_MFSProperties.MFS_PROPERTY_GROUP);
		// Code pages and format live in a nested group. Without it, only the source list and
		// character table are copied.
		if (mfsProppg != null) {
			((SingleValuedPropertyImpl) mfsProppg
					.getProperty(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME))
					.setValueAsString(((MFSManagedConnectionFactory) mcf)
							.getHostCodePage());
			((SingleValuedPropertyImpl) mfsProppg
					.getProperty(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME))
					.setValueAsString(((MFSManagedConnectionFactory) mcf)
							.getDownloadFormat());
			((SingleValuedPropertyImpl) mfsProppg
					.getProperty(MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME))
					.setValueAsString(((MFSManagedConnectionFactory) mcf)
							.getTextCodePage().toString());

		}
	}

	/**
	 * Synchronize from the
	 * <code>PropertyGroup</code> to the Java bean
	 * <code>ManagedConnectionFactory</code>.
	 * 
	 * @param pg
	 *            : A <code>PropertyGroup</code>.
	 * @param mcf
	 *            : A <code>ManagedConnectionFactory</code> Java Object.
	 * @throws MetadataException
	 */

	public void synchronizeFromPropertyGroupToManagedConnectionFactory(
			PropertyGroup pg, ManagedConnectionFactory mcf)
			throws MetadataException {
		// Only a ResourceException from the bean setters is caught, logged as severe and wrapped.
		// Other runtime errors, such as a failed cast, pass through unwrapped.
		try {

			MFSSourceDirProperty mfsDir = (MFSSourceDirProperty) pg
					.getProperty(MFSSourceDirProperty.MFS_SOURCE_DIR);
			if (mfsDir != null) {
				// An unset source list leaves the bean's directory string as it was. A set list is
				// joined with the path separator, reversing the split done in the other direction.
				if (mfsDir.isSet())

					((MFSManagedConnectionFactory) mcf)
							.setMFSDirectory(String.join(File.pathSeparator, mfsDir.getValuesAsStrings()));

			}
			SingleValuedPropertyImpl deviceCharTab = (SingleValuedPropertyImpl) pg
					.getProperty(MFSDeviceCharTableProperty.MFS_DEVICE_CHAR);
			if (deviceCharTab != null) {
				// Each value is copied only when not null, so a null in the group never clears a
				// value already in the bean.
				if (deviceCharTab.getValueAsString() != null)
					((MFSManagedConnectionFactory) mcf)
							.setDeviceCharTab(deviceCharTab.getValueAsString());
			}
			PropertyGroupMFSImpl mfspg = (MFSPG_MFSProperties) pg
					.getProperty(MFSPG_MFSProperties.MFS_PROPERTY_GROUP);
			if (mfspg != null) {
				// The same property is fetched and cast twice, once for the null check and once
				// for the value. The other two settings follow this same pattern.
				if (((SingleValuedPropertyImpl) mfspg
						.getProperty(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME))
						.getValueAsString() != null)
					((MFSManagedConnectionFactory) mcf)
							.setHostCodePage(((SingleValuedPropertyImpl) mfspg
									.getProperty(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME))
									.getValueAsString());
				if (((SingleValuedPropertyImpl) mfspg
						.getProperty(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME))
						.getValueAsString() != null)
					((MFSManagedConnectionFactory) mcf)
							.setDownloadFormat(((SingleValuedPropertyImpl) mfspg
									.getProperty(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME))
									.getValueAsString());
				if (((SingleValuedPropertyImpl) mfspg
						.getProperty(MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME))
						.getValueAsString() != null)
					((MFSManagedConnectionFactory) mcf)
							.setTextCodePage(((SingleValuedPropertyImpl) mfspg
									.getProperty(MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME))
									.getValueAsString());

			}
		} catch (ResourceException re) {
			IMSTMMetadataDiscovery.getLogger().severe(re.getMessage());
			throw new MetadataException(re.getMessage(), re);
		}
	}

	public OutboundConnectionType.OutboundConnectionBeans createOutboundConnectionBeans() {
		return this;
	}

	public ManagedConnectionFactory getManagedConnectionFactoryJavaBean() {
		return this.managedConnectionFactory;
	}

	public String getName() {
		return null;
	}

	public void setName(String arg0) {

	}

	public PropertyGroup createUnifiedProperties() {
		return createManagedConnectionFactoryProperties();
	}

	public ConnectionType getConnectionType() {
		return this;
	}

	/**
	 * MFSMetadataTree reads its source, code page and format settings from this group, so it must
	 * have been applied or created first.
	 */
	public PropertyGroup getAppliedProperties() {
		return appliedProperties;
	}
}
