/*
 * Holds the parts of one outbound function description: a name, a comment, the input and output
 * data descriptions, an interaction spec and an import configuration. Each part is set and read on
 * its own, and the setters for comment, name, both data descriptions and the interaction spec log
 * the new value through the discovery logger.
 */
package com.ibm.ims.mfs.emd.description;

import com.ibm.connector2.ims.ico.IMSInteractionSpec;
import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataImportConfiguration;

import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;

import javax.resource.cci.InteractionSpec;

public class MFSOutboundFunctionDescriptionImpl implements OutboundFunctionDescription {
    private static final String copyright =
		"Licensed Material - Property of Examplesoft " +
		"5655-J38(C) Copyright Examplesoft 2007  All Rights Reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Examplesoft ";

	    private String name;
	    private DataDescription input = null;
	    private DataDescription output = null;
	    /**
	     * Stored as the concrete IMSInteractionSpec but returned through getInteractionSpec as the
	     * general InteractionSpec.
	     */
	    private IMSInteractionSpec iSpec;
	    private String comment;
	    private MFSMetadataImportConfiguration importConfiguration;
		
	    public MFSOutboundFunctionDescriptionImpl(){
	    	super();
	    }

	    public String getComment() {
	        return comment;
	    }

	    public void setComment(String comment) {
	        IMSTMMetadataDiscovery.getLogger().info("Comment is "+ comment);
	        this.comment = comment;
	    }

	    /**
	     * Returns the MFS-specific configuration through the general MetadataImportConfiguration
	     * type.
	     */
	    public MetadataImportConfiguration getImportConfiguration() {
	        return importConfiguration;
	    }

	    public void setImportConfiguration(MFSMetadataImportConfiguration importConfiguration) {
	        this.importConfiguration = importConfiguration;
	    }

	    public DataDescription getInputDataDescription() {
	        return input;
	    }

	    public void setInputDataDescription(DataDescription input) {
	        // The description is joined into the log text by string concatenation, so a null input
	        // is logged as null and stored.
	        IMSTMMetadataDiscovery.getLogger().info("Input DataDescription is "+ input);
	        this.input = input;
	    }

	    public String getName() {
	        return name;
	    }

	    public void setName(String name) {
	        IMSTMMetadataDiscovery.getLogger().info("Name is "+ name);
	        this.name = name;
	    }

	    public DataDescription getOutputDataDescription() {
	        return output;
	    }

	    public void setOutputDataDescription(DataDescription output) {
	    	IMSTMMetadataDiscovery.getLogger().info("Output DataDescription is "+ output);
	        this.output = output;
	    }

	    public InteractionSpec getInteractionSpec() {
	        return iSpec;
	    }

	    public void setInteractionSpec(IMSInteractionSpec spec) {
	    	// spec must not be null, because toString is called on it for the log line before it
	    	// is stored.
	    	IMSTMMetadataDiscovery.getLogger().info("Interaction Spec is "+ spec.toString());
	        iSpec = spec;
	    }

}
