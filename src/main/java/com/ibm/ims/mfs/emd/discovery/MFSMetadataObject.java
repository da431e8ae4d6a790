/*
 * Holds the name, MID name, location and import flags of one discovery tree entry. setLocation
 * also registers the object with MFSMetadataTree under that location.
 * createMetadataImportConfiguration makes a configuration bound to this object and keeps it as the
 * one getImportConfiguration returns.
 */
package com.ibm.ims.mfs.emd.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;

import java.util.logging.Logger;

/**
 * One input message (MID) in the tree. Setting its location registers it with the tree, and it
 * keeps the import configuration it creates.
 */
public class MFSMetadataObject implements MetadataObject {

	private String name;
	private String displayName;
	private String midName;
	private String location;
	private boolean hasChildren;
	private boolean selectableForImport;
	private MetadataObjectType type;
	private MFSMetadataImportConfiguration importConfiguration;
	Logger logger;

	public MFSMetadataObject(String name, Logger log) {
		this.name = name;
		this.logger = log;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getMIDName() {
		return midName;
	}

	public void setMIDName(String midName) {
		this.midName = midName;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Each call adds this object to the tree again under the new location; this method does not
	 * remove the entry for an earlier location.
	 */
	public void setLocation(String location) {
		this.location = location;
		MFSMetadataTree.addToTree(location, this);
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public boolean isSelectableForImport() {
		return selectableForImport;
	}

	public void setSelectableForImport(boolean selectableForImport) {
		this.selectableForImport = selectableForImport;
	}

	public MetadataObjectType getType() {
		return type;
	}

	public void setType(MetadataObjectType type) {
		this.type = type;
	}

	/**
	 * Each call replaces the kept configuration with a new one, so properties applied to the
	 * earlier one can no longer be reached through getImportConfiguration.
	 */
	public MetadataImportConfiguration createMetadataImportConfiguration() throws MetadataException {
		importConfiguration = new MFSMetadataImportConfiguration(this);
		return importConfiguration;
	}

	public MetadataImportConfiguration getImportConfiguration() {
		return importConfiguration;
	}

	public String toString() {
		return name;
	}
}
