package com.ibm.ims.mfs.emd.description;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Sets up the schema that MFSTypes2XSDCommand fills and adds its types to it.
 */
public class XSDHelper {

	/**
	 * Sets the target namespace and the xsd prefix for the schema for schemas, declares the
	 * prefixes of the td: and mfs: annotation elements, and builds the DOM element that is
	 * serialized later.
	 */
	public void initializeSchema(XSDSchema schema, String targetNamespace) {
		schema.setTargetNamespace(targetNamespace);
		schema.setSchemaForSchemaQNamePrefix("xsd");
		Map prefixes = schema.getQNamePrefixToNamespaceMap();
		prefixes.put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		if (targetNamespace != null)
			prefixes.put("tns", targetNamespace);
		prefixes.put("td", "TypeDescriptor.xmi");
		prefixes.put("mfs", MFSTypes2XSDCommand.namespace_source);
		// Runs after every prefix is in the map, so the DOM element it builds has all of them
		// declared.
		schema.updateElement();
	}

	/**
	 * Adds a complex type or group to the schema. A component of the same name already there is
	 * kept, unless overwrite is true, when the new one replaces it.
	 */
	public void addComplexTypeOrGroupToSchema(XSDNamedComponent component, XSDSchema schema, boolean overwrite) {
		Iterator contents = schema.getContents().iterator();
		while (contents.hasNext()) {
			Object existing = contents.next();
			// A match needs both the same concrete class and the same name, so a complex type and
			// a group sharing a name both stay.
			if (existing.getClass() == component.getClass()
					&& component.getName().equals(((XSDNamedComponent) existing).getName())) {
				if (!overwrite)
					return;
				schema.getContents().remove(existing);
				// Leaves the loop right after the remove, so the iterator is not used on the
				// changed list.
				break;
			}
		}
		// Appended at the end, so a replaced component moves to the end of the contents.
		schema.getContents().add((XSDSchemaContent) component);
	}
}
