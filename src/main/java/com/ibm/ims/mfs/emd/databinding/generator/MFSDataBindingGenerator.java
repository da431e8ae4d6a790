package com.ibm.ims.mfs.emd.databinding.generator;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataBindingDescription;
import commonj.connector.metadata.description.DataBindingGenerator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MFSDataBindingGenerator class is responsible for generating the
 * DataBindingDescription given the root schema element.
 */
public class MFSDataBindingGenerator implements DataBindingGenerator {

	/**
	 * Builds one description for each page child structure, then one for the root type, which is
	 * always the last element of the returned array.
	 */
	public DataBindingDescription[] generateDataBinding(QName complexTypeName,
			URL schemaURL) throws MetadataException
	{

		MFSXSDFileHelper xsdhelper = null;
		// complexTypeName is the namespace/root-element name.
		// Let's read the schema file
		try {
			// Only the path part of the URL is used, so protocol and host are dropped before the
			// EMF URI is built.
			String schemaFileName = schemaURL.getFile();
			URI schemaFileLocation = URI.createURI(schemaFileName);
			xsdhelper = new MFSXSDFileHelper(schemaFileLocation);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MetadataException("schema file URL cannot be located");
		}

		XSDSchema schema = xsdhelper.getSchema();
		String schemaTargetNS = schema.getTargetNamespace();

		// Identify the root of the schema
		XSDComplexTypeDefinition rootTypeDefinition = null;

		String ctTargetNS = complexTypeName.getNamespaceURI();

		Iterator iter = xsdhelper.getSchema().getTypeDefinitions().iterator();
		while (iter.hasNext()) {
			XSDTypeDefinition element = (XSDTypeDefinition) iter.next();
			if (!(element instanceof XSDComplexTypeDefinition))
				continue;
			XSDComplexTypeDefinition typeDef = (XSDComplexTypeDefinition) element;
			// Both namespace and local name must match. A type in another namespace with the same
			// local name is skipped, and the first match wins. A type with no namespace matches
			// the empty namespace of the name.
			if (ctTargetNS.equals(typeDef.getTargetNamespace() == null ? "" : typeDef.getTargetNamespace())
					&& complexTypeName.getLocalPart()
							.equals(typeDef.getName())) {
				rootTypeDefinition = typeDef;
				break;
			}
		}
		if (rootTypeDefinition == null) {
			throw new MetadataException("The root type definition of the scheam is NULL!");
		}

		// region MFS Specific code - decide the root type for page data binding
		// -------------------------------------------------------------
		String className = null;
		
		/* Look for annotation to determine if this is Pages element */
		String databinding_name = null;
		// With no annotation on the root type, the schema is expected to nest root, then a Pages
		// element, then page elements. Each cast below throws ClassCastException if that shape
		// differs.
		if (rootTypeDefinition.getAnnotation() == null) {
			// try to search for the Pages in rootTypeDefinition
			databinding_name = rootTypeDefinition.getName(); 
			XSDComplexTypeDefinition complexType = rootTypeDefinition;
			// The class name is fixed from the original root type's name here, before the root is
			// replaced by the page type below. This is why the later fallback at the null check
			// does not apply in this case.
			className = new StringBuffer("com.ibm.ims.mfs.emd.databinding.")
					.append(databinding_name).toString();
			// get the model group from particle
			XSDParticle particle = (XSDParticle) complexType
					.getContent();
			XSDModelGroup group = (XSDModelGroup) particle
					.getContent();

			// Only the first particle of the root's model group is taken as the Pages element, and
			// any siblings are ignored.
			XSDElementDeclaration pagesElement = (XSDElementDeclaration) group
					.getContents().get(0).getContent();
			XSDComplexTypeDefinition pagesComplexType = (XSDComplexTypeDefinition) pagesElement
					.getTypeDefinition();
			XSDParticle pagesParticle = (XSDParticle) pagesComplexType
					.getContent();
			XSDModelGroup pagesGroup = (XSDModelGroup) pagesParticle
					.getContent();
			List pageList = pagesGroup.getContents();
			for (int i = 0; i < pageList.size(); i++) {
				XSDElementDeclaration pageElement = (XSDElementDeclaration) ((XSDParticle) (pageList
						.get(i))).getContent();
				XSDComplexTypeDefinition pageComplexType = (XSDComplexTypeDefinition) pageElement
						.getTypeDefinition();
				// The loop body runs at most once, so the first page type becomes the root. If
				// there are no pages, the root is unchanged.
				rootTypeDefinition = pageComplexType;
				break; // only the first page becomes the root type
			}
		}
		// -------------------------------------------------------------
		
		//
		// end region MFS Specific code - decide the root type for page data
		// binding

		// generate EMF model using the XSD Ecore builder.
		XSDEcoreBuilder builder = new XSDEcoreBuilder();
		// The whole schema is converted, so the map below also covers the page type picked above.
		// A type with no mapping yields null, which fails the EClass check.
		builder.generate(schema);
		EModelElement rootModelElem = builder
				.getXSDComponentToEModelElementMap().get(rootTypeDefinition);

		if (!(rootModelElem instanceof EClass)) {
			// if EMFXSD cannot generate EMFClass rise exception
			throw new MetadataException("The EMF root model element from root type definition is not of the type ECLASS");
		}
		EClass rootClass = (EClass) rootModelElem; //
		
		// Go through children to get all eReferences. 
		// for MFS, we generate the mfs files for the page child references.
		ArrayList referenceList = new ArrayList();
		// The list is filled depth-first in reference order. The loop below relies on this order,
		// because a Pages entry must come directly before the entry it names.
		getAllChildEReferences(referenceList, rootClass);

		String language = "mfs";
		String classXMLName = ExtendedMetaData.INSTANCE.getName(rootClass);
		String targetNamespace = ExtendedMetaData.INSTANCE
				.getNamespace(rootClass);

	
		if (className == null) 
		   className = new StringBuffer(
				"com.ibm.ims.mfs.emd.databinding.").append(
				getDataBindingName(rootClass)).toString();

		ArrayList generatedFiles = new ArrayList();

		// --- Generate the page child structures
		boolean next_element_is_the_page = false;
		String name = null;

		if (referenceList.size() > 0) {

			// When a name contains "Pages" past index 0, a name ending in "Page1Type" is prepared,
			// and the flag marks the next reference for generation. For example,
			// "CA090AMPages1Type" (17 characters) has 9 characters cut, giving "CA090AMP", and
			// becomes "CA090AMPPage1Type". A name shorter than 9 characters throws
			// StringIndexOutOfBoundsException.
			for (int i = 0; i < referenceList.size(); i++) {
				EClass childClass = (EClass) ((EReference) referenceList.get(i))
						.getEType();
				// like CA090AMPages, CA090AMPages1, CA090AMPages1Type
				
				if ((childClass.getName().indexOf("Pages") > 0)) {
					next_element_is_the_page = true;
					// replace Pages with ..
					name = childClass.getName().substring(0,
							(childClass.getName().length() - 6 - 3));
					name = new StringBuffer(name).append("Page1Type").toString();
				
				} else if ((childClass.getName().indexOf("Page1") > 0) || (next_element_is_the_page) ) {
				
					// --- Generate the sub-child Class databinding

					String sub_className = null;
					if (name != null)
						sub_className = new StringBuffer(
								"com.ibm.ims.mfs.emd.databinding.").append(
								name).toString();
					else
						sub_className = new StringBuffer(
								"com.ibm.ims.mfs.emd.databinding.").append(
								childClass.getName()).toString();
					
					String sub_classXMLName = ExtendedMetaData.INSTANCE
							.getName(childClass);
					String sub_targetNamespace = ExtendedMetaData.INSTANCE
							.getNamespace(childClass);

	
					MFSDataBindingGenerationAdapter child_adapter = new MFSDataBindingGenerationAdapter(
							childClass, sub_className,
							null, sub_targetNamespace,
							sub_classXMLName, language); 

					String child_definition = generate(child_adapter);
					// This generated class is not a root element.
					MFSDataBindingDescription child_dds = new MFSDataBindingDescription(
							sub_className, child_definition, false, true);
					
					// return it along with the root data binding.
					generatedFiles.add(child_dds);
					// The flag and the name are reset so a later Page1 child uses its own class
					// name.
					next_element_is_the_page = false;
					name = null;
				}
			}
		}

		// Generate the databinding
		MFSDataBindingDescription dds;

		boolean isWrapper; // has multiple page data

		// A class name containing "ResponseType" past index 0 gets the multiple-output wrapper
		// rather than a plain binding. Both kinds are flagged as root.
		if ( className.indexOf("ResponseType") > 0) {
			isWrapper = true;
		} else {
			isWrapper = false;
		}

		/*
		 * -- Generate the root Class databinding
		 * */
		MFSDataBindingGenerationAdapter adapter = null;
		MFSMPODataBindingGenerationAdapter mpoadapter = null;
		if (isWrapper) {
			mpoadapter = new MFSMPODataBindingGenerationAdapter(rootClass,
					className);
			String definition = generateWrapper(mpoadapter);

			dds = new MFSDataBindingDescription(className, definition, true, true);
		} else {
			adapter = new MFSDataBindingGenerationAdapter(rootClass, className,
					null, targetNamespace, classXMLName, language);

			String definition = generate(adapter);
			dds = new MFSDataBindingDescription(className, definition, true, true);
		}

		generatedFiles.add(dds);

		return (MFSDataBindingDescription[]) generatedFiles
				.toArray(new MFSDataBindingDescription[generatedFiles.size()]);
	}

