package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;

import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * Callback through which a listener can refuse a property change, or force a revert, by throwing
 * PropertyVetoException.
 */
public interface IVetoableChangeListenerInterface {
	
	String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";
		
	/**
	 * An implementation method that is notified when a property changes. The
	 * change can be vetoed as evidenced by the <code>PropertyVetoException</code>.
	 * 
	 * @param evt
	 *    the property change event
	 * @throws PropertyVetoException
	 *    (veto) A veto is evidenced by the throw of an exception. A veto of the
	 *    value change can be achieved by throwing a <code>PropertyVetoException</code>
	 *    in a vetoable change listener.
	 *    <p>A reversion operation can be achieved by throwing an exception with a
	 *    particular error code and New Value you wish set on the property. The property
	 *    is set to the value then an exception is thrown to warn the user of the reversion.
	 *    <p><b>Note:</b> You may want to use <code>PropertyVetoException(String,PropertyEvent)</code>
	 *    in order to provide a meaningful message to the user.
	 */
	void vetoableChange(PropertyEvent evt) throws PropertyVetoException;

}
