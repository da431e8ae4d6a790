/*
 * Builds an XML Schema from MFS message definitions, adding a named complex type for each
 * converted input or output message and, when there are several outputs, a choice type over them.
 * Each type carries app-info annotations with type-descriptor data and the message-field layout.
 * The constructor loads static state: the message vector, the MID and MOD message-field tables
 * keyed by "<name>_Page<n>", and a codepage. importTypes then creates a fresh schema and walks the
 * vector in order. Input and output messages descend through logical, device and physical pages to
 * device fields, and visitMFSSimpleType emits one string element per field plus elements for its
 * display attributes. A page's message-field layout must be written before its fields are visited,
 * because that step fills length_table, which every field's type descriptor reads.
 */
package com.ibm.ims.mfs.emd.description;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.impl.MFSPackageImpl;
import com.ibm.etools.mfs.soa.importer.MFSImporterSOA;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Statefull imports XSD for the MFS types incrementally
 */
public class MFSTypes2XSDCommand {
	private static final String copyright = "Licensed Material - Property of Example Corp 5655-J38(C) Copyright Example Corp. 2007  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp. ";

	/**
	 * Single EMF factory through which every schema component in this class is created.
	 */
	protected XSDFactory xsdFactory;
	protected Map xsdTypesTdBasePair; 
	/**
	 * Static, so all instances and all visit methods add to the same schema; importTypes replaces
	 * it with a new one, and getSchema hands it out.
	 */
	public static XSDSchema xsdSchema = null;
	protected XSDHelper xsdHelper;
	/**
	 * Target namespace handed to the helper when the schema is initialised; it stays null unless
	 * setSchemaTargetNS ran first.
	 */
	protected String schemaTargetNS;
	protected GeneralUtil util = null;	
	/**
	 * Decides, through matchDeviceField, which device fields of a physical page belong to the
	 * logical page being converted.
	 */
	protected MFSTypeHelper typeHelper = null;
	/**
	 * Per-instance map from type name to built type; a later type with the same name replaces the
	 * earlier entry.
	 */
	protected HashMap formatTypes = null;
	/**
	 * Static counterpart of formatTypes with the same entries; visitTypes recreates it if it is
	 * null.
	 */
	protected static HashMap fieldXSDTypes = null; 
	public static Resource schemaModelResource;
	/**
	 * Message list supplied by the constructor: index 1 holds an Integer logical page number,
	 * which importTypes skips, and every other index is cast to MFSMessage in visitTypes.
	 */
	protected static Vector fieldTypes = new Vector(); // Vector of imported MFS 
	protected static boolean fieldOverwriteTypes = false;
	/**
	 * Keyed by "<MID label>_Page<n>"; each value is a Vector of String[] message-field entries
	 * that populateMID_MFLD_info turns into messageFields elements.
	 */
	protected static Hashtable MID_xmi_mfld_table = null;
	/**
	 * Keyed by "<MOD label>_Page<n>", with n counted from 1 over the MOD's logical pages; each
	 * value is a Vector of String[] entries read by populateMOD_MFLD_info.
	 */
	protected static Hashtable MOD_xmi_mfld_table = null;
	/**
	 * Converted device field name to length string, filled from the MID and MOD tables and read by
	 * populateTypeDescriptorAppInfo; only the constructor clears it, so entries from earlier pages
	 * of the same run stay visible.
	 */
	protected static Hashtable length_table = null;
	protected static Vector existing_dfld_table;   // This table is to ensure no duplicate device fields (based on its name)
	/**
	 * Written as defaultCodepage into every platformInfo element, on both the input and the output
	 * side.
	 */
	protected static String codepage = null;
	/**
	 * Default type-descriptor objects whose accessor, alignment, character size and other
	 * properties are copied into annotations; getTDinfo rebuilds both.
	 */
	protected static SimpleInstanceTD simpleInstanceTD = null;
	protected static StringTD stringTD = null;
	/**
	 * Set by populateMID_MFLD_info to the summed field lengths plus 4 and read immediately
	 * afterwards for the logicalPage length attribute.
	 */
	protected static int lengthOfEntireInputMessage = 0;
	/**
	 * Set by populateMOD_MFLD_info the same way and read right after it for the output logicalPage
	 * length attribute.
	 */
	protected static int lengthOfEntireOutputMessage = 0;
	/**
	 * Ensures the response choice type is built at most once per constructor call.
	 */
	protected static boolean output_selection_populated;	
	protected static XSDTypeDefinition outputSelectionTypes;	
	/**
	 * Label of the most recent input message; it is used to find the associated MOD name when the
	 * response type is built, so the input message has to come earlier in fieldTypes than the
	 * first output.
	 */
	protected static String mid_name = null;
	/**
	 * Namespace given to every createApplicationInformation call in this class.
	 */
	public static String namespace_source = "http://www.ibm.com/cam/2007/mfs";

    /**
     * Constructor
     */
    public MFSTypes2XSDCommand(Vector xsd_resource, Hashtable MID_table, Hashtable MOD_table,String cp) {
		super();
		// These tables are static: constructing a new instance replaces them for every instance
		// and every method of this class.
		MID_xmi_mfld_table = MID_table;
		MOD_xmi_mfld_table = MOD_table;
		
		codepage = cp;
		
		// The vector is kept by reference, so later changes the caller makes to it are seen by
		// importTypes.
		fieldTypes = xsd_resource;
		xsdFactory = XSDFactory.eINSTANCE;
		xsdHelper = new XSDHelper();
		util = new GeneralUtil();
		typeHelper = new MFSTypeHelper();	
		formatTypes = new HashMap();
		// Static maps and lists are recreated here, so each construction starts a new conversion
		// run with empty type, duplicate and length tables.
		fieldXSDTypes = new HashMap();
		// Lets the next qualifying output message build the response choice type again in this
		// run.
		output_selection_populated = false;
		outputSelectionTypes = null;
		existing_dfld_table = new Vector();
		length_table = new Hashtable();
    }
    
    /** The command function  */
    public XSDSchema getSchema() {
	        // Returns null until importTypes or setSchema has run, and because the field is static
	        // it returns whatever any instance last set.
	        return xsdSchema;
	    }  
	    
    public void importTypes() {
		// Always starts from a brand-new schema, so a schema given to setSchema beforehand is
		// replaced, as is one built by an earlier importTypes call.
		xsdSchema = loadOrCreateInitializedSchemaForSchemaResource(schemaModelResource);			
		int i=0;
		// Order matters: the input message sets mid_name, and the first output visit creates the
		// response type that later outputs are added to.
		for (i=0; i<fieldTypes.size();i++) {
			// Index 1 is the Integer page number read by the input branch of visitTypes, not a
			// message.
			if (i!=1){    
				visitTypes(i);		
			}				
		}						
	}
	    
    protected XSDSchema loadOrCreateInitializedSchemaForSchemaResource(final Resource schemaModelResource) 
    {
	       XSDSchema schema = null;
	       // A new schema is created on every call; the resource parameter does not influence what
	       // is built.
	       schema = xsdFactory.createXSDSchema();
	       EList extent = new BasicEList();
	       extent.add(schema);	       
 
	       // Initialises the schema with schemaTargetNS, so setSchemaTargetNS has to be called
	       // before importTypes for the namespace to take effect.
	       xsdHelper.initializeSchema(schema, schemaTargetNS);
	       return schema;
	 } 

 	public void setSchema(XSDSchema newSchema) {
        // Every visit method adds its types to this shared field, so replacing it redirects all
        // later additions to the new schema.
        xsdSchema = newSchema;
    }
        
    public void setSchemaTargetNS(String ns) {
    	schemaTargetNS = ns;	
    }    
   
	/**
	 * Converts one entry of fieldTypes and records the resulting type by name in both type maps;
	 * any exception or error thrown while converting is printed and swallowed, so one failing
	 * message does not stop importTypes from visiting the rest.
	 */
	private void visitTypes(int messageIndex) {	
		MFSMessage message = null;
		MFSMessage inputMessage = null;
		XSDTypeDefinition inputTypes = null;
		XSDTypeDefinition outputTypes = null;
		String operationName = "";
		
		// EMF packages are initialised before any model object is read; this runs on each visit.
		EcorePackageImpl.init();
		TDLangPackageImpl.init();	
		MFSPackageImpl.init(); 

		  if(fieldXSDTypes == null)
			  fieldXSDTypes = new HashMap();
			  try {
					// A ClassCastException here, for an entry that is not a message, is caught by
					// the handler below like any other failure.
					message = (MFSMessage)fieldTypes.get(messageIndex);
						
				   // Input messages produce one page-specific type; every other message type goes
				   // to the else branch.
				   if (message.getType().equals(MFSMessageType.INPUT)){			
						inputMessage = message;
						mid_name = inputMessage.getLabel();
						// The page number selects which logical page of the MID is converted; e.g.
						// 2 yields the type <MID>_Page2 built from the second logical page alone.
						int LPNo = ((Integer)fieldTypes.get(1)).intValue(); 
						
						inputTypes = visitInputMFSMessage(inputMessage, LPNo);
		                fieldXSDTypes.put(inputTypes.getName(), inputTypes);
		                formatTypes.put(inputTypes.getName(), inputTypes);		                
						
					} else { // handle output messages and output selection option existing in the input message.
	                    int FieldCount = fieldTypes.size();
	                    // The response choice type is created only when the vector holds at least
	                    // two entries besides the first two, and only once per run.
	                    if(FieldCount  > 3 && !output_selection_populated){  	
							// The operation name is the MOD associated with the last input label,
							// so the type is named "<MOD>ResponseType".
							String associated_mod_name = MFSImporterSOA.getAssociatedMODName_from_MIDName(mid_name) ;                        
							
							operationName = associated_mod_name;	 //see createOutputSelectionType
							outputSelectionTypes = createOutputSelectionType(operationName );
			                fieldXSDTypes.put(outputSelectionTypes.getName(), outputSelectionTypes);
			                formatTypes.put(outputSelectionTypes.getName(), outputSelectionTypes);		                
	                    	output_selection_populated = true;
	                    }
	                    
	                    // Only OUTPUT messages are converted; any other non-input type yields
	                    // nothing beyond a possible response type.
	                    if(message.getType().equals(MFSMessageType.OUTPUT)){		//MOD Message  	
	    					outputTypes = visitOutputMFSMessage(message);
                           	// When the response type exists, each output type becomes one
                           	// alternative of its choice, with the alternative named after the
                           	// output type.
                           	if(outputSelectionTypes != null){
                        	    addElement(outputSelectionTypes, outputTypes);	                        	
                           	}   
			                fieldXSDTypes.put(outputTypes.getName(), outputTypes);
			                formatTypes.put(outputTypes.getName(), outputTypes);                	
	                    }
					
				 }                                   
				} catch (Throwable t) {
					t.printStackTrace(); 
				}		 
	}
	/**
	 * Generate schema information for input MIDs
	 * */	
    public XSDTypeDefinition visitInputMFSMessage(MFSMessage message, int logicalPageNo) throws Exception, Throwable { 
		String midName = message.getLabel();

		XSDComplexTypeDefinition topComplexType = xsdFactory.createXSDComplexTypeDefinition();	       
	    //set the name
	    topComplexType.setName(midName+"_Page"+logicalPageNo);
	    
	    XSDModelGroup topChoiceGroup = xsdFactory.createXSDModelGroup();     
        topChoiceGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);    
		