	private String getClassName(EClass rootClass, String language) {
		String packageName = rootClass.getEPackage().getName();
		if (packageName != null) {
			packageName += "." + language;
		}
		// If the package name is null, the result starts with the text "null.".
		return packageName + "." + getDataBindingName(rootClass);
	}

	private String getDataBindingName(EClass rootClass) {
		return rootClass.getName();
	}

	// It will return the physical page number of a specified element declaration
	private int getPhysicalPageNumber(XSDElementDeclaration fieldElement) {

		XSDAnnotation annotation = fieldElement.getAnnotation();
		Iterator appInfoIterator = annotation.getApplicationInformation()
				.iterator();
		// Only the first application-information element holding a physicalPage tag, with prefix
		// "ns", "mfs" or none, is used. A non-numeric value attribute throws
		// NumberFormatException, and a missing annotation throws NullPointerException.
		while (appInfoIterator.hasNext()) { // there is a mfs:physiacalPage in
											// annotation

			Element appInfo = (Element) appInfoIterator.next();
			NodeList physicalPageNodeList = appInfo.getElementsByTagName("*");

			int nodeLen = physicalPageNodeList.getLength();
			if (nodeLen == 0)
				continue;

			for (int j = 0; j < nodeLen; j++) {

				if ((((Element) physicalPageNodeList.item(j)).getTagName()
						.equals("ns:physicalPage"))
						|| (((Element) physicalPageNodeList.item(j))
								.getTagName().equals("physicalPage"))
						|| (((Element) physicalPageNodeList.item(j))
								.getTagName().equals("mfs:physicalPage"))) {

					Element physicalPageElement = (Element) physicalPageNodeList
							.item(j);
					String physicalPageString = physicalPageElement
							.getAttribute("value");

					return Integer.parseInt(physicalPageString);
				}
			}
		}
		// does not find physiacl pgae for this element
		return 1; // defauult value is just 1
	}

