/*
 * Turns parsed MFS message definitions into an XML schema and per-page field tables for one pair
 * of input and output messages. parserLoad parses source files into the static resourceSet. Schema
 * preparation reads its messages from MFSImporterSOA.resourceSet. SetSchemaDefinitions with type
 * "input" calls prepareSchemaFiles, which orders the selected messages and the chosen logical page
 * into fieldTypes, fills the MID and MOD mapping tables, and has MFSTypes2XSDCommand serialize a
 * schema into the static xsd_stream. Each SetSchemaDefinitions call then wraps that shared text in
 * a schema definition appended to list. name must be set before the input schema is built, because
 * its namespace and logical page number are read from it.
 */
package com.ibm.ims.mfs.emd.description;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.emf.mfs.MFSPackage;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.impl.MFSPackageImpl;
import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.mfs.soa.importer.MFSImporterSOA;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.SchemaDefinition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Holds the schema and field-mapping data for one MFS message pair. Several fields are static, so
 * codepage, fieldTypes, xsd_stream and resourceSet are shared by every instance; codepage and
 * fieldTypes are computed again for each schema.
 */
public class MFSDataDescriptionImpl implements DataDescription {


	private static final String copyright =
			"Licensed Material - Property of Examplesoft "
			+ "5655-J38(C) Copyright Examplesoft 2007  All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
			"with Examplesoft ";

	/**
	 * Class name reported to callers as the data binding generator; the setter can replace this
	 * default.
	 */
	String dataBindingGeneratorClassName="com.ibm.ims.mfs.emd.databinding.generator";
	private final static String DATABINDING_CLASS_NAME="com.ibm.ims.mfs.emd.databinding";
	String genericDataBindingClassName = DATABINDING_CLASS_NAME;
	QName name;
	String comment;
	HashMap dataFilesMap = new HashMap();
	/**
	 * Schema definitions appended by each SetSchemaDefinitions call, in call order, and copied
	 * into schemas on the first getSchemaDefinitions call.
	 */
	ArrayList list = new ArrayList();
	/**
	 * Array built from list once; it is not rebuilt, so definitions added later are not returned.
	 */
	SchemaDefinition[] schemas;
	/**
	 * Rebuilt by prepare_xsd_resource: the first placed message at index 0, the logical page
	 * number as an Integer at index 1, and the output message at index 2 when both messages are
	 * selected.
	 */
	protected static Vector fieldTypes = new Vector();
	/**
	 * Static target of parserLoad, so files parsed through any instance collect in one set.
	 */
	public static ResourceSet resourceSet = new ResourceSetImpl();

	/**
	 * Reset to null by prepare_xmi_information, then set from the first message field whose string
	 * type create_data_table reads.
	 */
	static String codepage = null;
	/**
	 * Input message rows keyed by message label plus "_Page" plus the 1-based logical page number;
	 * each value is a Vector of String arrays, one per field.
	 */
	Hashtable MID_mfld_dfld_mapping_table = new Hashtable();
	/**
	 * Same layout as the input table, filled from output messages.
	 */
	Hashtable MOD_mfld_dfld_mapping_table = new Hashtable();
	/**
	 * Created again on each create_data_table call and used to turn page-prefixed device field
	 * labels into Java names.
	 */
	protected GeneralUtil util = null;
	/**
	 * Static holder of the last serialized schema, read by every later SetSchemaDefinitions call
	 * of any instance; while it is still null, the content step fails inside the try and comes out
	 * as a MetadataException.
	 */
	static ByteArrayOutputStream xsd_stream = null;


	public String getDataBindingGeneratorClassName() {
		return dataBindingGeneratorClassName;
	}
	public void setDataBindingGeneratorClassName(String dataBindingGeneratorClassName) {
		IMSTMMetadataDiscovery.getLogger().info("dataBindingGenerator Classname is "+ dataBindingGeneratorClassName);
		this.dataBindingGeneratorClassName = dataBindingGeneratorClassName;
	}

