package com.ibm.ims.mfs.emd.extension.properties;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lazily created holder of one shared resource bundle; when the bundle is missing, lookups fall
 * back to returning the key itself.
 */
public class MessageResource {
	
  private static final String copyright =
	  "Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
	  " All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or " +
	  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";
  private static MessageResource instance = null;
  private static ResourceBundle bundle;

  public static final String ERR_INVALID_VALUE = "Invalid value";

  private MessageResource() {
    try {
      bundle = ResourceBundle.getBundle("com.ibm.ims.mfs.emd.extension.properties.MessageResource");
    }
    catch (MissingResourceException x) {
      // A null bundle makes the single-argument getString echo the key instead of failing.
      bundle = null;
    }
  }

  /**
   * Returns singleton instance of MessageResource class. The actual log messages have to be defined in property resource
   * bundle.
   */
  public static MessageResource instance() {
    // Unsynchronized, so two threads racing here can each construct an instance and reload the
    // bundle.
    if (instance == null) {
      instance = new MessageResource();
    }
    return instance;
  }

  /**
   * @return log message
   * @param key - unique key for the message.
   */
  public String getString(String key) {
    try {
      // Missing bundle or missing key both yield the key, so callers always get a non-null string
      // for a non-null key.
      return bundle != null ? bundle.getString(key) : key;
    }
    catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * @return formatted message that contains substituted values
   * @param key - unique key of the parametrized message
   * @param arg - array of values to replace in pattern
   */
  public final String getString(String key, Object[] arg) {
    // Like the single-argument form, a missing bundle or key gives the key as the pattern.
    String basemsgfmt = getString(key);
    try {
      MessageFormat msgfmt = new MessageFormat(basemsgfmt);
      return msgfmt.format(arg);
    }
    catch (IllegalArgumentException exc) {
      // A malformed pattern is returned unformatted rather than failing.
      return basemsgfmt;
    }
  }
}
