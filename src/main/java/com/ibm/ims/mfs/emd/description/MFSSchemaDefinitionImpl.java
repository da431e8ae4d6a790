/*
 * Holds one schema definition as plain state: the schema text, its URI location, an editable flag
 * that starts true, and a name that the namespace accessors read and write.
 */
package com.ibm.ims.mfs.emd.description;

import commonj.connector.metadata.description.SchemaDefinition;

import java.net.URI;

public class MFSSchemaDefinitionImpl implements
SchemaDefinition {

       private static final java.lang.String copyright =
             "Licensed Material - Property of Example Corp " +
             "5655-J38(C) Copyright Example Corp. 2007  All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or " +
             "disclosure restricted by GSA ADP Schedule Contract with " +
             "Example Corp. ";

       private String schemaDefinition ;
       private URI location;
       boolean isEditable = true;
       private String name;  // here we use it as name rather than namespace

	// getter / setter methods
		public boolean isEditable() {
			return isEditable;
		}
		public void setEditable(boolean isEditable) {
			this.isEditable = isEditable;
		}
	   
		/**
		 * Returns the field called name, so a value passed to setNamespace comes back here
		 * unchanged.
		 */
		public String getNamespace() {
			return name;
		}
		public void setNamespace(String name) {
			this.name = name;
		}

	   
		public URI getLocation() {
			return location;
		}
		public void setLocation(URI uri) {
			location =uri;
		}

		public String getContent() {
			return schemaDefinition;
		}
		public void setContent(String schemaDef) {
			schemaDefinition = schemaDef;
		}

}
