package com.ibm.ims.ico.emd.extension.properties;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Simple resource bundle for the properties package.
 */
public class MessageResource {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";
	private static MessageResource instance;
	private static ResourceBundle bundle;

	/**
	 * A missing bundle leaves bundle null, so getString(String) returns the key itself instead of
	 * failing.
	 */
	private MessageResource() {

		try {
			bundle = ResourceBundle.getBundle("com.ibm.ims.ico.emd.extension.properties.MessageResource"); //$NON-NLS-1$

		} catch (MissingResourceException x) {
			bundle = null;

		}
	}

	/**
	 * Gets the instance of this singleton.
	 * 
	 * @return the <code>MessageResource</code> instance
	 */
	public static MessageResource instance() {
		// Lazy creation without synchronization, so two threads racing on the first call can each
		// build an instance.
		if (instance == null) {
			instance = new MessageResource();
		}
		return instance;
	}

	/**
	 * Gets the localized string for the specified key
	 * 
	 * @param key
	 * @return the localized string
	 */
	public String getString(String key) {
		try {
			// Falls back to the key when there is no bundle or no entry for the key, so callers
			// always get a non-null string.
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Gets the String for the resource indicated by <code>key</code>. The
	 * <code>arg</code> parameters are inserted into the message. Any object in
	 * the <code>arg</code> array can be <code>null</code>.
	 * <p>
	 * Example: <br>
	 * <code>"text before argument-begin{0}argument-end text after argument"</code>
	 * 
	 * @param key
	 *            The String key identifier.
	 * @param arg
	 *            The variable argument fields to insert into the String, formatted
	 *            with Java standard formatting.
	 */
	public final String getString(String key, Object[] arg) {
		String msgfmt;
		String basemsgfmt;

		// Get message format and then argument
		basemsgfmt = getString(key);
		MessageFormat msgfmtbuf;
		try {
			msgfmtbuf = new MessageFormat(basemsgfmt);
			msgfmt = msgfmtbuf.format(arg);
		} catch (IllegalArgumentException exc) {
			// A malformed pattern or an unsuitable argument gives the raw pattern text with no
			// arguments filled in.
			msgfmt = basemsgfmt;
		}

		return msgfmt;
	}
	public static final String ERR_INVALID_VALUE = "ERR_INVALID_VALUE"; //$NON-NLS-1$
}
