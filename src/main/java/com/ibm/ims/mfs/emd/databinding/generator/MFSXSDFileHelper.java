/*
 * Loads one XSD schema through an EMF resource set whose factory registry maps every file
 * extension to the XSD resource factory, and keeps the loaded schema for getSchema.
 */
package com.ibm.ims.mfs.emd.databinding.generator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Loads a schema file.
 */
public class MFSXSDFileHelper {

	private XSDSchema schema;

	/**
	 * Fails with a runtime exception when the file cannot be read.
	 */
	public MFSXSDFileHelper(URI schemaLocation) {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key makes a file of any extension, not only .xsd, load as an XSD resource, which
		// the cast below relies on.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XSDResourceFactoryImpl());
		schema = ((XSDResourceImpl) resourceSet.getResource(schemaLocation, true)).getSchema();
	}

	public XSDSchema getSchema() {
		return schema;
	}
}
