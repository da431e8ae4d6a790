/*
 * Turns the annotation text attached to an EMF class and its structural features into lookup
 * tables that a data binding generator queries for the layout of each message field. The
 * constructor reads the first detail of the root class's first annotation line by line and fills
 * tables of start positions, system literals, literals, lengths, fill characters and
 * justification, which no other method here modifies. The per-element getters instead rescan the
 * matching feature's annotation into the shared appinfo table on every call, so each result must
 * be read before the next such call. Values are pulled out by plain text search and by splitting
 * on double quotes, which makes the presence and order of attributes on each line significant.
 */
package com.ibm.ims.mfs.emd.databinding.generator;

import com.ibm.ims.mfs.emd.description.GeneralUtil;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataTree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;

public class MFSDataBindingGenerationAdapter
{

	private static final String copyright = "Licensed Material - Property of IBM 5655-J38(C) Copyright IBM Corp. 2007  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp. ";

	private EClass           rootClass_              = null;

	/**
	 * Dotted name whose last segment getClassName returns.
	 */
	private String           qualifiedClassName_     = null;

	private EReference       classReference_         = null;

	private boolean          importJavaMath_         = false;

	private String           className_              = null;

	private String           packageName_            = null;

	private String           targetNamespace_        = null;

	private String           schemaTypeName_         = null;

	private String           packageExtension_       = null;

	/**
	 * Scratch table for one feature, replaced by every getter that calls
	 * generateHashtableForAppinfo; empty when no feature matched.
	 */
	private Hashtable         appinfo;

	/**
	 * Holds only the logical page length and the length of the literal field without a device
	 * field, under the fixed keys read by getTotalLength and getTranCodeLiteralLengthValue.
	 */
	private Hashtable         complexTypeAppinfo;

	/**
	 * Every key is lowercased; a literal field with a device field is entered twice, under the
	 * device field name and under the literal text.
	 */
	public Hashtable           InputStartPositionTable = null;

	private Hashtable         OutputStartPositionTable = null;

	/**
	 * Lowercased field name to its system literal value, which getSDATE returns.
	 */
	private Hashtable         SystemLiteralTable       = null;

	/**
	 * The three mfld tables are keyed by the name exactly as extracted, without lowercasing, so
	 * lookups through getDataSizeValueOfElement, getFillCharacter and getJustification are case
	 * sensitive.
	 */
	private Hashtable         mfldDataLengthTable      = null;

	private Hashtable         mfldFillCharTable        = null;

	private Hashtable         mfldJustTable            = null;

	/**
	 * Field name to literal text; the literal without a device field is stored under the key
	 * "trancode".
	 */
	private HashMap           MfldLiteralMap          = null;

	private HashMap           MfldLengthMap           = null;

	private String            hostcodepage			  = null;

    /**
     * Grows by one entry for each literal line, in the same step as MfldLengthVector, so the two
     * vectors stay index-aligned in annotation order.
     */
    public Vector             MfldLiteralVector        = null;

    public Vector             MfldLengthVector         = null;

    /**
     * Literal text of the most recent literal field without a device field; set as a side effect
     * of extractKey.
     */
    private String       trancodeLiteral          = null;

	/**
	 * Literal text of the most recent literal line, set by extractKey and read by
	 * interpretComplexType right after that call.
	 */
	private String        mfldLiteral              = null;

	private GeneralUtil        util                     = null;

	/**
	 * Becomes true once any literal message field line has been parsed.
	 */
	public  boolean      InitialLiteralValueExists;
	
	/**
	 * Replaced by getDateFormat for each recognised system literal and left unchanged otherwise.
	 */
	public SimpleDateFormat simpleDateFormatter      = null;
	
	public DecimalFormat decimalFormatter            = null;
	