	    // Only the first device of the message format is used; an empty device list throws here
	    // and the message is abandoned in visitTypes.
	    MFSDevice device =(MFSDevice)message.getFormat().getDevices().get(0);
	    MFSFunctionKeyList keyList = device.getFunctionKeyList();
	    // This field is skipped when data elements are emitted; the key choice is carried by the
	    // FunctionKey element instead.
	    MFSDeviceField pfKeyField = null;
		if (keyList != null){	    
			pfKeyField = keyList.getDeviceField();
		} 		
		
		int logicalPageIndex = 0;
        // All device fields of the chosen logical page, across every device and physical page, are
        // appended to this single sequence in page and field order.
        XSDModelGroup logicalSequenceGroup = xsdFactory.createXSDModelGroup();     
        logicalSequenceGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);    		            
        
		XSDParticle topSequencePart = xsdFactory.createXSDParticle();
		topSequencePart.setContent(logicalSequenceGroup);
		topComplexType.setContent(topSequencePart);   
			
		// The type joins the schema before its annotation and content are filled in; later changes
		// still reach it because the schema holds this same object.
		xsdHelper.addComplexTypeOrGroupToSchema(topComplexType, xsdSchema, fieldOverwriteTypes);
		    		    
        //--- Annotation of the complex type definition
        
		XSDElementDeclaration TD_elementDec = xsdFactory.createXSDElementDeclaration(); 
		// The annotation comes from a local element declaration that is never added to the schema
		// and is then set on the complex type.
		XSDAnnotation annotation = createAnnotation(TD_elementDec);
		topComplexType.setAnnotation(annotation);
		
		//application info tag for type descriptor info
		Element TD_appInfoElement = annotation.createApplicationInformation(namespace_source);
		// Declares the ns prefix on the app-info element, as every app-info element built in this
		// class does.
		TD_appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
		annotation.getElement().appendChild(TD_appInfoElement); 						  									 				
 			
		//tag for typedescriptor info
		Element typedescriptorCT_element = annotation.getElement().getOwnerDocument().createElement("td:typeDescriptorCT");			
		Element aggregate_instance_element = annotation.getElement().getOwnerDocument().createElement("td:aggregateInstanceTD");
	   	// Input pages write a fixed readWrite accessor, while output pages copy the accessor from
	   	// the default type-descriptor object.
	   	aggregate_instance_element.setAttribute("accessor", "readWrite");	   			   	

		TD_appInfoElement.appendChild(typedescriptorCT_element);
		typedescriptorCT_element.appendChild(aggregate_instance_element);

		//tag for Platform Info
		Element platform_info_element = annotation.getElement().getOwnerDocument().createElement("td:platformInfo");
		platform_info_element.setAttribute("defaultCodepage",codepage);	
	   	platform_info_element.setAttribute("language", "MFS");
	   	
		aggregate_instance_element.appendChild(platform_info_element);     

	   	// A second app-info element carries the MFS layout: optional nextMessage, the logicalPage
	   	// with its segment, then the function key list and the device type.
	   	Element MFLD_appInfoElement = annotation.createApplicationInformation(namespace_source);
	   	MFLD_appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
		annotation.getElement().appendChild(MFLD_appInfoElement);
		
		//tag for nextmessage
		Element nextmesg_element = null;
		// The nextMessage element is built only when the message names one, and it is appended
		// ahead of the logicalPage element below.
		if(message.getNextMessage() != null)
		{
			nextmesg_element = annotation.getElement().getOwnerDocument().createElement("mfs:nextMessage");
			nextmesg_element.setAttribute("name",message.getNextMessage().getLabel());
		} 
		//tag for logical page	
		Element lpage_element = annotation.getElement().getOwnerDocument().createElement("mfs:logicalPage");
		
		//tag for segment
		Element seg_element = annotation.getElement().getOwnerDocument().createElement("mfs:segment");	   	
		   	
	   	// Same text as the type name, e.g. CUSRQI6_Page1, used to look up MID_xmi_mfld_table.
	   	String key = midName+"_Page"+logicalPageNo;
		// Must run before the length attribute is set and before the fields are visited, because
		// it sets lengthOfEntireInputMessage and fills length_table, which each field's type
		// descriptor reads.
		populateMID_MFLD_info(key, annotation, seg_element);  
		
		lpage_element.appendChild(seg_element);
		
		//set the length attribute for logical page
		if(lengthOfEntireInputMessage > 0)
			lpage_element.setAttribute("length", String.valueOf(lengthOfEntireInputMessage));
		else
			System.err.println("input message length should not be zero!");
		
		//add nextMessage to application info element
		if(nextmesg_element != null)                                  
			MFLD_appInfoElement.appendChild(nextmesg_element);
		
		//add lpage_element to application info element
		MFLD_appInfoElement.appendChild(lpage_element);
		
		//-------- PFKey
	   	//tag for function key list	
		if (keyList != null)
			populateMID_PFKEY_info(annotation,MFLD_appInfoElement,keyList);    
		
		//tag for device type feature
		populateMID_DEVICETYPE_FEATURE_info(annotation,MFLD_appInfoElement,device);
		
		Iterator logicalPageIterator = message.getLogicalPages().iterator();			
		while(logicalPageIterator.hasNext())
		{
			// Logical pages are counted from 1, and only the page at position logicalPageNo is
			// converted; earlier and later pages are skipped, and a null entry at that position
			// ends the loop.
			logicalPageIndex++;
			MFSLogicalPage logicalPage = (MFSLogicalPage)logicalPageIterator.next();
			
			if(logicalPageIndex != logicalPageNo)
				continue;

			if (logicalPage == null)
				break;    

			// Every device page of the chosen logical page appends to the same sequence group.
			Iterator dpage_iterator = logicalPage.getDevicePages().iterator();
			while(dpage_iterator.hasNext()){			                            
				MFSDevicePage devicePage = (MFSDevicePage)dpage_iterator.next();	
	            visitInputMFSLogicalPages(keyList, devicePage,pfKeyField, logicalPage, logicalSequenceGroup);   									          
			}
		}	      
 
	    return topComplexType; 
	}         
  
