package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * Extension of the <code>SingleValuedPropertyImpl</code> to supply the
 * <code>FileProperty</code> semantic.
 */
public class FilePropertyImpl extends SingleValuedPropertyImpl {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	/**
	 * Null until setFileExtensions is called, so getFileExtensions can return null.
	 */
	private String[] extensions;

	/**
	 * Constructs a <code>FilePropertyImpl</code> with the given name and type.
	 * 
	 * @param name
	 *            the name of the property
	 * @param type
	 *            the type of the property
	 * @throws MetadataException
	 */
	public FilePropertyImpl(String name, Class type) throws MetadataException {
		super(name, type);
	}

	/**
	 * Always <code>false</code>; this property denotes a file.
	 */
	public boolean isDirectory() {
		return false;
	}

	/**
	 * Gets the file extensions accepted by this property.
	 */
	public String[] getFileExtensions() {
		return extensions;
	}

	/**
	 * Sets the file extensions accepted by this property.
	 * 
	 * @param extensions
	 */
	public void setFileExtensions(String[] extensions) {
		// The caller's array is stored as given, so later changes to that array are seen through
		// getFileExtensions.
		this.extensions = extensions;
	}
}
