/*
 * Contract for listeners that may refuse a property change: vetoableChange receives the proposed
 * change as a PropertyEvent and throws PropertyVetoException to reject it.
 */
package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyEvent;

public interface IVetoableChangeListenerInterface {
	
	static final String copyright =
        "Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
        " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";
	
	void vetoableChange(PropertyEvent event) throws PropertyVetoException;
}
