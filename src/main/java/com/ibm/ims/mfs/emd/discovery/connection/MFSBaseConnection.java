package com.ibm.ims.mfs.emd.discovery.connection;

import java.util.logging.Logger;

/**
 * Base of the MFS connection classes; holds the logger they share.
 */
public abstract class MFSBaseConnection {

	/**
	 * Set once by the constructor and used by the subclasses.
	 */
	protected Logger logger;

	public MFSBaseConnection(Logger logger) {
		this.logger = logger;
	}
}