/**
 * This function is to create a complex type definition of below form if more than one output message is involved.
 * <xsd:complexType name="CUSRQI6ResponseType">
 * 		<xsd:choice>
 * 			<xsd:element name="CUSRQD8" type="CUSRQD8" />
 *			<xsd:element name="CUSRQD0" type="CUSRQD0" /> 
 *		</xsd:choice>
 *	</xsd:complexType> 
 * 
 * @param operationName
 * @return XSDTypeDefinition (XSDComplexTypeDefinition)
 */ 
	public XSDTypeDefinition createOutputSelectionType(String operationName) throws Exception {   
			
		XSDComplexTypeDefinition topComplexType = xsdFactory.createXSDComplexTypeDefinition();	       
		//set the name
		topComplexType.setName(operationName+"ResponseType");
		    
		XSDModelGroup topChoiceGroup = xsdFactory.createXSDModelGroup();     
        topChoiceGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);    
        // Added to the schema while its choice is still empty; addElement later appends one
        // alternative per output message.
        xsdHelper.addComplexTypeOrGroupToSchema(topComplexType, xsdSchema, fieldOverwriteTypes); 
		    	
       	// This particle and declaration only carry the annotation, which is then set on the
       	// complex type; they never reach the schema content.
       	XSDParticle elementPart = xsdFactory.createXSDParticle();
		XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration(); 
		elementPart.setContent(elementDec);
		
		//----- Create the annotation
		XSDAnnotation annotation = createAnnotation(elementDec);		
		topComplexType.setAnnotation(annotation);		
		
	   	Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
	  	appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
	  	appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
		annotation.getElement().appendChild(appInfoElement);
	    	
		// Marks the type with a multipleOutput flag so readers of the annotation know it selects
		// among outputs.
		populateMultipleOutput(annotation, appInfoElement);
		
		  // Make the complex type a choice with no sub elements
		XSDParticle topChoicePart = xsdFactory.createXSDParticle();
		topChoicePart.setContent(topChoiceGroup);
		topComplexType.setContent(topChoicePart);

		return topComplexType; 
	}
	    	
	    	
	/**
	 * Expects complexType in the shape createOutputSelectionType builds, a particle holding a
	 * model group; any other shape fails the casts with ClassCastException. Each call appends one
	 * element named after the referenced type, e.g. CUSRQD8 of type CUSRQD8, and calling it twice
	 * for one type adds two alternatives.
	 */
	public void addElement(XSDTypeDefinition complexType, XSDTypeDefinition element)
	{		
		XSDParticle complexParticle = (XSDParticle)((XSDComplexTypeDefinition)complexType).getContent();
		XSDModelGroup complexGroup = (XSDModelGroup)complexParticle.getContent();
		
		XSDParticle elementPart = xsdFactory.createXSDParticle();
		XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration();
		elementDec.setName(element.getName());
		elementPart.setContent(elementDec);          
		elementDec.setTypeDefinition(element);
		
		complexGroup.getContents().add(elementPart);
	}
	
	/**
     * Generate schema information for output MIDs
     */	
	public XSDTypeDefinition visitOutputMFSMessage(MFSMessage message) throws Exception, Throwable {          
        // The output type is named after the MOD label itself, with no page suffix, unlike input
        // types.
        String modName = message.getLabel(); 
		
		XSDComplexTypeDefinition topComplexType = xsdFactory.createXSDComplexTypeDefinition();	       
	    //set the name
	    topComplexType.setName(modName);
	    
	    XSDModelGroup topSequenceGroup = xsdFactory.createXSDModelGroup();     
        topSequenceGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);    
	    // The single <MOD>_Pages element may repeat from one to unbounded times, so an instance
	    // holds a sequence of logical pages, each picked from the alternatives added below.
	    XSDParticle logicalPagesElementPart = xsdFactory.createXSDParticle();
	    XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration();         
        elementDec.setName(modName+"_Pages");

        logicalPagesElementPart.setMinOccurs(1);
        logicalPagesElementPart.setMaxOccurs(XSDParticle.UNBOUNDED);
        
        XSDComplexTypeDefinition logicalPagesComplexType = xsdFactory.createXSDComplexTypeDefinition();
        XSDModelGroup logicalPagesChoiceGroup = xsdFactory.createXSDModelGroup();
        logicalPagesChoiceGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);     
                
        Iterator logicalPageIterator = message.getLogicalPages().iterator();
        MFSLogicalPage logicalPage =  null;
        MFSDevicePage devicePage = null;        
         
        int logicalPageIndex = 0;
        // The logical pages become alternatives of an anonymous choice nested inside the repeating
        // element.
        XSDParticle logicalPagesChoicePart = xsdFactory.createXSDParticle();
        logicalPagesChoicePart.setContent(logicalPagesChoiceGroup);
        logicalPagesComplexType.setContent(logicalPagesChoicePart);               
        elementDec.setAnonymousTypeDefinition(logicalPagesComplexType);
        logicalPagesElementPart.setContent(elementDec);             
        topSequenceGroup.getContents().add(logicalPagesElementPart);  
        
		XSDParticle topSequencePart = xsdFactory.createXSDParticle();
		topSequencePart.setContent(topSequenceGroup);
		topComplexType.setContent(topSequencePart); 
			
		// Added to the schema before any page is visited; the page visits change the same objects
		// afterwards.
		xsdHelper.addComplexTypeOrGroupToSchema(topComplexType, xsdSchema, fieldOverwriteTypes);	

        while(logicalPageIterator.hasNext())
		{
			// Logical pages are numbered from 1; the number names unlabelled pages and forms the
			// MOD table key.
			logicalPageIndex++;
			logicalPage = (MFSLogicalPage)logicalPageIterator.next();
			
			// A null page ends the loop, so any pages after it are not converted.
			if (logicalPage == null) 
				break;
			
			// Only the first device page of each logical page is converted; an empty device page
			// list makes get(0) throw, which abandons the whole message in visitTypes.
			if(logicalPage.getDevicePages() !=null)
				devicePage = (MFSDevicePage)logicalPage.getDevicePages().get(0);
				if (devicePage != null){ 
					visitOutputMFSLogicalPages(devicePage,logicalPageIndex,logicalPage,logicalPagesChoiceGroup,modName);						
				}				
        }
		return topComplexType; 
	}               
	

/**
     * Generate schema information for every logical page of the input message 
     */	
	public void visitInputMFSLogicalPages(MFSFunctionKeyList keyList,MFSDevicePage devicePage, MFSDeviceField pfKeyField, MFSLogicalPage logicalPage, XSDModelGroup logicalSequenceGroup) throws Throwable {                                  

		MFSDeviceField deviceField = null;              
   	
		//****annotation for keyList
		if(keyList != null && keyList.getFunctionKeys()!=null){
			// The FunctionKey element is an int from 1 to the number of keys in the list, counting
			// keys with empty literals too; e.g. three keys give the range 1 to 3.
			int pfKeyCnt = keyList.getFunctionKeys().size(); 	
			if(pfKeyCnt > 0){		
				String pfKeyVal = new Integer(pfKeyCnt).toString();								 
				XSDParticle elementPart = xsdFactory.createXSDParticle();
				XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration();         
				elementDec.setName("FunctionKey"); 
				elementPart.setContent(elementDec);
				
				// Appended before any field, so it leads the page sequence; this runs once per
				// device page, so several device pages add several FunctionKey elements.
				logicalSequenceGroup.getContents().add(elementPart);                             
				  
				XSDSimpleTypeDefinition xsdSimType = xsdFactory.createXSDSimpleTypeDefinition();
				  
				// Resolves xsd:int from the schema-for-schema that matches the current schema's
				// namespace.
				XSDSimpleTypeDefinition simType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "int");		 
				xsdSimType.setBaseTypeDefinition(simType);
				
				XSDMinInclusiveFacet minFacet = xsdFactory.createXSDMinInclusiveFacet();
				XSDMaxInclusiveFacet maxFacet = xsdFactory.createXSDMaxInclusiveFacet();
				
				minFacet.setLexicalValue("1");
				maxFacet.setLexicalValue(pfKeyVal);
				xsdSimType.getFacetContents().add(minFacet);
				xsdSimType.getFacetContents().add(maxFacet);
				elementDec.setAnonymousTypeDefinition(xsdSimType);
										  
				//---- Create the annotation
				XSDAnnotation annotation = createAnnotation(elementDec);
			 
				Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
				appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
 	  		    annotation.getElement().appendChild(appInfoElement);
				
 	  		   // PFKey values number only keys with a non-empty literal, so keys A, an empty one
 	  		   // and C are annotated A=1 and C=2 while the facet maximum stays 3.
 	  		   int pfKeyCounter = 0;  
 	  		   Iterator keyListIterator = keyList.getFunctionKeys().iterator();                
 	  		   while(keyListIterator.hasNext()){
 	  				MFSFunctionKey pfKey = (MFSFunctionKey)keyListIterator.next();
 	  				String keyLiteral = pfKey.getLiteral();          
 	  				
					if(keyLiteral != null && !"".equals(keyLiteral)){      
						keyLiteral =  util.getUnicodeJavaNameFromXMLName(keyLiteral);
						pfKeyCounter++;
						populatePFKey(pfKeyCounter, keyLiteral, annotation,appInfoElement);
					}
 	  			}							
			}
		}     	
    
		// Physical pages are numbered from 1; that number and the single-page flag decide whether
		// element names get a PP<n>_ prefix.
		Iterator physicalPagesIterator = devicePage.getPhysicalPages().iterator();
		int physicalPageIndex = 0;
		boolean onlyOnePage = false;
		// With exactly one physical page no prefix is used; with two or more every name is
		// prefixed, including those on the first page.
		if (devicePage.getPhysicalPages().size() == 1){
			onlyOnePage = true;
		}
		while(physicalPagesIterator.hasNext()){
			MFSPhysicalPage physicalPage = (MFSPhysicalPage)physicalPagesIterator.next();
			physicalPageIndex++; 
						          							
			Iterator deviceFieldIterator = physicalPage.getDeviceFields().iterator();
			deviceField = null; 
			while(deviceFieldIterator.hasNext()){                                                                      	
				deviceField = (MFSDeviceField)deviceFieldIterator.next();			
				// Compared by reference, so the key list's own device field is never emitted as a
				// data element.
				if(deviceField != pfKeyField){                        					
					// Only fields that typeHelper ties to this logical page become elements.
					if(typeHelper.matchDeviceField(deviceField, logicalPage)){
						visitMFSSimpleType(deviceField,logicalSequenceGroup,physicalPageIndex, onlyOnePage);                                                 		
					}
				}
			}
		}
    }  	      	   
	        	

/**
     * Generate schema information for every logical page of the output message 
     */    
    public void visitOutputMFSLogicalPages(MFSDevicePage devicePage, int logicalPageNo,
    			MFSLogicalPage logicalPage,XSDModelGroup choiceGroup, String modName) throws Throwable {                              

    	XSDParticle elementPart = xsdFactory.createXSDParticle();
      	XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration();
      	
    	// Pages without a label are named <MOD>_Page<n>, e.g. CUSRQO5_Page1; labelled pages use
    	// the label as it stands, unconverted.
    	if(logicalPage.getLabel() == null)
    		elementDec.setName(modName+"_Page"+logicalPageNo);
      	else           
    		elementDec.setName(logicalPage.getLabel());
      	
    	elementPart.setContent(elementDec);
      	
      	choiceGroup.getContents().add(elementPart);  //  <xsd:element name="CUSRQO5_Page1"
      	
      	// Each logical page gets an anonymous complex type whose sequence collects the page's
      	// field and attribute elements.
      	XSDComplexTypeDefinition logicalPageComplexType = xsdFactory.createXSDComplexTypeDefinition();      	
      	XSDModelGroup logicalSequenceGroup = xsdFactory.createXSDModelGroup();		
      	logicalSequenceGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);    

      	XSDParticle groupPart = xsdFactory.createXSDParticle();
		groupPart.setContent(logicalSequenceGroup);		
		logicalPageComplexType.setContent(groupPart);             
				
        elementDec.setAnonymousTypeDefinition(logicalPageComplexType); 
                        
