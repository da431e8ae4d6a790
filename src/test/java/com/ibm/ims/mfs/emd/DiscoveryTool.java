/*
 * Drives the MFS discovery plug-in through its interfaces, the way a discovery tool would. open
 * builds the outbound connection configuration from source files, a download format and an
 * optional host code page, then opens a metadata connection and keeps the resulting tree. select
 * then reads that tree to build an import configuration for one MID and adds it to a selection, so
 * open must run first. The tree, logicalPage and hostCodePage fields are shared state that tests
 * may set before these calls.
 */
package com.ibm.ims.mfs.emd;

import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDownloadFormatProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSHostCodePageProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSPG_MFSProperties;
import com.ibm.ims.mfs.emd.discovery.properties.MFSSourceDirProperty;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObjectIterator;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Plays the discovery tool's part in the tests, through the plug-in's interfaces.
 */
class DiscoveryTool {

	final IMSTMMetadataDiscovery discovery = new IMSTMMetadataDiscovery("com.ibm.ims.mfs.emd.discovery.properties");
	MetadataTree tree;
	/**
	 * Page number added to each import configuration as a string; tests set "2" to choose the
	 * second logical page.
	 */
	String logicalPage = "1";
	/**
	 * While null, open leaves the host code page property at the group's default.
	 */
	String hostCodePage = null;

	DiscoveryTool() {
		Logger logger = Logger.getLogger(DiscoveryTool.class.getName());
		// Level.OFF silences everything the discovery logs through the tool context set below.
		logger.setLevel(Level.OFF);
		discovery.setToolContext(() -> logger);
	}

	/**
	 * The leading slash makes the name absolute on the class path instead of relative to this
	 * class's package; the URI is turned into a plain file system path.
	 */
	static String resource(String name) throws Exception {
		return new File(DiscoveryTool.class.getResource("/" + name).toURI()).getPath();
	}

	/**
	 * Opens the MFS connection on the files in that download format and returns the display names
	 * the tree lists.
	 */
	List<String> open(String downloadFormat, String... files) throws Exception {
		// The first outbound connection type is the MFS one, as MetadataDiscoveryTest checks for
		// types[0].
		OutboundConnectionType type = discovery.getAdapterType(null).getOutboundConnectionTypes()[0];
		OutboundConnectionConfiguration configuration = type.createOutboundConnectionConfiguration();
		PropertyGroup properties = configuration.createUnifiedProperties();
		MFSSourceDirProperty sources = (MFSSourceDirProperty) properties.getProperty(MFSSourceDirProperty.MFS_SOURCE_DIR);
		// unSet clears any values already held so that only the given files are listed.
		sources.unSet();
		for (String file : files)
			sources.addValueAsString(file);
		// Download format and host code page sit in the nested MFS property group, not at the top
		// level of the unified properties.
		PropertyGroup mfs = (PropertyGroup) properties.getProperty(MFSPG_MFSProperties.MFS_PROPERTY_GROUP);
		((SingleValuedProperty) mfs.getProperty(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME))
				.setValueAsString(downloadFormat);
		if (hostCodePage != null)
			((SingleValuedProperty) mfs.getProperty(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME)).setValueAsString(hostCodePage);
		// The edited properties are applied before the metadata connection is opened, so the
		// connection is made with them.
		configuration.applyUnifiedProperties(properties);
		tree = discovery.getMetadataTree(type.openMetadataConnection(configuration));
		List<String> names = new ArrayList<>();
		// A null argument lists the top-level objects; their display names are collected in the
		// order the iterator gives.
		MetadataObjectIterator objects = tree.listMetadataObjects(null).getObjectIterator();
		while (objects.hasNext())
			names.add(objects.next().getDisplayName());
		return names;
	}

	/**
	 * Imports the MID's logicalPage with the MODs, for the device of that type and feature,
	 * after setting the named interaction properties (name, value, name, value, ...).
	 */
	MetadataImportConfiguration select(MetadataSelection selection, String mid, String[] mods, String deviceType,
			String deviceFeature, String... interaction) throws Exception {
		MetadataImportConfiguration configuration = tree.getMetadataObject(mid).createMetadataImportConfiguration();
		PropertyGroup properties = configuration.createConfigurationProperties();
		// The layout is positional: 0 holds the MID name, 1 the logical pages, 2 the interaction
		// spec group, 3 the MODs, 4 the device type and 5 the device feature.
		PropertyDescriptor[] layout = properties.getProperties();
		((MultiValuedProperty) layout[1]).addValueAsString(logicalPage);
		PropertyGroup interactionSpec = (PropertyGroup) layout[2];
		// interaction is read as name/value pairs, so an odd count makes the last interaction[i +
		// 1] go out of bounds.
		for (int i = 0; i < interaction.length; i += 2)
			((SingleValuedProperty) interactionSpec.getProperty(interaction[i])).setValueAsString(interaction[i + 1]);
		for (String mod : mods)
			((MultiValuedProperty) layout[3]).addValueAsString(mod);
		// Without a device type neither device property is set, and deviceFeature is not read.
		if (deviceType != null) {
			((SingleValuedProperty) layout[4]).setValueAsString(deviceType);
			((SingleValuedProperty) layout[5]).setValueAsString(deviceFeature);
		}
		// Properties are applied before the configuration joins the selection, so the selection
		// holds the configured values.
		configuration.applyConfigurationProperties(properties);
		selection.add(configuration);
		return configuration;
	}
}
