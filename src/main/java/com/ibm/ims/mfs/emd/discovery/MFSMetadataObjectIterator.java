/*
 * Wraps an iterator taken from the list at construction and casts each element to MetadataObject
 * in next; an element of another type fails there with a ClassCastException.
 */
package com.ibm.ims.mfs.emd.discovery;

import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectIterator;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Walks the metadata objects listed by the tree, in list order.
 */
public class MFSMetadataObjectIterator implements MetadataObjectIterator {

	private Iterator iterator;
	Logger logger;

	public MFSMetadataObjectIterator(List objects, Logger log) {
		this.iterator = objects.iterator();
		this.logger = log;
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public MetadataObject next() {
		return (MetadataObject) iterator.next();
	}
}
