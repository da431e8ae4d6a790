/*
 * Looks up message text in two resource bundles. One is an adapter bundle named from the package
 * name plus ".EMD", so "com.x" gives "com.x.EMD"; the other is a fixed base bundle. The
 * constructor loads both for the given locale, or for the default locale when it is null. Both
 * getters ask the adapter bundle first and fall back to the base bundle when the adapter bundle is
 * absent or lacks the key.
 */
package com.ibm.ims.mfs.emd.extension.properties;

import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PropertiesResourceBundle {

	
	private static final String copyright =
        	"Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
        	" All Rights Reserved. " +
        	"US Government Users Restricted Rights - Use, duplication or " +
        	"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";
	 
  private static final String LOG_FILE_PREFIX = ".EMD";  
  private String adapterLogResourceBundleName;
  private ResourceBundle adapterLogResourceBundle; 
  private final String baseLogResourceBundleName = "com.ibm.ims.mfs.emd.discovery.properties.EMD";
  private ResourceBundle baseLogResourceBundle;
  private Locale locale;
	
  public PropertiesResourceBundle(String adapterPackageName, Locale initLocale) throws MissingResourceException{  
    adapterLogResourceBundleName = adapterPackageName + LOG_FILE_PREFIX;
    locale = initLocale;
    
    if (locale == null) {
      locale = Locale.getDefault();  
    }  
    
    try {
      if (adapterLogResourceBundleName != null){
        adapterLogResourceBundle = ResourceBundle.getBundle(adapterLogResourceBundleName, locale);  
      }  
    }
    catch(Exception e) {
      // A missing adapter bundle is only logged, leaving the field null so lookups go straight to
      // the base bundle.
      IMSTMMetadataDiscovery.getLogger().severe(e.getMessage());
    }
    
    try {
      if (baseLogResourceBundleName != null){
        baseLogResourceBundle = ResourceBundle.getBundle(baseLogResourceBundleName, locale);
      }  
    }	
    catch(Exception e) {
    	// If the base bundle cannot be loaded for the locale, it is loaded again for the default
    	// locale.
    	baseLogResourceBundle = ResourceBundle.getBundle(baseLogResourceBundleName, Locale.getDefault());
    }  
	}
  
  public String getMessage(String messageKey) {
    String message = null;
	  
    try {
      // With no adapter bundle the message stays null and the base bundle is asked below.
      message = adapterLogResourceBundle != null ? adapterLogResourceBundle.getString(messageKey) : null;
    }
    catch(MissingResourceException e) {
      // A key missing from the adapter bundle is logged and message stays null, so the base bundle
      // is tried.
      IMSTMMetadataDiscovery.getLogger().severe("error getting property name");
    }
    
    if(message == null || message.equals(null)) { 
      // If the base bundle also lacks the key, getString throws MissingResourceException to the
      // caller.
      message = baseLogResourceBundle.getString(messageKey);
    }
	    
    return message;  
  }
  
  public String getMessageDescription(String messageKey) {
    String message = null;
    
    try {
      message = adapterLogResourceBundle != null ? adapterLogResourceBundle.getString(messageKey) : null;
    }
    catch(MissingResourceException e) {
      IMSTMMetadataDiscovery.getLogger().severe("error getting message description for key " + messageKey);        
    }
    
    if (message == null || message.equals(null)) {
      message = baseLogResourceBundle.getString(messageKey);
    }
      
    return message; 
  }

}