//--- Annotation to the complex type definition
        
		XSDElementDeclaration TD_elementDec = xsdFactory.createXSDElementDeclaration(); 
		// As on the input side, the annotation is created through a local declaration and then set
		// on the page type.
		XSDAnnotation annotation = createAnnotation(TD_elementDec);
		logicalPageComplexType.setAnnotation(annotation);									
		Element TD_appInfoElement = annotation.createApplicationInformation(namespace_source);					
		TD_appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");

	   	annotation.getElement().appendChild(TD_appInfoElement);
		
	   	// The default type-descriptor objects are built on first use so the accessor can be read
	   	// below.
	   	if (simpleInstanceTD == null || stringTD == null) {   		
	   		getTDinfo();
	   	}	   
   			Element typedescriptorCT_element = annotation.getElement().getOwnerDocument().createElement("td:typeDescriptorCT");			
	   		Element aggregate_instance_element = annotation.getElement().getOwnerDocument().createElement("td:aggregateInstanceTD");
		   	// The accessor comes from a default SimpleInstanceTD rather than a fixed text.
		   	aggregate_instance_element.setAttribute("accessor", simpleInstanceTD.getAccessor().toString());
		   	
		   	TD_appInfoElement.appendChild(typedescriptorCT_element);
		   	typedescriptorCT_element.appendChild(aggregate_instance_element);
		   	
				//add info to the top element -- Platform Info 
	    	Element platform_info_element = annotation.getElement().getOwnerDocument().createElement("td:platformInfo");
		   	platform_info_element.setAttribute("defaultCodepage",codepage);	
		   	platform_info_element.setAttribute("language", "MFS");
	
		   	aggregate_instance_element.appendChild(platform_info_element);
		   	
	   	// Second app-info element for the layout: a logicalPage element containing one segment.
	   	Element MFLD_appInfoElement = annotation.createApplicationInformation(namespace_source);
	   	MFLD_appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
		annotation.getElement().appendChild(MFLD_appInfoElement);
		
		//tag for logical page	
		Element lpage_element = annotation.getElement().getOwnerDocument().createElement("mfs:logicalPage");
		
		//tag for segment
		Element seg_element = annotation.getElement().getOwnerDocument().createElement("mfs:segment");	   	
		
		//** add lpage_element to application info element		
		MFLD_appInfoElement.appendChild(lpage_element);
		lpage_element.appendChild(seg_element);
		
		//**creat the elements and attributes for each schema element
		Iterator physicalPagesIterator = devicePage.getPhysicalPages().iterator();
		int physicalPageIndex = 0;
		boolean onlyOnePage = false;
		if (devicePage.getPhysicalPages().size() == 1){
			onlyOnePage = true;
		}   		
		// The message-field layout is written once per logical page, during its first physical
		// page, so all physical pages share one segment and one length.
		boolean done_populate_MOD_MFLD_info = false;   
		
		while(physicalPagesIterator.hasNext()){
			MFSPhysicalPage  physicalPage = (MFSPhysicalPage)physicalPagesIterator.next();
			physicalPageIndex++; 
			
			if(!done_populate_MOD_MFLD_info){
				String key = modName+"_Page"+logicalPageNo;  	
				// Runs before any field of the page is visited, so length_table already holds this
				// page's lengths when the type descriptors are written.
				populateMOD_MFLD_info(key, annotation, seg_element, physicalPageIndex );	
				//set the length attribute for the second tag of the logical page
				lpage_element.setAttribute("length", String.valueOf(lengthOfEntireOutputMessage));				
	
			//---------call populate for "condtion" attributes.
				MFSLogicalPageCondition  lpage_condition = logicalPage.getCondition();
				// The page condition, if any, becomes an mfs:condition element inside the segment
				// carrying only the parts that are set.
				if (lpage_condition != null) {
					Element condition_element = annotation.getElement().getOwnerDocument().createElement("mfs:condition");
					if (lpage_condition.getValue() != null)
						condition_element.setAttribute("value",lpage_condition.getValue());
					if (lpage_condition.getOperator() != null)
						condition_element.setAttribute("operator",lpage_condition.getOperator().toString());
					if (lpage_condition.getMessageField() != null)
						condition_element.setAttribute("messageField",lpage_condition.getMessageField().getLabel());
					seg_element.appendChild(condition_element);
				}									
                // With no physical pages the loop body never runs, so the segment stays empty and
                // the logicalPage gets no length attribute.
                done_populate_MOD_MFLD_info = true;			
			}
			                                               

			Iterator deviceFieldIterator = physicalPage.getDeviceFields().iterator();
			MFSDeviceField deviceField = null; 
			while(deviceFieldIterator.hasNext()){                                                                      	
				deviceField = (MFSDeviceField)deviceFieldIterator.next();		 									
				// Unlike the input side, no function-key field is excluded here.
				if(typeHelper.matchDeviceField(deviceField, logicalPage))
					visitMFSSimpleType(deviceField, logicalSequenceGroup,physicalPageIndex, onlyOnePage);
			}
		}
    }     	
 
