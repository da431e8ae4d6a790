/*
 * Collects the chosen import configurations in the order they are added. The applied properties of
 * each are merged into one group held in a static field, so getAppliedSelectionProperties can
 * reach it without an instance. Constructing a new selection clears that group, so the group
 * reflects only the newest selection.
 */
package com.ibm.ims.mfs.emd.discovery;

import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * The import configurations the user selected. The applied properties of the configurations of
 * the selection made last are kept for the service description.
 */
public class MFSMetadataSelection implements MetadataSelection {

	public static final String SELECTION_PROPERTY_GROUP = "MFSSelection";

	/**
	 * Static and shared by all instances; it stays null until the first add after a selection is
	 * constructed.
	 */
	private static PropertyGroupMFSImpl appliedSelectionProperties;
	private List selection = new ArrayList();
	Logger logger;

	public MFSMetadataSelection(Logger log) {
		this.logger = log;
		appliedSelectionProperties = null;
	}

	public void add(MetadataImportConfiguration configuration) throws MetadataException {
		selection.add(configuration);
		if (appliedSelectionProperties == null)
			appliedSelectionProperties = new PropertyGroupMFSImpl(SELECTION_PROPERTY_GROUP);
		// A configuration whose properties were never applied adds nothing to the group.
		if (configuration.getAppliedConfigurationProperties() != null)
			appliedSelectionProperties.addProperty(configuration.getAppliedConfigurationProperties());
	}

	public MetadataImportConfiguration[] getSelection() {
		return (MetadataImportConfiguration[]) selection.toArray(new MetadataImportConfiguration[0]);
	}

	public static PropertyGroup getAppliedSelectionProperties() {
		return appliedSelectionProperties;
	}
}