	public MFSDataBindingGenerationAdapter(EClass rootClass,
			String qualifiedClassName, EReference classReference,
			String targetNamespace, String schemaTypeName, String packageExtension)
	{

		rootClass_ = rootClass;
		qualifiedClassName_ = qualifiedClassName;
		classReference_ = classReference;
		targetNamespace_ = targetNamespace;
		schemaTypeName_ = schemaTypeName;
		packageExtension_ = packageExtension;
		util = new GeneralUtil();
		InitialLiteralValueExists = false;
		// The code page is copied once here, so a later change to the static value does not reach
		// this instance.
		hostcodepage = MFSMetadataTree.hostCP;
		
		// Parsing runs at construction so every table exists before any getter is called; the root
		// class must carry at least one annotation with at least one detail entry.
		generateHashTableForAppinfoOfComplexType();
	}

	/**
	 * Expects the key already lowercased, since keys are stored lowercased.
	 */
	public boolean isSystemLiteral(String dfld)
	{

		if (SystemLiteralTable.containsKey(dfld))
			return true;
		else
			return false;
	}

	private void generateHashtableForAppinfo(String element)
	{
		// Joins all underscore-separated parts: a_b_c becomes abc. The result is then compared to
		// feature names ignoring case.
		StringTokenizer st = new StringTokenizer(element, "_");

		if (st.countTokens() > 1)
			element = element.replace("_", "");

		// If no feature matches, appinfo is empty, so the getters below return null.
		appinfo = new Hashtable();
		// Only the first feature whose name matches is used; its first annotation and that
		// annotation's first detail entry supply the text.
		for (Iterator sfIterator = rootClass_.getEStructuralFeatures()
				.iterator(); sfIterator.hasNext();)
		{
			EStructuralFeature sf = (EStructuralFeature) sfIterator.next();

			if (sf.getName().equalsIgnoreCase(element))
			{
				EList annotation_list = sf.getEAnnotations();
				EAnnotation annotation = (EAnnotation) annotation_list.get(0);

				EMap details_map = annotation.getDetails();
				EStringToStringMapEntryImpl detail = (EStringToStringMapEntryImpl) details_map
						.listIterator().next();
				interpretAppinfo(detail.getTypedValue());
				break;
			}
		}
	}

	/**
	 * Feeds the first detail value of the root class's first annotation to interpretComplexType.
	 */
	private void generateHashTableForAppinfoOfComplexType()
	{

		EAnnotation annotation = rootClass_.getEAnnotations()
				.get(0);

		EMap details_map = annotation.getDetails();
		EStringToStringMapEntryImpl detail = (EStringToStringMapEntryImpl) details_map
				.listIterator().next();
		interpretComplexType(detail.getTypedValue());
	}