/**
     * Generate schema information for a device field
     */
  public void visitMFSSimpleType(MFSDeviceField deviceField, XSDModelGroup parent, int physicaPageIndex, boolean onlyOnePage) throws Throwable {  
    	
	  	// Default length used when the field has neither an explicit length nor a value.
	  	String mfsLenVal = "1";
	  	String DBCS = null;
	  	// Every field element derives from xsd:string; mfsType is not changed anywhere in this
	  	// method.
	  	String mfsType = "string";	//default string
	  	boolean MIX = false;
				     
    	XSDParticle elementPart = xsdFactory.createXSDParticle();
    	XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration();
    	String fieldName =   deviceField.getLabel();
    	    	
    	// The converted name is also the key used into length_table, which was filled with
    	// converted device field labels, prefixed with "PP<n>_" on a device page with several
    	// physical pages.
    	fieldName =  util.getUnicodeJavaNameFromXMLName(fieldName);
    	
    	// With several physical pages the name becomes PP<n>_<field>, e.g. PP2_NAME, and is
    	// converted again as a whole.
    	if(onlyOnePage)
    		elementDec.setName(fieldName);
    	else
    		elementDec.setName(util.getUnicodeJavaNameFromXMLName("PP"+ physicaPageIndex + "_" + fieldName));
    	
    	elementPart.setContent(elementDec);

		// The field value serves as the annotation's initial value and, when no length is set, as
		// the source of the length.
		String mfsInitVal = deviceField.getValue();
		
		// A non-null extended graphic character set marks the field as DBCS.
		if (deviceField.getExtendedAttributes() != null)				
			DBCS = deviceField.getExtendedAttributes().getExtendedGraphicCharacterSet();  
	
		// MIX is read only when explicitly set in the model; otherwise it stays false.
		if (deviceField.getExtendedAttributes() != null)
			if 	(deviceField.getExtendedAttributes().isSetMixed())			
		    	MIX = deviceField.getExtendedAttributes().isMixed();
		
    	// The field element is added before its attribute elements, which are appended at the end
    	// of this method.
    	parent.getContents().add(elementPart);
    	
    	//---create simple type definition for element  	
    	XSDSimpleTypeDefinition xsdSimType = xsdFactory.createXSDSimpleTypeDefinition();    	
    	XSDSimpleTypeDefinition simType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", mfsType);		 
    	xsdSimType.setBaseTypeDefinition(simType);
    	elementDec.setAnonymousTypeDefinition(xsdSimType);
		   	
    	//---- Create the annotation 
		XSDAnnotation annotation = createAnnotation(elementDec);
		//---annotation tag to populate MFS info  
		Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
		appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");

 	    annotation.getElement().appendChild(appInfoElement);
 	   	
 		// App-info children are written in this order: physical page, type descriptor, initial
 		// value, then DBCS pattern.
 		populatePhysicalPageNo(physicaPageIndex, annotation, appInfoElement);
 		
 		// Passes the unprefixed converted name; populateTypeDescriptorAppInfo adds the PP<n>_
 		// prefix itself for multi-page cases.
 		populateTypeDescriptorAppInfo(annotation,fieldName,physicaPageIndex,onlyOnePage);      
 
		if(mfsInitVal != null){	
			populateInitial(mfsInitVal,annotation,appInfoElement);
		} 		
		
		if(DBCS != null || MIX)
			populateDBCS(DBCS,MIX,annotation,appInfoElement);    
    	 
    	// Add length facet according to the device_field length. If neither length
    	// nor value is defined, the length is 1.
    	if(deviceField.isSetLength()){
    		// A negative length stops this field with a Throwable that visitTypes catches,
    		// abandoning the message; zero is accepted and yields a length facet of 0.
    		int fieldLen = deviceField.getLength();				    	
			if(fieldLen < 0)
				throw new Throwable("Length of device field can not be negative: " + fieldLen );	    					    			    	
    		mfsLenVal = new String(new StringBuffer().append(fieldLen).toString());					    		
    	}else if(deviceField.isSetValue())
    		mfsLenVal = new StringBuffer().append((deviceField.getValue()).length()).toString();					    	
    	else
    		mfsLenVal = "1";   
		
    	// Mixed fields get a maxLength facet with the full length, since their content may be
    	// shorter; all others get an exact length facet.
    	if (MIX){   
    		//set maxlength facet
    		XSDMaxLengthFacet lenFacet = xsdFactory.createXSDMaxLengthFacet();
    		lenFacet.setLexicalValue(mfsLenVal);	
    		xsdSimType.getFacetContents().add(lenFacet);	
    	}else {						
	    	// DBCS fields count characters at half the byte length, rounded down: a length of 10
	    	// gives 5 and a length of 7 gives 3.
	    	if(DBCS != null)
	    		mfsLenVal = (new StringBuffer().append ((int)Math.floor(((new Integer(mfsLenVal)).intValue())/2)).toString());
			
    		//set length facet
			XSDLengthFacet lenFacet = xsdFactory.createXSDLengthFacet();
			lenFacet.setLexicalValue(mfsLenVal);						
			
			xsdSimType.getFacetContents().add(lenFacet);	// add the facet   
    	}
    	
    	// create elements for the field attributes and extended attributes
			create_element_for_Attributes_and_ExtendedAttributes( deviceField, fieldName, parent, physicaPageIndex, onlyOnePage);
    	
    }

	/**
	 * Writes the type descriptor for a field. Its size, contentSize and width come from
	 * length_table under the field's key, which on a device page with several physical pages
	 * carries the "PP<n>_" prefix. If the key is missing, -9999 is written and a message is
	 * printed.
	 */
	private void populateTypeDescriptorAppInfo(XSDAnnotation annotation, String key, int physicaPageIndex, boolean onlyOnePage)  {  
		
		// Rebuilds the type-descriptor defaults on every call, so the values written come from
		// freshly created objects each time.
		getTDinfo();	
		if (!onlyOnePage)
			key = util.getUnicodeJavaNameFromXMLName("PP" + physicaPageIndex + "_" + key);
		int len = -9999; 
		if (length_table.containsKey(key))
		  len = Integer.parseInt(length_table.get(key).toString()); 
		else
		  System.err.println("length table does not have key!!");
	
		// A separate app-info element, so a field annotation holds the MFS info and the type
		// descriptor side by side.
		Element TD_appInfoElement = annotation.createApplicationInformation(namespace_source);			
		TD_appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");
 	    annotation.getElement().appendChild(TD_appInfoElement);           				    
 		
 	   Element typedescriptor_element = annotation.getElement().getOwnerDocument().createElement("td:typeDescriptorElement");			
 	   Element initial_val_element = annotation.getElement().getOwnerDocument().createElement("td:initialValue");
	   // The initial value is declared as blank fill rather than the field's own value, which goes
	   // into the MFS app-info instead.
	   initial_val_element.setAttribute("kind", "SPACE");	      
	   Element simple_instanceTD_element = annotation.getElement().getOwnerDocument().createElement("td:simpleInstanceTD");    
	   simple_instanceTD_element.setAttribute("accessor", simpleInstanceTD.getAccessor().toString());

	   simple_instanceTD_element.setAttribute("attributeInBit", simpleInstanceTD.getAttributeInBit().toString());
	   // Size, content size and string width all equal the field length; e.g. a length-table entry
	   // of 8 writes 8 for all three.
	   simple_instanceTD_element.setAttribute("contentSize", Integer.toString(len));
	   simple_instanceTD_element.setAttribute("size", Integer.toString(len));
	   Element sharedType_element = annotation.getElement().getOwnerDocument().createElement("td:sharedType");

	   Element stringTD_element = annotation.getElement().getOwnerDocument().createElement("td:stringTD");
	   stringTD_element.setAttribute("addrUnit", stringTD.getAddrUnit().toString());  
	    
	   stringTD_element.setAttribute("alignment", stringTD.getAlignment().toString()); 
	   stringTD_element.setAttribute("characterSize", Integer.toString(stringTD.getCharacterSize()));    
	    
	   stringTD_element.setAttribute("lengthEncoding", stringTD.getLengthEncoding().toString());
	   // Padding is a single blank, written literally rather than taken from the StringTD.
	   stringTD_element.setAttribute("paddingCharacter", " ");
	    
	   stringTD_element.setAttribute("prefixLength", Integer.toString(stringTD.getPrefixLength()));  
	   stringTD_element.setAttribute("width", Integer.toString(len));            

	   TD_appInfoElement.appendChild(typedescriptor_element);	   	
	   typedescriptor_element.appendChild(initial_val_element);   	
	   typedescriptor_element.appendChild(simple_instanceTD_element);   	
	   simple_instanceTD_element.appendChild(sharedType_element);   	
	   sharedType_element.appendChild(stringTD_element);                 	  		   			  
	}
	
	/**
	 * After initialising the type-descriptor package, looks it up in the EMF registry under the
	 * key TypeDescriptor.xmi and creates a default SimpleInstanceTD whose shared type is a default
	 * StringTD; both static fields are replaced on each call.
	 */
	private void getTDinfo(){
	   TypeDescriptorPackageImpl.init();
	   TypeDescriptorPackage typeDescriptorPackage = (TypeDescriptorPackage)EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");
	   TypeDescriptorFactory typeDescriptorFactory = typeDescriptorPackage.getTypeDescriptorFactory();
  
	   simpleInstanceTD = typeDescriptorFactory.createSimpleInstanceTD();
	   stringTD = typeDescriptorFactory.createStringTD();  

	   simpleInstanceTD.setSharedType(stringTD);
	}
	
	/**
	 * This is to create element and attributes for device field Attributes and extended Attributes	 
	 */
	private void create_element_for_Attributes_and_ExtendedAttributes(MFSDeviceField deviceField, String fieldName, XSDModelGroup parent, int physicaPageIndex, boolean onlyOnePage) {
		// Elements are appended after the field element in this order when present: Intensity,
		// Protected, Modified, Numeric, then Color, Highlighting and the four Outlining elements.
		MFSExtendedAttributes eAttri = deviceField.getExtendedAttributes();
		MFSAttributes Attri = deviceField.getAttributes();
		
		// When the field has attributes, the three boolean elements are always emitted, with false
		// when unset; without attributes none of them is.
		if (Attri != null){
			MFSIntensity intensity = Attri.getIntensity();
			if (intensity != null) {
				// The isSet flag tells whether the value came from the source; if it did not, the
				// initial value becomes normal.
				create_intensity_element(intensity,fieldName,parent,Attri.isSetIntensity(),true,physicaPageIndex, onlyOnePage);
			}					
			if (Attri.isSetProtected()) {
				create_boolean_element("Protected",Attri.isProtected(),fieldName,parent,true,physicaPageIndex, onlyOnePage);
			} else {
				create_boolean_element("Protected",false,fieldName,parent,true,physicaPageIndex, onlyOnePage);
			}
			if (Attri.isSetModified()) {
				create_boolean_element("Modified",Attri.isModified(),fieldName,parent,true,physicaPageIndex, onlyOnePage);
			} else {
				create_boolean_element("Modified",false,fieldName,parent,true,physicaPageIndex, onlyOnePage);
			}			
			if (Attri.isSetNumeric()) {
				create_boolean_element("Numeric",Attri.isNumeric(),fieldName,parent,true,physicaPageIndex, onlyOnePage);
			} else {
				create_boolean_element("Numeric",false,fieldName,parent,true,physicaPageIndex, onlyOnePage);
			}					
		}
		
		// Extended-attribute elements are tagged with isAttri false, so their annotation reads
		// kind "extended attributes".
		if (eAttri != null){
			MFSColor color = eAttri.getColor();			
			if (color != null) {
				create_color_element(color,fieldName,parent,eAttri.isSetColor(),false,physicaPageIndex, onlyOnePage);
			}
			
			MFSHighlighting highlighting = eAttri.getHighlighting();			
			if (highlighting != null) {
				create_highlighting_element(highlighting,fieldName,parent,eAttri.isSetHighlighting(),false,physicaPageIndex, onlyOnePage);
			}
						
			MFSOutlining outlining = eAttri.getOutlining();			
			if (outlining != null) {
				create_outlining_element(outlining,fieldName,parent,eAttri.isSetOutlining(),physicaPageIndex, onlyOnePage);			
			}
		}		
	}
	
	/**
	 * This is to create XSDElementDeclaration with anonymousTypeDefinition - with value "true" or "false" for boolean device field
	 * ex:
	 * // <xsd:element name="ALARMProtected" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="true"/>
	 *	 //			<xsd:enumeration value="false"/>
	 *	 //		</xsd:restriction>
    *	 //	</xsd:simpleType>
	 *  // </xsd:element>
	 */	
	private void create_boolean_element(String name, boolean value, String deviceFieldName, XSDModelGroup parent,boolean isAttri, int physicaPageIndex, boolean onlyOnePage) {		
		// Names are the field name followed by the attribute name, e.g. ALARMProtected, or
		// PP2_ALARMProtected on a multi-page device page.
		String prefix = deviceFieldName;

		XSDParticle elementPart = xsdFactory.createXSDParticle();
		XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration(); 
		
		if(onlyOnePage)
			elementDec.setName(prefix + name);
		else
			elementDec.setName(util.getUnicodeJavaNameFromXMLName("PP"+ physicaPageIndex + "_" + prefix + name));		
		elementPart.setContent(elementDec);
                   	
        // Appended to the same parent sequence as the field, directly after the elements already
        // there.
        parent.getContents().add(elementPart);

        XSDSimpleTypeDefinition xsdSimType = xsdFactory.createXSDSimpleTypeDefinition();    	
	    	
    	XSDSimpleTypeDefinition simType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");		 
    	xsdSimType.setBaseTypeDefinition(simType);
        
    	XSDEnumerationFacet enumeration_true = xsdFactory.createXSDEnumerationFacet();
    	enumeration_true.setLexicalValue("true");        
    	xsdSimType.getFacetContents().add(enumeration_true);
    	
    	XSDEnumerationFacet enumeration_false = xsdFactory.createXSDEnumerationFacet();
    	enumeration_false.setLexicalValue("false");        
    	xsdSimType.getFacetContents().add(enumeration_false);    	
    	
    	elementDec.setAnonymousTypeDefinition(xsdSimType);
        
    	//---- Create the annotation 
		XSDAnnotation annotation = createAnnotation(elementDec);
		//---annotation tag to populate MFS info  
		Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
		appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");

 	    annotation.getElement().appendChild(appInfoElement);
 	   
		populatePhysicalPageNo(physicaPageIndex, annotation, appInfoElement);
 		// Uses the owning field's length-table entry, so this element's type descriptor carries
 		// the field's length rather than the length of true or false.
 		populateTypeDescriptorAppInfo(annotation,deviceFieldName,physicaPageIndex,onlyOnePage);       
 		
 		if (value)
 			populateInitial("true",annotation,appInfoElement);
		else
			populateInitial("false",annotation,appInfoElement);
		
		// Tags the annotation as an attribute or an extended attribute depending on the caller's
		// flag.
		populateInfoIdentifying_AttributeOrExtendedAttribute(isAttri, annotation,appInfoElement);
	}
	
	/**
	 * This is to create XSDElementDeclaration with anonymousTypeDefinition - with value "normal", "high", or "nondisplayable" for intensity
	 * ex:
	 * // <xsd:element name="PREAMBLEIntensity" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="normal"/>
	 *	 //			<xsd:enumeration value="high"/>
	 *	 //			xsd:enumeration value="nondisplayable"/>
	 *	 //		</xsd:restriction>
    	 //	</xsd:simpleType>
	 //  </xsd:element>
	 */		
	private void create_intensity_element(MFSIntensity intensity, String deviceFieldName, XSDModelGroup parent, boolean set_in_mfs_source, boolean isAttri, int physicaPageIndex, boolean onlyOnePage) {
		String prefix = deviceFieldName;
	
		XSDParticle elementPart = xsdFactory.createXSDParticle();
		XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration(); 
		
		if(onlyOnePage)
			elementDec.setName(prefix+"Intensity");
		else
			elementDec.setName(util.getUnicodeJavaNameFromXMLName("PP"+ physicaPageIndex + "_" + prefix+"Intensity"));		
		elementPart.setContent(elementDec);
                   	
        parent.getContents().add(elementPart);

        XSDSimpleTypeDefinition xsdSimType = xsdFactory.createXSDSimpleTypeDefinition();    	
	    	
    	XSDSimpleTypeDefinition simType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");		 
    	xsdSimType.setBaseTypeDefinition(simType);
        
    	XSDEnumerationFacet enumeration_normal = xsdFactory.createXSDEnumerationFacet();
    	enumeration_normal.setLexicalValue("normal");        
    	xsdSimType.getFacetContents().add(enumeration_normal);
    	
    	XSDEnumerationFacet enumeration_high = xsdFactory.createXSDEnumerationFacet();
    	enumeration_high.setLexicalValue("high");        
    	xsdSimType.getFacetContents().add(enumeration_high);
    	
    	XSDEnumerationFacet enumeration_nondisplayable = xsdFactory.createXSDEnumerationFacet();
    	enumeration_nondisplayable.setLexicalValue("nondisplayable");        
    	xsdSimType.getFacetContents().add(enumeration_nondisplayable); 	
    	
    	elementDec.setAnonymousTypeDefinition(xsdSimType);
        
    	//---- Create the annotation 
		XSDAnnotation annotation = createAnnotation(elementDec);
		//---annotation tag to populate MFS info  
		Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
		appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");

 	    annotation.getElement().appendChild(appInfoElement);
 	   
		populatePhysicalPageNo(physicaPageIndex, annotation, appInfoElement);
 		populateTypeDescriptorAppInfo(annotation,deviceFieldName,physicaPageIndex,onlyOnePage);
 		 		
 		// Writes the model's intensity text when it was set in the source, otherwise normal.
 		if (set_in_mfs_source){
 			populateInitial(intensity.toString(),annotation,appInfoElement);
 		}else
 			populateInitial("normal",annotation,appInfoElement);
 		
 		populateInfoIdentifying_AttributeOrExtendedAttribute(isAttri, annotation,appInfoElement);
	}
	
	/**
	 * This is to create XSDElementDeclaration with anonymousTypeDefinition - with 
	 * values "blue","yellow","red","pink","turquoise","green","neutral","default"  for color
	 * ex:
	 * // <xsd:element name="MESSAGEColor" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="blue"/>
	 *	 //			<xsd:enumeration value="red"/>
	 *	 //			<xsd:enumeration value="green"/>
	 *	 //			<xsd:enumeration value="pink"/>
	 *	 //			<xsd:enumeration value="turquoise"/>
	 *	 //			<xsd:enumeration value="yellow"/>  
	 *	 //			<xsd:enumeration value="default"/>
	 *	 //			<xsd:enumeration value="neutral"/>
	 *	 //		</xsd:restriction>
    	 *	  //	</xsd:simpleType>
	 	 * // </xsd:element>	 
	 */	
	private void create_color_element(MFSColor color, String deviceFieldName, XSDModelGroup parent, boolean set_in_mfs_source, boolean isAttri, int  physicaPageIndex, boolean onlyOnePage ) {
		String prefix = deviceFieldName;
		 
		XSDParticle elementPart = xsdFactory.createXSDParticle();
		XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration(); 
	
		if(onlyOnePage)
			elementDec.setName(prefix+"Color");
		else
			elementDec.setName(util.getUnicodeJavaNameFromXMLName("PP"+ physicaPageIndex + "_" + prefix+"Color"));
		
		elementPart.setContent(elementDec);
                   	
        parent.getContents().add(elementPart);

        XSDSimpleTypeDefinition xsdSimType = xsdFactory.createXSDSimpleTypeDefinition();    	
	    	
    	XSDSimpleTypeDefinition simType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");		 
    	xsdSimType.setBaseTypeDefinition(simType);
        
    	XSDEnumerationFacet enumeration_blue = xsdFactory.createXSDEnumerationFacet();
    	enumeration_blue.setLexicalValue("blue");        
    	xsdSimType.getFacetContents().add(enumeration_blue);
    	
    	XSDEnumerationFacet enumeration_red = xsdFactory.createXSDEnumerationFacet();
    	enumeration_red.setLexicalValue("red");        
    	xsdSimType.getFacetContents().add(enumeration_red);
    	
    	XSDEnumerationFacet enumeration_green = xsdFactory.createXSDEnumerationFacet();
    	enumeration_green.setLexicalValue("green");        
    	xsdSimType.getFacetContents().add(enumeration_green);
    	
    	XSDEnumerationFacet enumeration_pink = xsdFactory.createXSDEnumerationFacet();
    	enumeration_pink.setLexicalValue("pink");        
    	xsdSimType.getFacetContents().add(enumeration_pink);
    	
    	XSDEnumerationFacet enumeration_turquoise = xsdFactory.createXSDEnumerationFacet();
    	enumeration_turquoise.setLexicalValue("turquoise");        
    	xsdSimType.getFacetContents().add(enumeration_turquoise);
    	
    	XSDEnumerationFacet enumeration_yellow = xsdFactory.createXSDEnumerationFacet();
    	enumeration_yellow.setLexicalValue("yellow");        
    	xsdSimType.getFacetContents().add(enumeration_yellow);
    	
    	XSDEnumerationFacet enumeration_default = xsdFactory.createXSDEnumerationFacet();
    	enumeration_default.setLexicalValue("default");        
    	xsdSimType.getFacetContents().add(enumeration_default);
    	
    	XSDEnumerationFacet enumeration_neutral = xsdFactory.createXSDEnumerationFacet();
    	enumeration_neutral.setLexicalValue("neutral");        
    	xsdSimType.getFacetContents().add(enumeration_neutral);
    	
    	elementDec.setAnonymousTypeDefinition(xsdSimType);
        
    	//---- Create the annotation 
		XSDAnnotation annotation = createAnnotation(elementDec);
		//---annotation tag to populate MFS info  
		Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
		appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");

 	    annotation.getElement().appendChild(appInfoElement);
 	   
		populatePhysicalPageNo(physicaPageIndex, annotation, appInfoElement);
 		populateTypeDescriptorAppInfo(annotation,deviceFieldName,physicaPageIndex,onlyOnePage);       
 		
 		// Writes the model's color text when it was set in the source, otherwise default.
 		if (set_in_mfs_source)
 			populateInitial(color.toString(),annotation,appInfoElement); 
 		else
 			populateInitial("default",annotation,appInfoElement);
		
		populateInfoIdentifying_AttributeOrExtendedAttribute(isAttri, annotation,appInfoElement);
	}
	
	/**
	 * This is to create XSDElementDeclaration with anonymousTypeDefinition - with 
	 * values "blink","reverse","underline","default"  for highlighting
	 * ex:
	 * // <xsd:element name="MESSAGEHighlighting" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="default"/>
	 *	 //			<xsd:enumeration value="blink"/>
	 *	 //			<xsd:enumeration value="reverse"/>
	 *	 //			<xsd:enumeration value="underline"/>  
	 *	 //		</xsd:restriction>
    	 *	  //	</xsd:simpleType>
	 	 * // </xsd:element>	 
	 */		
	private void create_highlighting_element(MFSHighlighting highlighting, String deviceFieldName, XSDModelGroup parent, boolean set_in_mfs_source, boolean isAttri, int  physicaPageIndex, boolean onlyOnePage) {
		String prefix = deviceFieldName;
		 
		XSDParticle elementPart = xsdFactory.createXSDParticle();
		XSDElementDeclaration elementDec = xsdFactory.createXSDElementDeclaration(); 
		if(onlyOnePage)
			elementDec.setName(prefix+"Highlighting");
		else
			elementDec.setName(util.getUnicodeJavaNameFromXMLName("PP"+ physicaPageIndex + "_" + prefix+"Highlighting"));
		elementPart.setContent(elementDec);
                   	
        parent.getContents().add(elementPart);

        XSDSimpleTypeDefinition xsdSimType = xsdFactory.createXSDSimpleTypeDefinition();    	
	    	
    	XSDSimpleTypeDefinition simType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");		 
    	xsdSimType.setBaseTypeDefinition(simType);
    	    	   	 				
    	XSDEnumerationFacet enumeration_default = xsdFactory.createXSDEnumerationFacet();
    	enumeration_default.setLexicalValue("default");        
    	xsdSimType.getFacetContents().add(enumeration_default);
    	    	
    	XSDEnumerationFacet enumeration_blink = xsdFactory.createXSDEnumerationFacet();
    	enumeration_blink.setLexicalValue("blink");        
    	xsdSimType.getFacetContents().add(enumeration_blink);    	    	
    	    	
    	XSDEnumerationFacet enumeration_reverse = xsdFactory.createXSDEnumerationFacet();
    	enumeration_reverse.setLexicalValue("reverse");        
    	xsdSimType.getFacetContents().add(enumeration_reverse);    	    	
    	    	
    	XSDEnumerationFacet enumeration_underline = xsdFactory.createXSDEnumerationFacet();
    	enumeration_underline.setLexicalValue("underline");        
    	xsdSimType.getFacetContents().add(enumeration_underline);	
    	    	
    	elementDec.setAnonymousTypeDefinition(xsdSimType);
        
    	//---- Create the annotation 
		XSDAnnotation annotation = createAnnotation(elementDec);
		//---annotation tag to populate MFS info  
		Element appInfoElement = annotation.createApplicationInformation(namespace_source);			
		appInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns","namespace");

 	    annotation.getElement().appendChild(appInfoElement);
 	    
 	    populatePhysicalPageNo(physicaPageIndex, annotation, appInfoElement);
 	    populateTypeDescriptorAppInfo(annotation,deviceFieldName,physicaPageIndex,onlyOnePage);       
 		
 		// Writes the model's highlighting text when it was set in the source, otherwise default.
 		if (set_in_mfs_source)
 			populateInitial(highlighting.toString(),annotation,appInfoElement);
 		else
 			populateInitial("default",annotation,appInfoElement);
 		
 		populateInfoIdentifying_AttributeOrExtendedAttribute(isAttri, annotation,appInfoElement);	    	 	  	   
	}
		
	/**
	 * There are four outlining attributes. All of these four are boolean attributes. - with values "left", "over","right","under"
	 * Each of them calls create_boolean_element function to create an element each.
	 * ex:	 
	 	 * // <xsd:element name="MESSAGEOutliningLeft" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="true"/>
	 *	 //			<xsd:enumeration value="false"/>
	 *	 //		</xsd:restriction>
    	 *	  //	</xsd:simpleType>
	 *		  // </xsd:element>	  
	 	 * // <xsd:element name="MESSAGEOutliningOver" form="unqualified">
	 * 	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="true"/>
	 *	 //			<xsd:enumeration value="false"/>
	 *	 //		</xsd:restriction>
    	 *	  //	</xsd:simpleType>
	 *  // </xsd:element>
	 	 * // <xsd:element name="MESSAGEOutliningRight" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="true"/>
	 *	 //			<xsd:enumeration value="false"/>
	 *	 //		</xsd:restriction>
    	 *	  //	</xsd:simpleType>
	 *  // </xsd:element>
	 	 * // <xsd:element name="MESSAGEOutliningUnder" form="unqualified">
	 *	 //	<xsd:simpleType>
	 *	 //		<xsd:restriction base="xsd:string">
	 *	 //			<xsd:enumeration value="true"/>
	 *	 //			<xsd:enumeration value="false"/>
	 *	 //		</xsd:restriction>
    	 *	  //	</xsd:simpleType>	 
	 	 * // </xsd:element>
	 */
	private void create_outlining_element(MFSOutlining outlining, String deviceFieldName, XSDModelGroup parent, boolean set_in_mfs_source, int physicaPageIndex,boolean onlyOnePage){	
		// All four Outlining elements are always emitted; when outlining was not set in the
		// source, each gets false.
		if (set_in_mfs_source) {									
			create_boolean_element("OutliningLeft",outlining.isLeft(),deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);
			create_boolean_element("OutliningOver",outlining.isOver(),deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);
			create_boolean_element("OutliningRight",outlining.isRight(),deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);		
			create_boolean_element("OutliningUnder",outlining.isUnder(),deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);
		} else {
			create_boolean_element("OutliningLeft",false,deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);
			create_boolean_element("OutliningOver",false,deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);
			create_boolean_element("OutliningRight",false,deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);		
			create_boolean_element("OutliningUnder",false,deviceFieldName,parent,false,physicaPageIndex, onlyOnePage);			
		}	
	}
	    	         	    
	/**
     * This function returns XSDAnnotation which is the same as the annotation of the input element 
     * @param elementDec
     */    
    private XSDAnnotation createAnnotation(XSDElementDeclaration elementDec) {
		// Reuses an annotation already on the declaration, so repeated calls for one declaration
		// add to the same annotation.
		XSDAnnotation annotation = elementDec.getAnnotation();
		if (annotation == null) {
			annotation = xsdFactory.createXSDAnnotation();
			elementDec.setAnnotation(annotation);
		}
		    		   	
		// Builds the schema's DOM element if it has none yet, before callers create DOM nodes
		// through annotation.getElement().getOwnerDocument().
		if (xsdSchema.getElement() == null)
		 	xsdSchema.updateElement();
		 		
		return annotation;
	}
    
    /**
	 * This is to create sub-element and sub element's information for "Initial value".
	 * each device field annotation has only one initialValue.
	 * if no initial value, the parent element has no "initialValue".      
	 */    
    private void populateInitial(String mfsInitVal, XSDAnnotation annotation, Element appInfoElement) {  
		 // The element name carries no prefix, unlike the mfs: and td: elements built elsewhere.
		 Element initTag =  annotation.getElement().getOwnerDocument().createElement("initialValue");  
		//-- Set the value for attribute "kind" in the intialValue element	 
		initTag.setAttribute("kind", "string_value");  	
		initTag.setAttribute("value", mfsInitVal);  
		
		appInfoElement.appendChild(initTag);    
	}  
    
	private void populateInfoIdentifying_AttributeOrExtendedAttribute(boolean isAttri,  
					XSDAnnotation annotation, Element appInfoElement) {   	
		// One "attributes" element whose kind says whether the value belongs to the field's
		// attributes or its extended attributes.
		Element extra_info =  annotation.getElement().getOwnerDocument().createElement("attributes");
		String valKind="";
		if (isAttri) {    			
			valKind = "attributes";   
		} else{   
	    	valKind = "extended attributes";     		    	
		}	    	
		extra_info.setAttribute("kind", valKind);	    	
		appInfoElement.appendChild(extra_info);
	}
		
	private void populateDBCS(String DBCS, boolean MIX, XSDAnnotation annotation, Element appInfoElement) {   	
		// Called only when DBCS is set or MIX is true, so the pattern is never null; MIX takes
		// precedence, e.g. DBCS set and MIX true gives MIXED DBCS.
		Element descTag =  annotation.getElement().getOwnerDocument().createElement("ns:recognitionDesc");  
		String DBCSVal =  null;
		if (DBCS != null){    			
			DBCSVal = "DBCS";   
		}
	
	   	if (MIX) 
	   		DBCSVal = "MIXED DBCS";
	   	descTag.setAttribute("pattern",DBCSVal);    	
		appInfoElement.appendChild(descTag);
	}  	    

	private void populatePhysicalPageNo(int physicaPageIndex, XSDAnnotation annotation, Element appInfoElement) { 
		// The page number is wrapped in an mfs:mfsElement, so each field annotation gets its own
		// wrapper.
		Element mfs_element =  annotation.getElement().getOwnerDocument().createElement("mfs:mfsElement");
		Element pageTag =  annotation.getElement().getOwnerDocument().createElement("mfs:physicalPage");
		mfs_element.appendChild(pageTag);
		pageTag.setAttribute("value",""+physicaPageIndex );    	
		appInfoElement.appendChild(mfs_element);	   	    	   		    	    		
	}  
	
	private void populateMultipleOutput(XSDAnnotation annotation, Element appInfoElement) {
		Element multipleOutput = annotation.getElement().getOwnerDocument().createElement("ns:multipleOutput");
		   // The flag is text content, not an attribute.
		   Text text = annotation.getElement().getOwnerDocument().createTextNode("true");
		   multipleOutput.appendChild(text);
			appInfoElement.appendChild(multipleOutput);
	}
	
	private void populatePFKey(int pfKeyCounter,String keyLiteral, XSDAnnotation annotation, Element appInfoElement) {
		Element pfKeyInfo =  annotation.getElement().getOwnerDocument().createElement("ns:PFKey");    
		pfKeyInfo.setAttribute("literal",keyLiteral);  
		// value is the 1-based counter among keys with non-empty literals.
		pfKeyInfo.setAttribute("value", "" + pfKeyCounter);     	
		appInfoElement.appendChild(pfKeyInfo);  
	}

	/**
	 * Does nothing when the key is absent, leaving lengthOfEntireInputMessage and length_table as
	 * earlier calls left them.
	 */
	private void populateMID_MFLD_info(String key, XSDAnnotation annotation, Element parentElement) { 
		if (MID_xmi_mfld_table.containsKey(key)) {
			Vector mfld_vector = (Vector) MID_xmi_mfld_table.get(key);
			String dfld_label =  null;
			String dfld_length = null;
			String mfld_literal = null;
			String mfld_label = null;
			String mfld_fill_char = null;
			String mfld_justification = null;
			String mfld_literal_justification = null;
			int totalLength = 0;
			// Positions start at 4 and the same 4 is added to the total below; e.g. fields of
			// length 5 and 10 start at 4 and 9, and the message length becomes 19.
			int startposition = 4; 
			Element mfld_element = null;
			
			for (int i = 0; i < mfld_vector.size(); i++) {
				mfld_element = annotation.getElement().getOwnerDocument().createElement("mfs:messageFields"); 
				// Entry layout: 0 device field label, 1 length, 2 literal, 3 message field label,
				// 4 literal justification; 8 fill character and 9 justification are read only when
				// the array is long enough.
				String[] mfld_attributes = (String[]) mfld_vector.get(i);
				dfld_label = mfld_attributes[0];
				dfld_length = mfld_attributes[1];
				mfld_literal = mfld_attributes[2];
				mfld_label = mfld_attributes[3];
				mfld_literal_justification = mfld_attributes[4];
				mfld_fill_char = mfld_attributes.length > 8 ? mfld_attributes[8] : null;
				mfld_justification = mfld_attributes.length > 9 ? mfld_attributes[9] : null;

				if (dfld_label != null) {
					// The label is converted the same way visitMFSSimpleType converts element
					// names, so length_table keys match the names looked up later.
					dfld_label = util
							.getUnicodeJavaNameFromXMLName(dfld_label);
					mfld_element.setAttribute("deviceField",dfld_label);
				} else {					 				
					// An entry without a device field is a literal; it still occupies space in the
					// message.
					if(mfld_literal_justification != null)
						mfld_element.setAttribute("just",mfld_literal_justification);					
					else    
						mfld_element.setAttribute("just","L");
				}
				if (dfld_length != null) { 
					mfld_element.setAttribute("length", dfld_length);				 				
				}  
				// A later entry with the same label overwrites the stored length.
				if (dfld_label != null && dfld_length != null) {   
					length_table.put(dfld_label, dfld_length);
				}	
				if (mfld_literal != null)
					mfld_element.setAttribute("literal",mfld_literal);
				if (mfld_label != null)
					mfld_element.setAttribute("label",mfld_label);
				if (mfld_fill_char != null)
					mfld_element.setAttribute("fill",mfld_fill_char);
				if (mfld_justification != null)
					mfld_element.setAttribute("just",mfld_justification);
				else
					mfld_element.setAttribute("just","L");
				
				mfld_element.setAttribute("startposition", String.valueOf(startposition));
				// The length must be numeric: a null or non-numeric value throws
				// NumberFormatException, which ends the message in visitTypes.
				startposition += Integer.parseInt(dfld_length);

				// A device field already seen in this run is left out of the segment, but its
				// length still advances startposition and the total.
				if (!has_duplicates(dfld_label)) //if dfld label is duplicate, don't add to the list
					parentElement.appendChild(mfld_element);  
																			  																						
				totalLength += Integer.parseInt(dfld_length); 
			} 
			// add 4 to the total length for input message 
			lengthOfEntireInputMessage = totalLength+4;
		}
	}
	
	/**
	 * Records the label on first sight as a side effect, so a second call with the same label
	 * returns true; null labels return false and are never recorded. The list is static and
	 * cleared only by the constructor, so duplicates are found across all messages and pages of
	 * one run.
	 */
	private boolean has_duplicates(String dfld_label){
		if (dfld_label == null) return false;
		
		String existing_dfld = "";
		for (int i=0; i < existing_dfld_table.size(); i++){
			existing_dfld = existing_dfld_table.elementAt(i).toString();
			if (existing_dfld.equals(dfld_label)){		
				return true;
			}
		}
		existing_dfld_table.add(dfld_label);
		return false;
	}
			
	private void populateMID_PFKEY_info (XSDAnnotation annotation, Element MFLD_Element, MFSFunctionKeyList PFKList)  
	{ 		
		// A null key collection emits nothing; an empty one still emits an empty functionKeyList
		// element.
		if(PFKList == null || PFKList.getFunctionKeys() == null)
			return;  

		MFSDeviceField PFK_dfld = null;
		// The deviceField attribute is written only when explicitly set, using the label
		// unconverted.
		if (PFKList.isSetDeviceField())
			PFK_dfld = PFKList.getDeviceField();

		//tag for function key list
		Element PFKListElement =   annotation.getElement().getOwnerDocument().createElement("mfs:functionKeyList");        
       
		//add information to the tag.	of function point list    
		if (PFK_dfld != null)
			PFKListElement.setAttribute("deviceField",PFK_dfld.getLabel());
		
		//add function key list to its parent element MFLD.
		MFLD_Element.appendChild(PFKListElement);
			
		//PFK is an individual function key
		MFSFunctionKey PFK = null;
		Iterator PFKListIterator = PFKList.getFunctionKeys().iterator();        	
		while(PFKListIterator.hasNext())  
		{
			PFK = (MFSFunctionKey)PFKListIterator.next();	  						
			String keyLiteral = PFK.getLiteral();						
			String command = null;
			
			PFK.isSetControlFunction();
										
			// Keys with null or empty literals get no functionKeys element, matching the PFKey
			// numbering in visitInputMFSLogicalPages.
			if(keyLiteral != null && !"".equals(keyLiteral) ) 
			{   
				keyLiteral =  util.getUnicodeJavaNameFromXMLName(keyLiteral);
				
				//tag for function key       
				Element pfk_element =   annotation.getElement().getOwnerDocument().createElement("mfs:functionKeys");        
				//add infomation to the tag of function key
				pfk_element.setAttribute("literal",keyLiteral);									
				if (command != null)
					pfk_element.setAttribute("command", command);				
			
				//add function key to infunction key list
				PFKListElement.appendChild(pfk_element); 
			}  //end if
        }//end while   				  		
	}
		
	private void populateMID_DEVICETYPE_FEATURE_info (XSDAnnotation annotation, Element MFLD_Element,MFSDevice device){   						
			//tag for device type
			Element deviceType_element =   annotation.getElement().getOwnerDocument().createElement("mfs:deviceType");
			// The feature value is whatever the importer reports for this device.
			String selected_feature_by_user = MFSImporterSOA.getDeviceFeature(device);
				
			deviceType_element.setAttribute("type",device.getType());
			deviceType_element.setAttribute("feature",selected_feature_by_user);   											                                               
			
			//add device type to MFLD element         
			MFLD_Element.appendChild(deviceType_element);
		}
	
	//fill information from the Hashtable 
	private void populateMOD_MFLD_info(String key, XSDAnnotation annotation, Element parentElement, int physicalPageIndex ) { 
		// Does nothing when the key is absent, leaving lengthOfEntireOutputMessage unchanged from
		// earlier calls.
		if (MOD_xmi_mfld_table.containsKey(key)) {
			String dfld_label =  null;
			String mfld_length = null;
			String mfld_literal = null;
			String mfld_system_literal = null;
			String mfld_label = null;
			String mfld_data_length = null;
			String mfld_setATTR = null;
			String mfld_extendedAttributeBytes = null;
			Vector mfld_vector = (Vector) MOD_xmi_mfld_table.get(key);
			Element mfld_element = null;						
			int totalLength = 0;  
			int startposition = 4;
			int previous_mfld_data_length = 0; //the "dataLength" attribute of the previous mfs:messageField element
			
			for (int i = 0; i < mfld_vector.size(); i++) {
				mfld_element = annotation.getElement().getOwnerDocument().createElement("mfs:messageField");
				// Entry layout: 0 device field label, 1 length, 2 literal, 3 system literal;
				// label, data length, attribute-modification flag and extended attribute bytes at
				// 4 to 7 are read only when present.
				String[] mfld_attributes = (String[]) mfld_vector.get(i);
				dfld_label = mfld_attributes[0];
				mfld_length = mfld_attributes[1];  
				mfld_literal = mfld_attributes[2];
				mfld_system_literal = mfld_attributes[3];
				mfld_label = mfld_attributes.length > 4 ? mfld_attributes[4] : null;
				mfld_data_length = mfld_attributes.length > 5 ? mfld_attributes[5] : null;
				mfld_setATTR = mfld_attributes.length > 6 ? mfld_attributes[6] : null;
				mfld_extendedAttributeBytes = mfld_attributes.length > 7 ? mfld_attributes[7] : null;

				if (dfld_label != null) {					
					// deviceField is written unconverted here, while the length_table key below is
					// converted.
					mfld_element.setAttribute("deviceField",dfld_label);					
				}
				if (mfld_length != null) { 
					mfld_element.setAttribute("length", mfld_length);				 				
				}
				if (dfld_label != null && mfld_length != null) {
					length_table.put(util.getUnicodeJavaNameFromXMLName(dfld_label), mfld_length);
				}				
				if (mfld_literal != null)
					mfld_element.setAttribute("literal",mfld_literal);				
				if (mfld_system_literal != null)
					mfld_element.setAttribute("systemLiteral",mfld_system_literal);				
				if (mfld_label != null)
					mfld_element.setAttribute("label",mfld_label);
				if (mfld_data_length != null)
					mfld_element.setAttribute("dataLength",mfld_data_length);
				if (mfld_setATTR != null)
					mfld_element.setAttribute("attributeModAllowed",mfld_setATTR);
				if (mfld_extendedAttributeBytes != null)
					mfld_element.setAttribute("extendedAttributeBytes",mfld_extendedAttributeBytes);
				
				//set position attribute
				if (mfld_data_length != null){
					// startposition marks where a field's data begins: the previous field's data
					// end plus this field's attribute bytes, which are length minus dataLength.
					// E.g. fields (length 12, data 10), (length 5, no data length) and (length 8,
					// data 6) start at 6, 16 and 23.
					startposition = startposition+previous_mfld_data_length + Integer.parseInt(mfld_length) - Integer.parseInt(mfld_data_length); 
				} else {
					// A field without attribute bytes starts where the data of the previous field
					// ends.
					startposition += previous_mfld_data_length;
				}				
				mfld_element.setAttribute("startposition", String.valueOf(startposition));
				
				// Every entry must have a numeric length. Otherwise parsing throws here and the
				// message is abandoned in visitTypes.
				// A field without a dataLength is all data.
				previous_mfld_data_length = Integer.parseInt(mfld_data_length != null ? mfld_data_length : mfld_length);

				parentElement.appendChild(mfld_element);
				// Totals the full lengths including attribute bytes; the example fields sum to 25,
				// giving a message length of 29.
				totalLength += Integer.parseInt(mfld_length);
			}
			
			// add 4 to the total length for output message 
			lengthOfEntireOutputMessage = totalLength+4;
		}
	}
}