	public String getGenericDataBindingClassName() {
		return genericDataBindingClassName;
	}
	public void setGenericDataBindingClassName(String genericDataBindingClassName) {
		IMSTMMetadataDiscovery.getLogger().info("genericDataBinding Classname is "+ genericDataBindingClassName);

		this.genericDataBindingClassName = genericDataBindingClassName;
	}

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		// name must not be null, because its local part and namespace are read for this log line.
		IMSTMMetadataDiscovery.getLogger().info("QName is "+ name.getLocalPart() +" " + name.getNamespaceURI());
		// The local part must end in "_Page" followed by a number, because prepare_xsd_resource
		// parses the page from it.
		this.name = name;
	}

	public DataFile[] getDataFiles() {
		// Returns null in every case, so callers get no data files from this description.
		return null;
	}

	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		IMSTMMetadataDiscovery.getLogger().info("comment is "+ comment);
		this.comment = comment;
	}

	/**
	 * Built from list on the first call and cached; with no earlier SetSchemaDefinitions call it
	 * is an empty array.
	 */
	public SchemaDefinition[] getSchemaDefinitions() {
		if (schemas == null) {
			schemas = new SchemaDefinition[list.size()];
			list.toArray(schemas);
		}
		return schemas;
	}

	/**
	 * complextypeNames must not be empty: its first element plus ".xsd" becomes the schema
	 * location, so a first name of IN1 gives IN1.xsd. Any type other than exactly "input" (the
	 * match is case-sensitive) reuses the schema already in xsd_stream.
	 */
	public void SetSchemaDefinitions(Vector complextypeNames, String type ) throws MetadataException{

		try {
			URI uri = new URI(complextypeNames.get(0).toString() + ".xsd");



			// the schema is only regenerated for the input message; output reuses it
			if (type.equals("input")){
				prepareSchemaFiles(complextypeNames);
			}

			MFSSchemaDefinitionImpl xsddef = new MFSSchemaDefinitionImpl();
			xsddef.setLocation(uri);
			xsddef.setNamespace("http://www.MFSSOA.com/schemas/MFSSOAInterface");
			// Reads the static xsd_stream, so this content is whatever the most recent input call
			// serialized.
			xsddef.setContent(xsd_stream.toString());
			list.add(xsddef);
		}

		catch(Exception e) {
			IMSTMMetadataDiscovery.getLogger().severe("Unable to create defintions" + e.getMessage());
			throw new MetadataException("Unable to create definitions " + e.getMessage(),e);
		}
	}

	/**
	 * A failure during generation is logged and thrown as a MetadataException.
	 */
	protected void prepareSchemaFiles(Vector  complextypeNames) throws MetadataException {

		// The schema is written here and moved to xsd_stream only after serialization succeeds, so
		// a failure keeps the earlier schema.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// The order is required: these two calls fill fieldTypes, both mapping tables and
			// codepage, and the command constructor takes all of them.
			prepare_xsd_resource(complextypeNames);
			prepare_xmi_information();
			MFSTypes2XSDCommand mfstypes2xsdcommand = new  MFSTypes2XSDCommand(fieldTypes, MID_mfld_dfld_mapping_table, MOD_mfld_dfld_mapping_table, codepage);
			// the schema's target namespace is the namespace of this description's name
			mfstypes2xsdcommand.setSchemaTargetNS(name.getNamespaceURI());
			// importTypes builds the schema in the static MFSTypes2XSDCommand.xsdSchema, whose
			// element is then written out as UTF-8 text.
			mfstypes2xsdcommand.importTypes();
			XSDResourceImpl.serialize(baos, MFSTypes2XSDCommand.xsdSchema.getElement(), "UTF-8");



		}catch (Exception e) {
			IMSTMMetadataDiscovery.getLogger().severe("Unable to create schema files");
			throw new MetadataException("Unable to create schema files " + e, e);
		}

		xsd_stream = baos;


	}

	/**
	 * Walks every resource in MFSImporterSOA.resourceSet, not only the selected messages, and
	 * files each message's page rows into the MID or MOD table by message type. Existing entries
	 * stay; a page key seen again is replaced.
	 */
	private void prepare_xmi_information(){
		// the code page of the messages parsed now, not of an earlier parse
		codepage = null;
		Iterator iterator = MFSImporterSOA.resourceSet.getResources().iterator();
		Resource res = null;
		List list;
		MFSMessage message	=	null;

		EPackage.Registry reg = EPackage.Registry.INSTANCE;
		MFSPackage mfsPackage = (MFSPackage)reg.getEPackage("MFS.xmi");

		while (iterator.hasNext())
		{
			res = (Resource)iterator.next();
			list = res.getContents();

			// The first MFSMessage among the resource's root contents is taken as that resource's
			// message.
			message = (MFSMessage)EcoreUtil.getObjectByType(list,
					mfsPackage.getMFSMessage());


			// messages without a type or with type 0 are input (MID) messages
			if ((message.getType() == null) || (message.getType()==MFSMessageType.INPUT))
			{

				create_data_table(message,MID_mfld_dfld_mapping_table);


			}
			else
			{
				create_data_table(message,MOD_mfld_dfld_mapping_table);

			}



		}

	}
	/**
	 * Stores one Vector of rows per logical page in table under label_PageN. A literal message
	 * field with no device fields gives a 5-element row: null name, length, literal, label and
	 * justify flag. Each device field of a message field gives a 10-element row: name, length,
	 * literal, system literal, label, data length, attribute flag, extended attribute byte count,
	 * fill and justify flag. A message field with three device fields therefore adds three rows.
	 */
	private void create_data_table(MFSMessage message, Hashtable table){
		Vector mfld_list = new Vector();
		Iterator lpage_iterator;
		Iterator seg_iterator;
		Iterator mfld_iterator;
		int logical_page_number = 0;

		MFSLogicalPage lpage;
		MFSSegment segment;
		MFSMessageField mfld;

		util = new GeneralUtil();
		lpage_iterator = message.getLogicalPages().iterator();
		// The loop counts by size while advancing the iterator, so each logical page is visited
		// once and logical_page_number equals i+1.
		for(int i=0; i<message.getLogicalPages().size(); i++)
		{
			logical_page_number = logical_page_number + 1;
			lpage = (MFSLogicalPage) lpage_iterator.next();
			seg_iterator = lpage.getSegments().iterator();

			while (seg_iterator.hasNext())
			{
				segment = (MFSSegment) seg_iterator.next();
				mfld_iterator = segment.getMessageFields().iterator();
				while (mfld_iterator.hasNext())
				{
					mfld = (MFSMessageField) mfld_iterator.next();
					// The codepage is taken from the first message field seen in any message of
					// this parse. Later fields with another codepage do not change it.
					if(codepage==null){
						// Expects a SimpleInstanceTD whose shared type is a StringTD; any other
						// type fails the cast.
						SimpleInstanceTD inst_td = (SimpleInstanceTD) mfld.getInstanceTDBase();
						StringTD st_td = (StringTD) inst_td.getSharedType();
						codepage = st_td.getCodepage();
					}

					// literal fields not mapped to any device field
					if (mfld.isSetLiteral() && mfld.getDeviceFields().size()==0 )
					{

						String[] mfld_properties = new String[5];
						mfld_properties[0] =null;


						// Without a length, the literal's own length is used, so literal ABC with
						// length 0 gives "3".
						if (mfld.getLength()!= 0 )
							mfld_properties[1] = Integer.toString(mfld.getLength());
						else
							mfld_properties[1] = Integer.toString(mfld.getLiteral().length());

						mfld_properties[2] = mfld.getLiteral();

						if (mfld.isSetLabel())
							mfld_properties[3] = mfld.getLabel();

						if (mfld.isSetJustify())
						{
							// Any justify value other than right (compared ignoring case) is
							// recorded as L; an unset justify leaves the slot null.
							if (mfld.getJustify().getName().equalsIgnoreCase("right"))
								mfld_properties[4] = "R";
							else
								mfld_properties[4] = "L";
						}

						mfld_list.add(mfld_properties);
					}




					Iterator dfld_iterator = mfld.getDeviceFields().iterator();

					while (dfld_iterator.hasNext())
					{
						MFSDeviceField dfld = (MFSDeviceField) dfld_iterator.next();

						String[] mfld_properties = new String[10];



						// A field on the second of several physical pages with label NAME is named
						// from "PP2_NAME" converted by GeneralUtil; -1 keeps the plain device
						// field label.
						int ppnum = getPhysicalPageNumber(message, dfld);
						 if (ppnum != -1)  {
							 mfld_properties[0] = util.getUnicodeJavaNameFromXMLName("PP"+getPhysicalPageNumber(message, dfld)+ "_" +dfld.getLabel());
						 }
						 else
							 mfld_properties[0] = dfld.getLabel();

						 // The message field's length wins when set; otherwise the device field's
						 // length is used.
						 if (mfld.isSetLength())
							 mfld_properties[1] = Integer.toString(mfld.getLength());
						 else
							 mfld_properties[1] = Integer.toString(dfld.getLength());

						 if (mfld.isSetLiteral())
							 mfld_properties[2] = mfld.getLiteral().toString();

						 if (mfld.isSetSystemLiteral())
							 mfld_properties[3] = mfld.getSystemLiteral().toString();

						 if (mfld.isSetLabel())
							 mfld_properties[4] = mfld.getLabel();

						 // Data length is filled only for fields with attributes. With a set
						 // length, the attribute bytes are subtracted through getDataLength;
						 // otherwise the device field length is used unchanged.
						 if (mfld.isSetAttributes() || mfld.isSetExtendedAttributes())
						 {
							 if (mfld.isSetLength())
								 mfld_properties[5] = Integer.toString(getDataLength(mfld.getLength(),mfld.isSetAttributes(),mfld.getExtendedAttributes()));
							 else
								 mfld_properties[5] = Integer.toString(dfld.getLength());
						 }

						 if (mfld.isSetAttributes())
							 mfld_properties[6] = "yes";
						 else
							 mfld_properties[6] = "no";

						 if (mfld.isSetExtendedAttributes())
							 mfld_properties[7] = Integer.toString((mfld.getExtendedAttributes()*2));
						 else
							 mfld_properties[7] = "0";

						 if (mfld.isSetFill())
							 mfld_properties[8] = mfld.getFill();

						 if (mfld.isSetJustify())
						 {
							 if (mfld.getJustify().getName().equalsIgnoreCase("right"))
								 mfld_properties[9] = "R";
							 else
								 mfld_properties[9] = "L";
						 }

						 mfld_list.add(mfld_properties);
					}
				}
			}
			// The key uses the page's 1-based position, so label OUT1 on its second logical page
			// gives OUT1_Page2.
			String key = message.getLabel()+"_Page"+logical_page_number;

			table.put(key, mfld_list);
			// Each page gets a new Vector, so the list stored for one page does not also collect
			// the next page's rows.
			mfld_list = new Vector();

		}



	}

	// length without the attribute bytes: 2 for modifiable attributes, 2 per extended attribute
	private int getDataLength(int totalLength,
			boolean	modifyAttributesAllowed, int number_of_extended_attributes){
		// For example, a total of 20 with modifiable attributes and 2 extended attributes gives
		// 20-2-4 = 14, and with modifiable attributes but no extended ones 20-2 = 18.
		if (modifyAttributesAllowed && number_of_extended_attributes >0)
			return totalLength - 2  - (2*number_of_extended_attributes);
		else if (!modifyAttributesAllowed && number_of_extended_attributes >0)
			return totalLength - (2*number_of_extended_attributes) ;
		else if (modifyAttributesAllowed)
			return totalLength - 2;
		else
			return totalLength;
	}
	// returns -1 when the field is not on a device page with more than one physical page, as the
	// schema names the fields of such a page without a PP prefix
	private int getPhysicalPageNumber(MFSMessage message, MFSDeviceField target_dfld) {

		MFSDevice		device;
		MFSDivision 	division;
		MFSDevicePage 	dpage;
		MFSPhysicalPage ppage;
		MFSDeviceField 	dfld;
		int 			ppage_number = 0;

		// Searches every device, division and device page of the message's format, and returns on
		// the first match.
		Iterator device_iterator = message.getFormat().getDevices().iterator();
		while (device_iterator.hasNext())
		{
			device	= (MFSDevice)device_iterator.next();
			Iterator division_iterator = device.getDivisions().iterator();
			while (division_iterator.hasNext())
			{
				division = (MFSDivision)division_iterator.next();
				Iterator dpage_iterator = division.getDevicePages().iterator();
				while (dpage_iterator.hasNext())
				{
					dpage = (MFSDevicePage)dpage_iterator.next();
					// Numbering restarts for each device page, so the result is the field's
					// 1-based position within its own device page.
					ppage_number = 0;
					Iterator ppage_iterator = dpage.getPhysicalPages().iterator();
					if (dpage.getPhysicalPages().size() > 1)
						{
							while (ppage_iterator.hasNext())
							{
								ppage_number = ppage_number + 1;
								ppage = (MFSPhysicalPage)ppage_iterator.next();
								Iterator dfld_iterator = ppage.getDeviceFields().iterator();
								while (dfld_iterator.hasNext())
								{
									dfld = (MFSDeviceField)dfld_iterator.next();
									// The match is by object identity, not by label, so only this
									// exact device field instance counts.
									if (dfld == target_dfld)
										return ppage_number;
								}

							}
						}
				}
			}
		}

		return -1;

	}
	/**
	 * Places into a new fieldTypes the messages from MFSImporterSOA.resourceSet whose labels match
	 * a selected name, ignoring case.
	 */
	private void prepare_xsd_resource(Vector selected_messageNames){
		fieldTypes =	new Vector();
		Iterator iterator = MFSImporterSOA.resourceSet.getResources().iterator();
		Resource res = null;
		List list;
		boolean lpage_set = false;
		MFSMessage message	=	null;
		String messageName;
		String selected_messageName;
		EPackage.Registry reg = EPackage.Registry.INSTANCE;
		MFSPackage mfsPackage = (MFSPackage)reg.getEPackage("MFS.xmi");



		boolean input_in = false;
		fieldTypes.setSize(0);

		while (iterator.hasNext())
		{
			res = (Resource)iterator.next();
			list = res.getContents();

			message = (MFSMessage) EcoreUtil.getObjectByType(list,
					mfsPackage.getMFSMessage());
			messageName = message.getLabel();


			// input message goes first, output message after it
			for(int i =0; i<selected_messageNames.size();i++)
			{
				selected_messageName = selected_messageNames.get(i).toString();
				if (selected_messageName.equalsIgnoreCase(messageName))
				{
					// An output message met first goes to index 0; a later input is inserted at 0
					// and pushes it to 1. An output met after an input goes straight to index 1.
					if ((message.getType() == null) || (message.getType()==MFSMessageType.INPUT)){
						fieldTypes.add(0,message);
						input_in = true;
					}
					else{

						if (input_in){
							fieldTypes.add(1,message);
						}
						else
						{
							fieldTypes.add(0,message);

						}
					}
				}
			}
		}
		// The logical page the user chose, which getInputComplexTypeName put after "_Page" in
		// this description's name, goes at index 1. When both messages are present, this pushes
		// the output message to index 2.
		if (!lpage_set) {
			String typeName = name.getLocalPart();
			// The page is the text after the last "_Page" in name's local part, so IN1_Page3 gives
			// 3. At least one message must have matched, or inserting at index 1 fails, and
			// non-numeric text there makes Integer.valueOf throw.
			fieldTypes.add(1, Integer.valueOf(typeName.substring(typeName.lastIndexOf("_Page") + 5)));
			lpage_set = true;
		}

	}

	/**
	 * Parses each MFS source file into the static resourceSet. A failure in one file is recorded,
	 * and parsing continues with the remaining files; then the summary is thrown as a
	 * MetadataException.
	 */
	public void parserLoad(Vector filenames,Hashtable options) throws MetadataException{

		boolean allPassed = true;
		boolean parse_warnings = false;
		String currentFile = "";
		Vector parseResult = new Vector();
		StringBuffer parseOutput = new StringBuffer();

		// collects the parser's log output so warnings can be detected
		class MyOutStream extends OutputStream  {
			final MFSDataDescriptionImpl owner;
			private StringBuffer sb;
			public MyOutStream(MFSDataDescriptionImpl impl) {
				super();
				owner = impl;
				sb = new StringBuffer();
			}
			/**
			 * flush clears the buffer, so a flush by the PrintStream can discard text before
			 * getValue reads it. It is also called before each file, so only that file's output
			 * counts as its warnings.
			 */
			public void flush() {
				sb.delete(0, sb.length());
				sb.setLength(0);
			}


			public String getValue() {
				return sb.toString();
			}
			/**
			 * Each byte is appended as one char by its numeric value.
			 */
			public void write(int b) {
				sb.append((char)b);
			}
		}

		MFSParser parser = new MFSParser();

		// Registers the type-descriptor and MFS packages and maps the xmi extension to the XMI
		// factory before any file is parsed.
		TDLangPackageImpl.init();
		MFSPackageImpl.init();


		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());

		MyOutStream outStream = new MyOutStream(this);
		PrintStream ps = new PrintStream(outStream);
		if (ps != null) {
			// The caller's options map is changed in place, so the parser prints to this stream;
			// whatever it prints is what counts as a warning.
			options.put("logStream", ps);
		}

		for (int i =0; i<filenames.size();i++)
		try {

			currentFile = (String)filenames.get(i);
			outStream.flush();
			FileInputStream fileInputStream = new FileInputStream(new File(currentFile));
			try {
				// Every file loads into the one static resourceSet.
				parser.load(resourceSet, null, fileInputStream, options);
			} finally {
				fileInputStream.close();
			}

			// Any text written by the parser for this file marks it as a warning, even when the
			// load succeeded.
			String warning = outStream.getValue();
			if (warning.length()!=0){
				parseResult.add(new String[]{"Warning",currentFile,warning});
				parse_warnings = true;
			}
			else{
				parseResult.add(new String[]{"Success", currentFile});
			}
		}
		catch (OutOfMemoryError e) {
			// Out of memory only logs and clears allPassed; no parseResult entry is added, so the
			// summary does not name this file.
			allPassed = false;
			IMSTMMetadataDiscovery.getLogger().severe("Out of memory error occurred. This might resulted from an overwhelming large set of MFS source files being parsed.");
			IMSTMMetadataDiscovery.getLogger().fine("Try re-running step 1 again. Try parsing smaller set of MFS source files.");
		}
		catch (java.io.FileNotFoundException e) {
			allPassed = false;
			IMSTMMetadataDiscovery.getLogger().severe("IXFU003I: File not found.  See parse.log.");
			parseResult.add(new String[]{"Not Found", currentFile});
		}
		catch (com.ibm.etools.mfs.importer.ParseException e) {
			allPassed = false;
			IMSTMMetadataDiscovery.getLogger().severe("IXFU004E: Parse exception.  See parse.log.");
			parseResult.add(new String[]{"ParseErr", currentFile,  e.toString()});
		}
		catch (com.ibm.etools.mfs.importer.TokenMgrError e) {
			allPassed = false;
			IMSTMMetadataDiscovery.getLogger().severe("IXFU005E: Parse error.  See parse.log.");
			parseResult.add(new String[]{"ParseErr", currentFile, e.toString()});
		}
		catch (Throwable e)
		{
			allPassed = false;
			IMSTMMetadataDiscovery.getLogger().severe("IXFU006E: Throwable parse error.  See parse.log.");
			e.printStackTrace();
			parseResult.add(new String[]{"Throwable", currentFile, e.toString()});
		}

		// The status line comes first: success, success with warnings, or failure if any file
		// reached a catch.
		if (allPassed == true) {
			if (parse_warnings == false)
				parseOutput.append("Parse succeeded " + "\n");
			else
				parseOutput.append("Parse succeeded with warnings " + "\n");
		}
		else
			parseOutput.append("Parse failed " + "\n");

		// Adds one line per recorded file in parse order; warning and error lines end with the
		// message text and add no newline of their own.
		for (Enumeration singleResult = parseResult.elements(); singleResult.hasMoreElements();)
		{
			String[] result = (String[])singleResult.nextElement();
			if (result[0].equals("Success"))
				parseOutput.append(result[1] + " parsed successfully " + "\n");
			else if (result[0].equals("Warning"))
				parseOutput.append(result[1] + " Returned a warning message: " + result[2]);
			else if (result[0].equals("ParseErr"))
				parseOutput.append(result[1] + " Returned a parse error: " + result[2]);
			else if (result[0].equals("Throwable"))
				parseOutput.append(result[1] + " Returned a throwable error: " + result[2]);
			else if (result[0].equals("Not Found"))
				parseOutput.append(result[1] + " not found " + "\n");
		}
		// Warnings alone do not throw, and the built summary is dropped when every file passed.
		if (allPassed == false)
		{
			throw new MetadataException(parseOutput.toString());
		}

	}

}
