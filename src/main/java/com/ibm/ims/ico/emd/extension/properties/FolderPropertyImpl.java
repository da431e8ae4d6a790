package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Extension of the <code>SingleValuedPropertyImpl</code> to supply a
 * folder property semantic.
 */
public class FolderPropertyImpl extends SingleValuedPropertyImpl {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	/**
	 * Constructs a <code>FolderPropertyImpl</code> with the given name and type.
	 * 
	 * @param name
	 *            the name of the property
	 * @param type
	 *            the type of the property
	 * @throws MetadataException
	 */
	public FolderPropertyImpl(String name, Class type) throws MetadataException {
		super(name, type);
	}

	/**
	 * Always <code>true</code>; this property denotes a folder.
	 */
	public boolean isDirectory() {
		return true;
	}

	/**
	 * Folders have no file extensions; returns an empty array.
	 */
	public String[] getFileExtensions() {
		// A new empty array on each call, never null, so callers can loop over it without a check.
		return new String[0];
	}
}
