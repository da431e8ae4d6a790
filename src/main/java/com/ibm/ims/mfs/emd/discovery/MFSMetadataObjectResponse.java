/*
 * Holds the result of a metadata listing: a message, the iterator over the listed objects and a
 * logger, all set through the constructor. Callers get the objects back through the iterator.
 */
package com.ibm.ims.mfs.emd.discovery;

import commonj.connector.metadata.discovery.MetadataObjectIterator;
import commonj.connector.metadata.discovery.MetadataObjectResponse;

import java.util.ArrayList;
import java.util.logging.Logger;

public class MFSMetadataObjectResponse implements MetadataObjectResponse {
	private final static String copyright = "Licensed Material - Property of IBM "
		+ "5655-J38(C) Copyright IBM Corp. 2007  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp. ";
	
	String message = null;
	/**
	 * Starts empty and is replaced only through setObjects, which swaps in the caller's list
	 * rather than copying it. The iterator is handed in separately and is not built from this
	 * list.
	 */
	ArrayList objects = new ArrayList();
	MetadataObjectIterator iterator = null;
	Logger logger;

	public MFSMetadataObjectResponse(String msg, MFSMetadataObjectIterator iter, Logger log) {
		this.message = msg;
		this.iterator = iter;
		this.logger = log; 
	}

	public MetadataObjectIterator getObjectIterator() {
		return this.iterator;
	}
	
	public String getMessage() {
		return null;
	}
	
	public void setObjects(ArrayList theobjects) {
		this.objects = theobjects;
	}
}
