package com.ibm.ims.ico.emd.discovery.properties;

import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

/**
 * This class extends SingleValuedPropertyImpl to define the configuration property
 * used to specify whether to check for transaction expiration in an interaction.
 */
public class IMSTMTransExpirationProperty extends SingleValuedPropertyImpl {
  private static final String copyright = "Licensed Material - Property of Example Corp 5635-A01(C) Copyright Example Corp. 2006, 2009  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp. ";

  public static String TRANSEXPIRATION_PROPERTY_NAME = "transExpiration";
  /**
   * These strings are read from the message resource once, when the class is initialised, so later
   * locale changes do not reach them; the fields are public and not final, so any caller may
   * replace them.
   */
  public static String TRANSEXPIRATION_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString(
      "INTERACTIONSPEC_TRANSEXPIRATION_DISPLAY_NAME");
  public static String TRANSEXPIRATION_PROPERTY_DESC = MessageResource.instance().getString("INTERACTIONSPEC_TRANSEXPIRATION_DESC");

  /**
   * Constructs an IMSTMTransExpirationProperty.
   * 
   * @throws MetadataException
   *           If an error occurs.
   */
  public IMSTMTransExpirationProperty() throws MetadataException {
    // The value type is Boolean, so the property holds only true or false for expiration checking.
    super(TRANSEXPIRATION_PROPERTY_NAME, Boolean.class);
    // The name is set again with the same constant passed to the superclass.
    setName(TRANSEXPIRATION_PROPERTY_NAME);
    setDescription(TRANSEXPIRATION_PROPERTY_DESC);
    setDisplayName(TRANSEXPIRATION_PROPERTY_DISPLAY_NAME);
  }
}
