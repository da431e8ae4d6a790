package com.ibm.ims.ico.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.BoundedMultiValuedProperty;

/**
 * Extension of the <code>MultiValuedPropertyImpl</code> to supply the
 * <code>BoundedMultiValuedProperty</code> semantic.
 */
public class BoundedMultiValuedPropertyImpl extends MultiValuedPropertyImpl
		implements BoundedMultiValuedProperty {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";

	/**
	 * Only stored and reported by getBoundedSize; addValue never compares the value count against
	 * it.
	 */
	protected int size;
	/**
	 * Only reported through isAllRequired; this class does not enforce selection of children.
	 */
	protected boolean isAllRequired;

	/**
	 * Constructs a <code>BoundedMultiValuedProperty</code> with the given
	 * name, type, size, and constraint.
	 * 
	 * @param propertyName
	 *            the name of the property
	 * @param propertyType
	 *            the type of the property
	 * @param boundedSize
	 *            the size of the property
	 * @param allRequired
	 *            <code>true</code> if this property requires its sub-children
	 *            to be selected; <code>false</code> if not
	 * @throws MetadataException
	 */
	public BoundedMultiValuedPropertyImpl(String propertyName,
			Class propertyType, int boundedSize, boolean allRequired)
			throws MetadataException {
		// Duplicates start disallowed, as set in MultiValuedPropertyImpl.
		super(propertyName, propertyType);
		size = boundedSize;
		isAllRequired = allRequired;
	}

	/**
	 * @see commonj.connector.metadata.discovery.properties.BoundedMultiValuedProperty#getBoundedSize()
	 */
	public int getBoundedSize() {
		return size;
	}

	/**
	 * @see commonj.connector.metadata.discovery.properties.BoundedMultiValuedProperty#isAllRequired()
	 */
	public boolean isAllRequired() {
		return isAllRequired;
	}
}
