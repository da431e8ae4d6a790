/*
 * Declares a Boolean interaction spec property named CM0Response that has no display name,
 * description, default or veto check of its own.
 */
package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

public class IMSTMCM0ResponseProperty extends SingleValuedPropertyImpl {
	
	private static final String copyright = "Licensed Material - Property of Acme "
		   + "5635-A01(C) Copyright Acme Ltd. 2010 "
		   + " All Rights Reserved. US Government Users Restricted Rights - "
		   + "Use, duplication or disclosure restricted by GSA ADP Schedule "
		   + "Contract with Acme Ltd. ";

		public static String CM0RESPONSE_PROPERTY_NAME = "CM0Response";

		/**
		 * The property name is passed to the superclass constructor and then set again through
		 * setName.
		 */
		public IMSTMCM0ResponseProperty() throws MetadataException {
			super(IMSTMCM0ResponseProperty.CM0RESPONSE_PROPERTY_NAME,
					Boolean.class);
			setName(CM0RESPONSE_PROPERTY_NAME);
		}
}
