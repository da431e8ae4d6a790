package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * Thrown by a vetoable listener about the change in the given event. Error code 0 refuses the
 * change; a caller that meets error code 1 keeps the value and reports the exception.
 */
public class PropertyVetoException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public PropertyVetoException(String message, PropertyEvent event) {
		// Without an error code the veto is a refusal, code 0.
		this(message, event, 0);
	}

	/**
	 * Only the message and the error code are kept.
	 */
	public PropertyVetoException(String message, PropertyEvent event, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