	// get all children's refernce and types
	private void getAllChildEReferences(ArrayList referenceList,
			EClass parentClass) {
		// Recursion has no visited set, so a cycle of containing references between EClasses never
		// ends.
		EList references = parentClass.getEReferences();
			Iterator iterator = references.iterator();
		while (iterator.hasNext()) {
			EReference reference = (EReference) iterator.next();
			EClassifier cf = reference.getEType();
			if (cf instanceof EClass) {
				referenceList.add(reference);
				getAllChildEReferences(referenceList, (EClass) cf);
			}
		}

	}
	/**
	 * @exception MetadataException
	 */
	protected String generateWrapper(MFSMPODataBindingGenerationAdapter adapter)
			throws MetadataException {

		try {
			// A new emitter is made for each call. Any emitter exception is logged and re-thrown
			// as MetadataException carrying only its message.
			MFSMultipleOutputWrapperDataBindingEmitterJET wemitter = new MFSMultipleOutputWrapperDataBindingEmitterJET();
			return wemitter.generate(adapter);
		} catch (Exception exc) {
			exc.printStackTrace();
			throw new MetadataException(exc.getLocalizedMessage());
		}
	}

	/**
	 * @exception MetadataException
	 */
	protected String generate(MFSDataBindingGenerationAdapter adapter) throws MetadataException {

		try {
			MFSDataBindingEmitterJET emitter = new MFSDataBindingEmitterJET();
			return emitter.generate(adapter);
			
		} catch (Exception exc) {
			exc.printStackTrace();
			throw new MetadataException(exc.getLocalizedMessage());
		}
	}

}