	/**
	 * Each message field line goes to one branch, tested in order: system literal first, then
	 * fields without a literal attribute, then literal fields. Lines matching no branch are
	 * ignored, and because every test requires an index above 0, a tag at the very start of a line
	 * is not matched. A repeated key overwrites the earlier entry in the tables.
	 */
	private void interpretComplexType(String anno_data)
	{
		complexTypeAppinfo = new Hashtable();
		
		InputStartPositionTable = new Hashtable();
		
		OutputStartPositionTable = new Hashtable();
		
		SystemLiteralTable = new Hashtable();
		
		MfldLiteralMap = new HashMap();
		
		MfldLengthMap = new HashMap();
		
		MfldLiteralVector = new Vector();
		
		MfldLengthVector = new Vector();
		
		mfldDataLengthTable = new Hashtable();
		
		mfldFillCharTable = new Hashtable();
		
		mfldJustTable = new Hashtable();

		String line = null;
		BufferedReader br = new BufferedReader(new StringReader(anno_data));
		GeneralUtil util = new GeneralUtil();
		try
		{
			while ((line = br.readLine()) != null)
			{
				// The length is stored as text, e.g. length="80" gives "80"; the last logicalPage
				// line wins.
				if (line.indexOf("<mfs:logicalPage") > 0)
				{
					
					complexTypeAppinfo.put("mfs_logicalPage_length",
							decode(line, "length"));
				}
				else if (line.indexOf("<mfs:messageField") > 0
						&& line.indexOf("systemLiteral=") > 0)
				{
					// Start positions of system literal fields are keyed by the Java name derived
					// from the XML name, lowercased before and after the conversion.
					String key = extractKey(line);
					SystemLiteralTable.put(key.toLowerCase(), decode(
							line, "systemLiteral"));
					InputStartPositionTable.put(util
								.getUnicodeJavaNameFromXMLName(key.toLowerCase())
								.toLowerCase(), decode(line, "startposition"));
					// dataLength is optional, so decode runs only when the attribute is present;
					// decode needs the attribute to exist.
					if (line.indexOf("dataLength=\"") > 0)
						mfldDataLengthTable.put(key, decode(line, "dataLength"));
				}
				else if (line.indexOf("<mfs:messageField") > 0
						&& line.indexOf("literal=") < 0)
				{
					String key = extractKey(line);
					InputStartPositionTable.put(util
							.getUnicodeJavaNameFromXMLName(key.toLowerCase())
							.toLowerCase(), decode(line, "startposition"));
					if (line.indexOf("dataLength=\"") > 0)
						mfldDataLengthTable.put(key, decode(line, "dataLength"));
					
					// The match is on the attribute itself, so a name or value containing the text
					// fill or just does not trigger decode.
					if (line.indexOf("fill=\"") > 0)
						mfldFillCharTable.put(key, decode(line, "fill"));
					if (line.indexOf("just=\"") > 0)
						mfldJustTable.put(key, decode(line, "just"));
				}
				else if (line.indexOf("<mfs:messageField") > 0
						&& line.indexOf("literal=") > 0)
				{
					InitialLiteralValueExists = true;
					// extractKey must run before mfldLiteral or trancodeLiteral are read below,
					// because it sets them from this same line.
					String key = extractKey(line);
					// With a device field, the key is the device field name and mfldLiteral holds
					// the literal text; both names map to the same start position.
					if (line.indexOf("deviceField=") > 0)
					{
						MfldLiteralMap.put(key, mfldLiteral);
						
						MfldLiteralVector.add(mfldLiteral);
						MfldLengthMap.put(key, decode(line, "length"));
						
						MfldLengthVector.add(decode(line, "length"));
						InputStartPositionTable.put(key.toLowerCase(), 
								            decode(line, "startposition"));
						InputStartPositionTable.put(mfldLiteral.toLowerCase(), 
				                            decode(line, "startposition"));
					}
					else
					{						
						// Without a device field, the literal itself is the key and becomes the
						// trancode literal, whose length is also kept in complexTypeAppinfo.
						MfldLiteralMap.put("trancode", trancodeLiteral);
						complexTypeAppinfo.put("mfs_messagefield_trancode_length", decode(line, "length"));
						
						MfldLiteralVector.add(trancodeLiteral);
						MfldLengthMap.put(key, decode(line, "length"));
						
						MfldLengthVector.add(decode(line, "length"));
						InputStartPositionTable.put(key.toLowerCase(), 
								            decode(line, "startposition"));
					}
					if (line.indexOf("dataLength=\"") > 0)
						mfldDataLengthTable.put(key, decode(line, "dataLength"));
					
					if (line.indexOf("fill=\"") > 0)
						mfldFillCharTable.put(key, decode(line, "fill"));
					if (line.indexOf("just=\"") > 0)
						mfldJustTable.put(key, decode(line, "just"));
				}
			}
		}
		catch (IOException e)
		{
			// An exception ends parsing, leaving the tables with whatever lines were read before
			// it.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text between key=" and the next double quote, using the first occurrence of
	 * key=" on the line. For <mfs:logicalPage length="80"/> and key length, the substring starts
	 * after the 8 characters of length=" and the tokenizer returns 80. The attribute must be
	 * present on the line.
	 */
	private String decode(String line, String key)
	{
		String token = line.substring(line.indexOf(new StringBuffer(
				String.valueOf(key)).append("=\"").toString())
				+ key.length() + 2, line.length());

		StringTokenizer st = new StringTokenizer(token, "\"");
		return st.nextToken();
	}

	/**
	 * Returns the field name for a message field line and records literal text as a side effect. A
	 * literal with no device field yields the literal itself as key and sets both mfldLiteral and
	 * trancodeLiteral; a literal with a device field yields the device field name and sets only
	 * mfldLiteral; a line with only a device field yields that name; anything else yields null.
	 */
	private String extractKey(String line)
	{
		String key = null;

		if (line.indexOf("literal=\"") > 0 && line.indexOf("deviceField=") < 0)
		{
			// 9 is the length of literal=" so the substring starts at the value; the tokenizer
			// then stops at the closing quote.
			String token = line.substring(line.indexOf("literal=\"") + 9, line
					.length());
			StringTokenizer st2 = new StringTokenizer(token, "\"");
			key = st2.nextToken();
			mfldLiteral = key;
			if (line.indexOf("deviceField=") < 0)
				trancodeLiteral = mfldLiteral;
		}
		else if (line.indexOf("literal=\"") > 0
				&& line.indexOf("deviceField=") > 0)
		{
			String token = line.substring(line.indexOf("literal=\"") + 9, line
					.length());
			StringTokenizer st2 = new StringTokenizer(token, "\"");
			mfldLiteral = st2.nextToken();

			// 13 is the length of deviceField=" so the substring starts at the device field name.
			token = line.substring(line.indexOf("deviceField=\"") + 13, line
					.length());
			StringTokenizer st3 = new StringTokenizer(token, "\"");
			key = st3.nextToken();
			if (line.indexOf("deviceField=") < 0)
				trancodeLiteral = mfldLiteral;
		}
		else if (line.indexOf("deviceField=") > 0)
		{
			String token = line.substring(line.indexOf("deviceField=\"") + 13,
					line.length());
			StringTokenizer st2 = new StringTokenizer(token, "\"");
			key = st2.nextToken();
		}
		return key;
	}

	
	public EClass getRootClass()
	{
		return rootClass_;
	}

	public String getPackageName()
	{
		return "com.ibm.ims.mfs.emd.databinding";
	}

	/**
	 * Returns the last dot-separated segment, e.g. a.b.Foo has three tokens, two are skipped and
	 * Foo is returned; a name without dots comes back whole.
	 */
	public String getClassName()
	{
		StringTokenizer st = new StringTokenizer(qualifiedClassName_, ".");
		int number_of_tokens = st.countTokens();
		for (int i = 0; i < number_of_tokens - 1; i++)
			st.nextToken();
		return st.nextToken();
	}

	// Maps an MFS system literal to its SimpleDateFormat pattern
	public String getDateFormat(String s)
	{
		// Matching ignores case; e.g. date2 or MMDDYY both yield MM/dd/yy and set
		// simpleDateFormatter to that pattern. Any other value, including LPAGENO, returns an
		// empty string.
		String SDATE = s;
		
		String decodedSystemLiteral = "";
		
		if(SDATE.equalsIgnoreCase("time")){
			simpleDateFormatter = new SimpleDateFormat("HH:mm:ss");
			decodedSystemLiteral = "HH:mm:ss";
			}	
		else if(SDATE.equalsIgnoreCase("date1") || SDATE.equalsIgnoreCase("YY.DDD")){
			simpleDateFormatter = new SimpleDateFormat("yy.DDD");
			decodedSystemLiteral = "yy.DDD";
			}
		else if(SDATE.equalsIgnoreCase("date2") || SDATE.equalsIgnoreCase("MMDDYY")){
			simpleDateFormatter = new SimpleDateFormat("MM/dd/yy");
			decodedSystemLiteral = "MM/dd/yy";
			}
		else if(SDATE.equalsIgnoreCase("date3") || SDATE.equalsIgnoreCase("DDMMYY")){
			simpleDateFormatter = new SimpleDateFormat("dd/MM/yy");
			decodedSystemLiteral = "dd/MM/yy";
			}
		else if(SDATE.equalsIgnoreCase("date4") || SDATE.equalsIgnoreCase("YYMMDD")){
			simpleDateFormatter = new SimpleDateFormat("yy/MM/dd");
			decodedSystemLiteral = "yy/MM/dd";
			}
		else if(SDATE.equalsIgnoreCase("date1y4") || SDATE.equalsIgnoreCase("DATEJUL") || SDATE.equalsIgnoreCase("YYYYDDD")){
			simpleDateFormatter = new SimpleDateFormat("yyyy.DDD");
			decodedSystemLiteral = "yyyy.DDD";
			}
		else if(SDATE.equalsIgnoreCase("date2y4") || SDATE.equalsIgnoreCase("DATEUSA") || SDATE.equalsIgnoreCase("MM/DD/YYYY")){
			simpleDateFormatter = new SimpleDateFormat("MM/dd/yyyy");
			decodedSystemLiteral = "MM/dd/yyyy";
			}
		else if(SDATE.equalsIgnoreCase("date3y4") || SDATE.equalsIgnoreCase("DATEEUR") || SDATE.equalsIgnoreCase("DD/MM/YYYY")){
			simpleDateFormatter = new SimpleDateFormat("dd/MM/yyyy");
			decodedSystemLiteral = "dd/MM/yyyy";
			}
		else if(SDATE.equalsIgnoreCase("date4y4") || SDATE.equalsIgnoreCase("DATEISO") || SDATE.equalsIgnoreCase("YYYY/MM/DD")){
			simpleDateFormatter = new SimpleDateFormat("yyyy/MM/dd");
			decodedSystemLiteral = "yyyy/MM/dd";
			}
		else if(SDATE.equalsIgnoreCase("LPAGENO")) { }
		
		return decodedSystemLiteral;
	}

	/**
	 * Returns an empty string when the feature is not a system literal, so callers can pass any
	 * feature name.
	 */
	public String getSDATE(String featureName)
	{
		String SDATE = "";
		if (isSystemLiteral(featureName.toLowerCase()))
		{
			SDATE = (String) SystemLiteralTable.get(featureName.toLowerCase());
		}
		return SDATE;
	}

	/**
	 * Requires a logicalPage line in the class annotation; otherwise the lookup yields null and
	 * toString throws NullPointerException.
	 */
	public String getTotalLength()
	{
		return complexTypeAppinfo.get("mfs_logicalPage_length").toString();

	}

	public String getTranCodeLiteral()
	{
		return trancodeLiteral;
	}

	/**
	 * The length of the literal message field without a device field, stored by
	 * interpretComplexType.
	 */
	public String getTranCodeLiteralLengthValue()
	{

		// Requires that a literal message field without a device field was parsed, for the same
		// reason as getTotalLength.
		return complexTypeAppinfo.get("mfs_messagefield_trancode_length")
				.toString();
	}

	// hardcoded value
	public String getTranCodeLiteralPaddingCharacter()
	{

		return " ";
	}
	
	public String getCodePage() {
		return hostcodepage;
	}
	
	/**
	 * The element must have a recorded start position under its lowercased name; an unknown name
	 * throws NullPointerException.
	 */
	public String getInputStartPosition(String element)
	{
		return InputStartPositionTable.get(element.toLowerCase()).toString();

	}

	/**
	 * Rescans the matching feature's annotation and returns its initial value, or null when none
	 * was found.
	 */
	public String getInitialValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("mfs_initialvalue");
	}

	public String getPhysicalPageValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("mfs_physicalpage");
	}

