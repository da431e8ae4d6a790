/*
 * Discovers MFS metadata for one connection. The constructor reads the connection's applied
 * properties: the source file list, the device character table, the host and text code pages, and
 * the download format. listMetadataObjects turns those settings into importer options and parses
 * the sources with MFSImporterSOA. It then builds one selectable operation object per MID name the
 * importer reports. Lookups by location go through a static table that every tree instance shares
 * and that addToTree fills.
 */
package com.ibm.ims.mfs.emd.discovery;

import com.ibm.etools.mfs.soa.importer.MFSImporterSOA;
import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.mfs.emd.discovery.connection.MFSMetadataConnection;
import com.ibm.ims.mfs.emd.discovery.connection.MFSOutboundConnectionType;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDeviceCharTableProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDownloadFormatProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSHostCodePageProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSPG_MFSProperties;
import com.ibm.ims.mfs.emd.discovery.properties.MFSSourceDirProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSTextCodePageProperty;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectResponse;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class MFSMetadataTree implements MetadataTree {
	private final static String copyright = "Licensed Material - Property of IBM "
			+ "5655-J38(C) Copyright IBM Corp. 2007  All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp. ";

	/**
	 * Refilled on every listMetadataObjects call, and passed as is to both the iterator and the
	 * response.
	 */
	public List objects = new ArrayList();
	public ArrayList mfsObjects;
	public MFSMetadataObject midParent = null;
	public MFSMetadataObject mid = null;
	public MFSMetadataObject modParent = null;
	public MFSMetadataObject mod = null;
	public String modObject = null;

	private static Logger logger;
	/**
	 * Static, so entries added through addToTree from any tree are visible to getMetadataObject on
	 * every instance and stay until the class is unloaded.
	 */
	private static Hashtable treeNodes = new Hashtable();

	/**
	 * Holds the download format exactly as configured. Only the exact values "text" and "binary"
	 * change the parser's binary option.
	 */
	private String MFSFormat = null;
	/**
	 * The host code page of the tree listed last; the data binding generator reads it.
	 */
	public static String hostCP = null;
	private String hostCodePage = null;
	public String textCP = null;
	private String charTabPath = null;

	public String[] midValues = null;
	public String[] modValues = null;

	public MFSMetadataConnection connection;
	/**
	 * Source file paths taken from the connection properties in stored order, handed to the parser
	 * unchanged.
	 */
	public Vector filenames = new Vector();
	public ArrayList midObjects = new ArrayList();
	public ArrayList modObjects = new ArrayList();
	public Vector midList = null;
	public Vector modList = null;
	public String modName = null;
	public String midName = null;

	/**
	 * Lives as long as this tree, so a key set by an earlier listing stays for later ones unless
	 * overwritten.
	 */
	private java.util.Hashtable options = new java.util.Hashtable();

	/**
	 * Counts from the importer's latest parse; midNameSize sizes midValues and bounds the MID
	 * loop.
	 */
	public int midNameSize;
	public int modNameSize;

	/*****************************************************************************************
	 * Create a Metadata Tree object.
	 * 
	 * @param connection
	 *            The connection.
	 ****************************************************************************************/

	public MFSMetadataTree(MetadataConnection connection) throws MetadataException {
		super();
		// The cast means the tree only works with connections opened by MFSOutboundConnectionType,
		// whose configuration object is cast back again below.
		this.connection = (MFSMetadataConnection) connection;

		try {
			// Retrieve the settings (properties) applied to the connection
			MFSOutboundConnectionType conf = (MFSOutboundConnectionType) 
				connection.getConnectionCofiguration();
			PropertyGroup pg = conf.getAppliedProperties();
			MFSSourceDirProperty mfsSrc = (MFSSourceDirProperty) pg
					.getProperty(MFSSourceDirProperty.MFS_SOURCE_DIR);
			// An unset source list leaves filenames empty; the parser is still called later with
			// that empty vector.
			if (mfsSrc.getValues() != null) {
				String[] mfsSrcFileTemp = mfsSrc.getValuesAsStrings();
				for (int i = 0; i < mfsSrcFileTemp.length; i++) {
					filenames.add(mfsSrcFileTemp[i]);
				}
			}
			MFSDeviceCharTableProperty charTab = (MFSDeviceCharTableProperty) pg
					.getProperty(MFSDeviceCharTableProperty.MFS_DEVICE_CHAR);
			if (charTab.getValue() != null) {
				charTabPath = charTab.getValueAsString();

			}
			PropertyGroup mfsPg = (PropertyGroup) pg
					.getProperty(MFSPG_MFSProperties.MFS_PROPERTY_GROUP);
			SingleValuedPropertyImpl mfsHcp = (SingleValuedPropertyImpl) mfsPg
					.getProperty(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME);
			// Keeps only the text before the first space, so "abc def" gives "abc". A value with
			// no space makes indexOf return -1; substring then throws, and the catch below turns
			// that into a MetadataException.
			if (mfsHcp.getValueAsString() != null) {
				hostCodePage = mfsHcp.getValueAsString().substring(0,
						mfsHcp.getValueAsString().indexOf(" "));
			}

			SingleValuedPropertyImpl mfsTcp = (SingleValuedPropertyImpl) mfsPg
					.getProperty(MFSTextCodePageProperty.TEXT_CODEPAGE_PROPERTY_NAME);
			if (mfsTcp.getValueAsString() != null) {
				textCP = mfsTcp.getValueAsString().substring(0,
						mfsTcp.getValueAsString().indexOf(" "));

			}

			SingleValuedPropertyImpl mfsFmt = (SingleValuedPropertyImpl) mfsPg
					.getProperty(MFSDownloadFormatProperty.DOWNLOAD_FORMAT_PROPERTY_NAME);
			if (mfsFmt.getValueAsString() != null) {
				MFSFormat = mfsFmt.getValueAsString();
			}

		} catch (Exception e) {
			// Any failure while reading the properties, whether a failed cast, a missing property
			// or the substring above, is logged as severe and rethrown, so no partly built tree is
			// returned.
			IMSTMMetadataDiscovery.getLogger().severe(e.getMessage());
			throw new MetadataException(
					e.getMessage(), e);
		}
	}

	/*****************************************************************************************
	 * No filter properties are provided.
	 * 
	 * @return null
	 ****************************************************************************************/
	public PropertyGroup createFilterProperties() {

		return null;
	}
    /**
     * Matches on the name only, ignoring the directory and letter case, so "PAY.MFS" and "pay.mfs"
     * pass and "pay.mfs.bak" does not.
     */
    public static FilenameFilter createFileNameFilter() {

		// First we need to create an anonymous FilenameFilter instance
		return new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				boolean retValue = false;
				String fileLowerCase = filename.toLowerCase();
				if (fileLowerCase.endsWith(".mfs"))
					retValue = true; // ".mfs" is an available extension
				return retValue;
			}
		};

	}

	public MetadataSelection createMetaDataSelection() {

		return new MFSMetadataSelection(logger);
	}

	public MetadataConnection getMetadataConnection() {
		return connection;

	}

	public int getSelectionStyle() {
		return 0;
	}

	/**
	 * Options must be filled before the parse, because importMFSSource hands them to the importer.
	 * The MID and MOD name lists come from MFSImporterSOA's static accessors after that parse.
	 */
	public MetadataObjectResponse listMetadataObjects(PropertyGroup props)
			throws MetadataException {
		MFSMetadataObjectIterator iterator = null;

		// Set the binary option.
		if ("text".equals(MFSFormat)) {
			// Any other format value, including null, leaves the "binary" entry as it was. That is
			// absent on a first call, or the value from an earlier listing.
			options.put("binary", new Boolean(false));
		} else {
			if ("binary".equals(MFSFormat)) {
				options.put("binary", new Boolean(true));
			}
		}

		// Set the codepage option for either text or binary.
		hostCP = hostCodePage;
		// Assigning the static hostCP here makes the last tree listed decide the value other code
		// reads.
		options.put("hostEncoding", hostCP);
		options.put("fileEncoding", textCP);

		// Parse the MFS source file(s).
		importMFSSource();

		// MIDs are displayed as Run<name_of_MID>
		midList = MFSImporterSOA.getMIDNames();
		modList = MFSImporterSOA.getMODNames();
		midNameSize = midList.size();
		modNameSize = modList.size();

		midValues = new String[midNameSize];
		// Clearing first stops a second listing on the same tree from adding duplicates of the
		// earlier MIDs.
		objects.clear();

		// Build a metadata object for each MID
		if (midNameSize > 0) {
			// Each MID becomes an operation node. For a MID named "ABC", the display name is
			// "RunABC" and the location is "ABC". The mid and midName fields end up holding the
			// last MID in the list.
			for (int i = 0; i < midNameSize; i++) {
				midValues[i] = (String) midList.elementAt(i);
				midName = midValues[i];
				mid = new MFSMetadataObject( midValues[i], logger);
				mid.setDisplayName(new StringBuffer("Run").append(midValues[i]).toString());
				mid.setMIDName(midValues[i]);
				mid.setLocation(mid.getMIDName().toString());
				mid.setHasChildren(true);
				mid.setSelectableForImport(true);
				// Add type OPERATION to let search for an operation.
				mid.setType(MetadataObject.MetadataObjectType.OPERATION);
				objects.add(mid);

			}
		}
		
		// The same list backs the iterator, and its toString becomes the response message.
		iterator = new MFSMetadataObjectIterator(objects, logger);
		return new MFSMetadataObjectResponse(objects.toString(), iterator,
				logger);
	}
	
	// Parse the MFS source file(s) and log the parser result.
	private void importMFSSource() throws MetadataException {
		
		// Need to reset the importer/parser variables so they are not 
		// inherited from a previous use during one session.
		MFSImporterSOA.reset_parsing_variables();
		// The static reset must come before this importer is built and loaded, since parser state
		// is held statically across uses.
		MFSImporterSOA importer = new MFSImporterSOA();
		importer.parserLoad(filenames, options);
		// A failed parse throws only when the output differs from the exact text "Parse succeeded
		// \n". Otherwise the failure is logged at info and the listing goes on.
		if (!importer.allPassed) {
			if (!importer.parseOutput.toString().equals("Parse succeeded \n")) {
				((importer.parseOutput)).append(
					new StringBuffer("Please remove the error file ").append(importer.resultFile)
					.append(" to continue.").toString());
				
				importer.parsing_error_messages = 
					importer.parseOutput.toString();
				
				// Notify the user via message log
				IMSTMMetadataDiscovery.getLogger().info(
					new StringBuffer("Please remove the error file ").append(importer.resultFile)
					.append(" to continue.").toString());
				
				// The message thrown is the whole parser output plus the instruction to remove the
				// result file.
				throw new MetadataException(importer.parsing_error_messages);
			}
			IMSTMMetadataDiscovery.getLogger().info(importer.parsing_error_messages);
		} else {
			if(importer.allPassed) {
				// On success the full parser output is copied into parsing_error_messages and
				// logged at info.
				importer.parsing_error_messages = 
					importer.parseOutput.toString();
				
				// Notify the user via message log
				IMSTMMetadataDiscovery.getLogger().info(importer.parsing_error_messages);
			}
		}							
	}
	
    /**
     * Looks only in the shared static table. An ID never added gives null, and a null ID makes
     * Hashtable throw NullPointerException.
     */
    public MetadataObject getMetadataObject(String objectLocationID) throws MetadataException {
		return (MetadataObject) treeNodes.get(objectLocationID);
    }
    
    protected static void addToTree(String location, MetadataObject metaObject) {
    	treeNodes.put(location, metaObject);
    }
}