	public String getAccessorValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_simpleInstanceTD_accessor");
	}

	public String getAttributeInBitValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_simpleInstanceTD_attributeinbit");
	}

	public String getContentSizeValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_simpleInstanceTD_contentsize");
	}

	public String getSizeValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_simpleInstanceTD_size");
	}

	/**
	 * A dataLength taken from the class annotation wins; only without one does it fall back to the
	 * feature's size value.
	 */
	public String getDataSizeValueOfElement(String element)
	{
		if (mfldDataLengthTable.get(element) != null)
			return (String) mfldDataLengthTable.get(element);
		else
		{
			generateHashtableForAppinfo(element);
			return (String) appinfo.get("td_simpleInstanceTD_size");
		}
	}

	public String getAddrUnitValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_stringTD_addrunit");
	}

	public String getAlignmentValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_stringTD_alignment");
	}

	public String getCharacterSizeValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_stringTD_charactersize");
	}

	public String getLengthEncodingValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_stringTD_lengthencoding");
	}

	/**
	 * Interprets the recorded fill value: NULL gives an empty string, a C'x' form returns the text
	 * between the apostrophes, and any other prefixed form such as X'4B' is read as hex, here
	 * 0x4B, and turned into one character in the host code page. Fields with no fill attribute get
	 * a single space.
	 */
	public String getFillCharacter(String element)
	{
		if (mfldFillCharTable.get(element) != null)
		{
			String fill = (String) mfldFillCharTable.get(element);
			if (fill.equals("NULL"))
				return "";
			StringTokenizer st = new StringTokenizer(fill, "'");
			if (st.nextToken().equalsIgnoreCase("C"))
				return st.nextToken();
			else
			{
				String hex_number = st.nextToken();
				return convertToStringFromHex(new StringBuffer("0x")
					.append(hex_number).toString());
			}
		}
		else
			return " ";
	}

	/**
	 * Integer.decode accepts the 0x prefix; byteValue keeps only the low 8 bits, so 0x4B becomes
	 * the single byte 75, decoded with the host code page. If the code page is unsupported, a
	 * single space is returned.
	 */
	private String convertToStringFromHex(String hex_number)
	{
		String encoding = getCodePage();
		Integer intVal = Integer
				.decode(hex_number);
		byte byteVal = intVal.byteValue();
		String s = " ";
		try
		{
			byte[] b =
			{ byteVal };
			s = new String(b, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			System.err.println("This particular encoding is unsupported!");
		}
		return s;
	}

	/**
	 * Defaults to L when no just attribute was recorded for the field.
	 */
	public String getJustification(String element)
	{
		if (mfldJustTable.get(element) != null)
		{
			return (String) mfldJustTable.get(element);
		}
		else
			return "L";
	}

	public String getPrefixLengthValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_stringTD_prefixlength");
	}

    public String getWidthValueOfElement(String element)
	{
		generateHashtableForAppinfo(element);
		return (String) appinfo.get("td_stringTD_width");
	}

	/**
	 * Each test runs on its own rather than as else-if, so one stringTD line fills seven keys and
	 * one simpleInstanceTD line fills four. An exception, such as a line with fewer quoted values
	 * than a getter skips over, ends the scan and leaves later keys absent, so their getters
	 * return null.
	 */
	private void interpretAppinfo(String data)
	{

		appinfo = new Hashtable();
		String line = null;
		BufferedReader br = new BufferedReader(new StringReader(data));

		try
		{
			while ((line = br.readLine()) != null)
			{

				if (line.indexOf("<mfs:physicalPage") > 0)
				{
					appinfo.put("mfs_physicalpage",
							getValueOfPhysicalPage(line));
				}
				if (line.indexOf("<initiablValue") > 0)
				{
					appinfo.put("mfs_initialvalue_kind",
							getKindOfInitialValue(line));
				}
				if (line.indexOf("<initialValue") > 0)
				{
					appinfo.put("mfs_initialvalue",
							getValueOfInitialValue(line));
				}
				if (line.indexOf("<attributes") > 0)
				{
					appinfo.put("mfs_attributes_kind",
							getKindOfAttributes(line));
				}
				if (line.indexOf("<td:initialValue") > 0)
				{
					appinfo.put("td_initialvalue",
							getKindOfInitialValue(line));
				}
				if (line.indexOf("<td:simpleInstanceTD") > 0)
				{
					appinfo.put("td_simpleInstanceTD_accessor",
							getAccessorOfSimpleInstanceTD(line));
				}
				if (line.indexOf("<td:simpleInstanceTD") > 0)
				{
					appinfo.put("td_simpleInstanceTD_attributeinbit",
							getAttributeInBitOfSimpleInstanceTD(line));
				}
				if (line.indexOf("<td:simpleInstanceTD") > 0)
				{
					appinfo.put("td_simpleInstanceTD_contentsize",
							getContentSizeOfSimpleInstanceTD(line));
				}
				if (line.indexOf("<td:simpleInstanceTD") > 0)
				{
					appinfo.put("td_simpleInstanceTD_size",
							getSizeOfSimpleInstanceTD(line));
				}
				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_addrunit",
							getAddrUnitOfStringTD(line));
				}
				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_alignment",
							getAlignmentOfStringTD(line));
				}
				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_charactersize",
							getCharacterSizeOfStringTD(line));
				}
				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_lengthencoding",
							getLengthEncodingOfStringTD(line));
				}

				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_paddingcharacter",
							getPaddingCharacterOfStringTD(line));
				}
				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_prefixlength",
							getPrefixLengthOfStringTD(line));
				}
				if (line.indexOf("<td:stringTD") > 0)
				{
					appinfo.put("td_stringTD_width", getWidthOfStringTD(line));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Splitting on double quotes puts attribute values at odd token positions: token 0 is the tag
	 * and first attribute name, token 1 the first value, token 3 the second, and so on. This
	 * returns the first value.
	 */
	private String getValueOfPhysicalPage(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		st.nextToken();
		return st.nextToken();
	}

	private String getKindOfInitialValue(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		st.nextToken();
		return st.nextToken();
	}

	/**
	 * Skips three tokens to return the second quoted value on the line.
	 */
	private String getValueOfInitialValue(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 3; i++)
			st.nextToken();
		return st.nextToken();
	}

	private String getKindOfAttributes(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		st.nextToken();
		return st.nextToken();
	}

	//TD Appinfo
	private String getAccessorOfSimpleInstanceTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		st.nextToken();
		return st.nextToken();
	}

	/**
	 * Second quoted value; the simpleInstanceTD getters rely on a fixed attribute order on that
	 * line.
	 */
	private String getAttributeInBitOfSimpleInstanceTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 3; i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Third quoted value, after skipping five tokens.
	 */
	private String getContentSizeOfSimpleInstanceTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 5; i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Fourth quoted value, after skipping seven tokens.
	 */
	private String getSizeOfSimpleInstanceTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 7; i++)
			st.nextToken();
		return st.nextToken();
	}

	//TD STRING_TD
	private String getAddrUnitOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		st.nextToken();
		return st.nextToken();
	}

	/**
	 * Second quoted value of the stringTD line.
	 */
	private String getAlignmentOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 3; i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Third quoted value of the stringTD line.
	 */
	private String getCharacterSizeOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 5; i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Fourth quoted value of the stringTD line.
	 */
	private String getLengthEncodingOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < 7; i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Fifth quoted value. An empty value gives no token of its own because adjacent quotes are
	 * merged, so the ninth skip lands on the following attribute name; that case is detected by
	 * its text and returned as an empty string.
	 */
	private String getPaddingCharacterOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		String padding = null;
		for (int i = 0; i < 9; i++)
			st.nextToken();

		padding = st.nextToken();
		if (padding.equalsIgnoreCase(" prefixLength="))
			return "";
		else
			return padding;

	}

	private String getPrefixLengthOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		// an empty padding character merges two quotes, so one token less comes before
		for (int i = 0; i < (line.indexOf("paddingCharacter=\"\"") > 0 ? 10 : 11); i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Seventh quoted value, or one token earlier when the padding character is empty.
	 */
	private String getWidthOfStringTD(String line)
	{
		StringTokenizer st = new StringTokenizer(line, "\"");
		for (int i = 0; i < (line.indexOf("paddingCharacter=\"\"") > 0 ? 12 : 13); i++)
			st.nextToken();
		return st.nextToken();
	}

	/**
	 * Replaces (padding or truncates) given string to the given number of characters.
	 */
	 public static String fill(String string,char pad,int len) 
	 { 
		// Example: fill("AB",'*',4) appends two pads giving AB**; fill("ABCDE",' ',3) appends
		// nothing because the loop bound is negative, and substring cuts it to ABC. len must not
		// be negative.
		StringBuffer stringBuffer=new StringBuffer(string); 
		for(int i=0;i<len-string.length();i++)
			stringBuffer.append(pad); 
		return stringBuffer.substring(0,len); 
	 }
}
