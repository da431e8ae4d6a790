/*
 * Builds the outbound service description that the metadata discovery framework reads after a user
 * selects MFS message definitions. setFunctionDescriptions turns each selected import
 * configuration into one function description. It derives an input type name from the display name
 * and chosen logical page, and output type names from the chosen MODs. It then builds input and
 * optional output data descriptions with schema definitions, and fills an IMSInteractionSpec from
 * the interaction properties by fixed array position. The other accessors hold name, namespace,
 * comment, selection properties and one connection configuration shared by two accessor pairs, and
 * most setters log their argument through the discovery properties logger.
 */
package com.ibm.ims.mfs.emd.description;

import com.ibm.connector2.ims.ico.IMSInteractionSpec;
import com.ibm.etools.mfs.soa.importer.MFSImporterSOA;
import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMCommitModeProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMExecutionTimeoutProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMLtermNameProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMPurgeAsyncOutputProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMReRouteNameProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMReRouteProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMSocketTimeoutProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMSyncLevelProperty;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataImportConfiguration;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataObject;
import com.ibm.ims.mfs.emd.extension.properties.MultiValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.Vector;

import javax.resource.ResourceException;
import javax.xml.namespace.QName;

public class MFSOutboundServiceDescriptionImpl implements
		OutboundServiceDescription {

       private static final java.lang.String copyright =
             "Licensed Material - Property of Example Corp " +
             "5655-J38(C) Copyright Example Corp. 2007  All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or " +
             "disclosure restricted by GSA ADP Schedule Contract with " +
             "Example Corp. ";

       private String namespace;
	   private String name;
	   /**
	    * Filled by setFunctionDescriptions with one entry per selected import configuration, in
	    * selection order; it is null until that method runs and is returned as-is by
	    * getFunctionDescriptions.
	    */
	   protected MFSOutboundFunctionDescriptionImpl functionDescriptions[]; 
	   /**
	    * Backs both the advanced and the metadata connection configuration accessors, so setting
	    * either one replaces what both getters return.
	    */
	   protected OutboundConnectionConfiguration configuration; 
	   private String comment;
	   /**
	    * Selection properties stored and returned by the metadata selection accessors; this is
	    * separate from the local property groups read inside the helper methods.
	    */
	   private PropertyGroup pg;
	   
        //Save the user selection for later
	public MetadataSelection user_selection;
	
	//Instantiate the properties file
    public IMSTMMetadataDiscovery propertiesFile = new IMSTMMetadataDiscovery("com.ibm.ims.mfs.emd.discovery.properties"); 

	public OutboundConnectionConfiguration getOutboundConnectionAdvancedConfiguration() {
		return this.configuration;
	}

	public void setOutboundConnectionAdvancedConfiguration(OutboundConnectionConfiguration configuration) {
		this.configuration = configuration;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		propertiesFile.getLogger().info("comment is "+comment);
		this.comment = comment;
	}

	public FunctionDescription[] getFunctionDescriptions() {
		return functionDescriptions;
	}

	
	/**
	 * Rebuilds the array from scratch on each call, so earlier descriptions are dropped. A
	 * configuration that is not an MFSMetadataImportConfiguration, or whose metadata object is not
	 * an MFSMetadataObject, fails the casts with ClassCastException.
	 */
	public void setFunctionDescriptions(MetadataSelection selection) throws MetadataException {

                // Kept on the public field so the last selection stays reachable after this call
                // returns.
                user_selection = selection;
		MetadataImportConfiguration confArray[] = selection.getSelection();
		functionDescriptions = new MFSOutboundFunctionDescriptionImpl[confArray.length];
		
			for ( int i = 0 ; i < confArray.length ; ++i ) 
			{
				MFSMetadataImportConfiguration config = (MFSMetadataImportConfiguration) confArray[i];
				MFSMetadataObject metadataObj = (MFSMetadataObject) config.getMetadataObject();
				//filter deviceType and feature
			    filter_devicetype_feature(config);
           
				// Example: display name ABCPAYROLL with logical page 1 gives the input type
				// PAYROLL_Page1, and chosen MODs MODA and MODB give the vector [MODA, MODB].
				String inputcomplextype = getInputComplexTypeName(metadataObj);
				Vector outputcomplextypes = getOutputComplexTypeName(metadataObj);
				
				propertiesFile.getLogger().info("Creating Service for " + metadataObj.getDisplayName());

                //New Object creation
                MFSDataDescriptionImpl inputDataDesc = new MFSDataDescriptionImpl();

				// Setting the MFSDataDescription
                inputDataDesc.setName(new QName("http://www.MFSSOA.com/schemas/MFSSOAInterface",inputcomplextype));
				inputDataDesc.setComment("comment for the input data description");
				inputDataDesc.setDataBindingGeneratorClassName("com.ibm.ims.mfs.emd.databinding.generator.MFSDataBindingGenerator");
				inputDataDesc.setGenericDataBindingClassName("com.ibm.ims.mfs.emd.databinding");
				
				// Populate SchemaDescription for inputDataDesc
		        inputDataDesc.SetSchemaDefinitions(getSelectedMIDMODNames(metadataObj), "input");				

		        // Stays null when no MOD was chosen, which later leaves the function description
		        // without an output data description.
		        MFSDataDescriptionImpl outputDataDesc = null;
                
		        // Setting the output data description
				// Note that output data description should not be set from setFunctionDescriptions(), --- if there is no output in the soa application.
                if ( outputcomplextypes != null  ){
                	// With several MODs the name is the first MOD plus ResponseType, so [MODA,
                	// MODB] gives MODAResponseType; a single MOD [MODA] is used unchanged as MODA.
                	if ( outputcomplextypes.size() > 1  ) {  // multiple MODs for our MFS data description
                        
        				outputDataDesc= new MFSDataDescriptionImpl();
                        outputDataDesc.setName(new QName("http://www.MFSSOA.com/schemas/MFSSOAInterface",outputcomplextypes.get(0).toString()+"ResponseType"));
        				outputDataDesc.setComment("comment for the output data description");
        				outputDataDesc.setDataBindingGeneratorClassName("com.ibm.ims.mfs.emd.databinding.generator.MFSDataBindingGenerator");
        				outputDataDesc.setGenericDataBindingClassName("com.ibm.ims.mfs.emd.databinding");
        				
        				// Populate SchemaDescription for outputDataDesc
        				outputDataDesc.SetSchemaDefinitions(getSelectedMIDMODNames(metadataObj), "output");				
                	}
                	else if ( outputcomplextypes.size() == 1 ) { // Already a complexType. dont append ResponseType at the end, just use it as it is.
        				outputDataDesc= new MFSDataDescriptionImpl();
                        outputDataDesc.setName(new QName("http://www.MFSSOA.com/schemas/MFSSOAInterface",outputcomplextypes.get(0).toString()));
        				outputDataDesc.setComment("comment for the output data description");
        				outputDataDesc.setDataBindingGeneratorClassName("com.ibm.ims.mfs.emd.databinding.generator.MFSDataBindingGenerator");
        				outputDataDesc.setGenericDataBindingClassName("com.ibm.ims.mfs.emd.databinding");
        				
        				// Populate SchemaDescription for outputDataDesc
        				outputDataDesc.SetSchemaDefinitions(getSelectedMIDMODNames(metadataObj), "output");				
        				
                	}
                }

                propertiesFile.getLogger().info("Finished populating MFSDataDescription");
				
                //Setting the IMSInteractionSpec
				IMSInteractionSpec iSpec = new IMSInteractionSpec();
				try {
					// The interaction properties are read by position: 0 verb, 2 execution
					// timeout, 3 commit mode, 4 sync level, 5 socket timeout, 6 purge async
					// output, 7 reroute, 8 reroute name, 9 LTERM name. Index 1 is not read here,
					// and a reordered property group breaks these casts.
					PropertyDescriptor[] pd_array = ((MFSMetadataImportConfiguration) metadataObj.getImportConfiguration()).iSpec.getProperties();			
					 
					SingleValuedPropertyImpl interactionVerb_selected = (SingleValuedPropertyImpl) pd_array[0];
					// The verb is matched on its full display label, ignoring case. The first
					// three labels map to the spec's named constants, labels 3 to 6 pass the
					// number in parentheses directly, and an unmatched label sets no verb.
					if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_SEND (0)") ) 
						iSpec.setInteractionVerb(IMSInteractionSpec.SYNC_SEND);	
					else if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_SEND_RECEIVE (1)") ) 
						iSpec.setInteractionVerb(IMSInteractionSpec.SYNC_SEND_RECEIVE);
					else if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_RECEIVE (2)") ) 
						iSpec.setInteractionVerb(IMSInteractionSpec.SYNC_RECEIVE);	
					else if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_END_CONVERSATION (3)") ) 
						iSpec.setInteractionVerb(3);	
					else if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_RECEIVE_ASYNCOUTPUT (4)") ) 
						iSpec.setInteractionVerb(4);	
					else if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_NOWAIT (5)") ) 
						iSpec.setInteractionVerb(5);	
					else if ( interactionVerb_selected.getValueAsString().equalsIgnoreCase("SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_WAIT (6)") ) 
						iSpec.setInteractionVerb(6);	

					iSpec.setImsRequestType(3);
			        
			        IMSTMExecutionTimeoutProperty executiontimeout_selected = (IMSTMExecutionTimeoutProperty) pd_array[2];
			        // A null timeout becomes 0. Other text goes through Integer.parseInt, whose
			        // NumberFormatException is not a ResourceException and so is not caught by the
			        // handler below.
			        if ( executiontimeout_selected.getValueAsString() == null)
						iSpec.setExecutionTimeout(0);	
					else 
						iSpec.setExecutionTimeout(Integer.parseInt(executiontimeout_selected.getValueAsString()));
			         
			        IMSTMCommitModeProperty commitmode_selected = (IMSTMCommitModeProperty) pd_array[3];
					// Only the COMMIT_THEN_SEND (0) label yields mode 0; every other label yields
					// mode 1.
					if ( commitmode_selected.getValueAsString().equalsIgnoreCase("COMMIT_THEN_SEND (0)") ) 
						iSpec.setCommitMode(0);	
					else
					    iSpec.setCommitMode(1);	
							 
					IMSTMSyncLevelProperty synclevel_selected = (IMSTMSyncLevelProperty) pd_array[4];
					// Sync level is left untouched when no value is chosen; NONE (0) gives 0 and
					// any other label gives 1.
					if ( synclevel_selected.getValueAsString() != null) {
						if ( synclevel_selected.getValueAsString().equalsIgnoreCase("NONE (0)") ) 
							iSpec.setSyncLevel(0);	
						else
							iSpec.setSyncLevel(1);
					}
					
					// Same handling as the execution timeout: null becomes 0 and other text is
					// parsed as an int.
					IMSTMSocketTimeoutProperty sockettimeout_selected = (IMSTMSocketTimeoutProperty) pd_array[5];
					if ( sockettimeout_selected.getValueAsString() == null)
						iSpec.setSocketTimeout(0);	
					else 
						iSpec.setSocketTimeout(Integer.parseInt(sockettimeout_selected.getValueAsString()));

					IMSTMPurgeAsyncOutputProperty purgeasyncoutput_selected = (IMSTMPurgeAsyncOutputProperty) pd_array[6];
					// Any non-null value other than true, ignoring case, gives false; null leaves
					// the spec's value as it was.
					if ( purgeasyncoutput_selected.getValueAsString() != null) {
						if ( purgeasyncoutput_selected.getValueAsString().equalsIgnoreCase("true") ) 
							iSpec.setPurgeAsyncOutput(true);	
						else 
							iSpec.setPurgeAsyncOutput(false);	
						
					}
					
					IMSTMReRouteProperty reroute_selected = (IMSTMReRouteProperty) pd_array[7];
					if ( reroute_selected.getValueAsString() != null) {
						if ( reroute_selected.getValueAsString().equalsIgnoreCase("true") ) 
							iSpec.setReRoute(true);	
						else 
							iSpec.setReRoute(false);	
						
					}
					
					// Reads back the two flags just set, so the purge and reroute steps must stay
					// above this check. The reroute name is applied only when reroute is on and
					// purge is off.
					if ( iSpec.getPurgeAsyncOutput() == false && (iSpec.getReRoute() == true )) { 
						IMSTMReRouteNameProperty rerouteName_selected = (IMSTMReRouteNameProperty) pd_array[8];
						if ( rerouteName_selected != null) {
							iSpec.setReRouteName(rerouteName_selected.getValueAsString());						
						}
					}
					

					// The LTERM name is copied whatever its value, including null, as long as the
					// descriptor itself exists.
					IMSTMLtermNameProperty ltermName_selected = (IMSTMLtermNameProperty) pd_array[9];
					if ( ltermName_selected != null) {
						iSpec.setLtermName(ltermName_selected.getValueAsString());						
					}
					
					
					// The map name is the first selected MOD. With no MOD selected there is no output
					// and no map name.
					if (outputcomplextypes.size() > 0)
						iSpec.setMapName(outputcomplextypes.get(0).toString());
					
				} // TRY ends here
				catch (ResourceException e) {
					// Wraps any ResourceException from the spec setters so callers see the
					// framework's MetadataException, with the original exception kept as its
					// cause.
					throw new MetadataException("Error in setting fields in IMSInteractionSpec: " + e.getMessage(), e);
				}
				
                // Logs null when no MOD was chosen, since the map name is then never set.
                propertiesFile.getLogger().info("Map Name is " + iSpec.getMapName());

				// Creating the function description
                MFSOutboundFunctionDescriptionImpl  funcDesc = new MFSOutboundFunctionDescriptionImpl();

                // Setting the Name for the Service
				funcDesc.setName(metadataObj.getDisplayName().substring(3));
                propertiesFile.getLogger().info("Function Description Name "+funcDesc.getName());
				// Setting the Data Descriptions for the service
				funcDesc.setInputDataDescription(inputDataDesc);
				// if no output datadescription, we dont set anything for output data description of a function description.
				if ( outputDataDesc != null ) 
				    funcDesc.setOutputDataDescription(outputDataDesc);
				
				// Setting the IMSInteractionSpec for the service
				funcDesc.setInteractionSpec(iSpec);
                
				// Keeps the source configuration on the function description alongside its
				// interaction spec and data descriptions.
				funcDesc.setImportConfiguration(config);
				
				funcDesc.setComment("Comment for the MFS Outbound Functional Description " + metadataObj.getDisplayName());
                functionDescriptions[i] = new MFSOutboundFunctionDescriptionImpl();
				functionDescriptions[i] = funcDesc;

                propertiesFile.getLogger().info("Finished populating FunctionDescription");
			}
						

	}


	/**
	 * Reads positions 4 and 5 of the applied configuration properties as the device type and
	 * feature labels and passes both to MFSImporterSOA.filterDevices. It runs before the type
	 * names and schema definitions for the same selection are derived.
	 */
	private void filter_devicetype_feature(MFSMetadataImportConfiguration import_config) {
		PropertyGroup pg =  import_config.getAppliedConfigurationProperties();
		PropertyDescriptor[] pd_array = pg.getProperties();
		
		com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl type_selected = (com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl) pd_array[4];
		com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl feature_selected = (com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl) pd_array[5];
		
		//Finally filtering out the devices
		MFSImporterSOA.filterDevices(type_selected.getValueAsString(), feature_selected.getValueAsString());		
	}

	/**
	 * Returns the trimmed display name first, then every chosen MOD in order, e.g. [PAYROLL, MODA,
	 * MODB]; the same list feeds both the input and the output schema definitions.
	 */
	private Vector getSelectedMIDMODNames(MFSMetadataObject mobjs) throws MetadataException {
			        
               Vector names = new Vector();
               // substring(3) drops the first three characters of the display name, matching the
               // names used for the input type and the function; a shorter name throws
               // StringIndexOutOfBoundsException.
               names.add(mobjs.getDisplayName().substring(3)); 
        	   
        	   //Add MOD names which user selected
        	   Vector modnames =  getOutputComplexTypeName(mobjs);
        	   for ( int i = 0; i < modnames.size(); i++ )
        		   names.add(modnames.get(i));
               
        	
        	   return names;
               
	}
	
	private String getInputComplexTypeName(MFSMetadataObject mobjs) throws MetadataException {
	       
	
        //Setting Input complextype, which is the logicalpage name.
        String user_selected_logicalpage_number = ((MFSMetadataImportConfiguration) 
        		                                   mobjs.getImportConfiguration()).logicalPage[0].toString();

        // Only the first entry of logicalPage is used, so at least one page must have been chosen.
        return mobjs.getDisplayName().substring(3) + "_Page" + 
                           user_selected_logicalpage_number;
	}
	
	/**
	 * Returns a fresh vector on each call, empty rather than null when nothing is selected. It is
	 * called once directly and once more for each schema definition built for the same object.
	 */
	private Vector getOutputComplexTypeName(MFSMetadataObject mobjs) throws MetadataException {
		
		Vector selected_user_mods = new Vector();
					   
	    MFSMetadataImportConfiguration import_config =  (MFSMetadataImportConfiguration) mobjs.getImportConfiguration();
		PropertyGroup pg =  import_config.getAppliedConfigurationProperties();
		PropertyDescriptor[] pd_array = pg.getProperties();

		//Get user selections - MODs
		MultiValuedPropertyImpl mfs_mods = 
			     (MultiValuedPropertyImpl) pd_array[3];

		// Position 3 of the applied configuration properties holds the MOD choices, and each value
		// is stored as its toString text.
		Object mods[] = mfs_mods.getValues();
		
		for ( int j = 0; j< mods.length; j++ ) {
			selected_user_mods.add(mods[j].toString());
		}
		
		return selected_user_mods;
		
	}


	public OutboundConnectionConfiguration getMetadataConnectionConfiguration() {
		return configuration;
	}

	public void setMetadataConnectionConfiguration(OutboundConnectionConfiguration configuration) throws MetadataException {
		propertiesFile.getLogger().info("Configuration is: "+configuration);
		this.configuration = configuration;	
        
	}

	public PropertyGroup getMetadataSelectionProperties() {
		return pg;
	}

	public void setMetadataSelectionProperties(PropertyGroup pg) {
		propertiesFile.getLogger().info("Property Group is: "+pg);
		this.pg = pg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		propertiesFile.getLogger().info("Name is "+name);
		this.name = name;
	}

	public String getNameSpace() {
		return namespace;
	}

	public void setNameSpace(String namespace) {
		propertiesFile.getLogger().info("Namespace is "+namespace);
		this.namespace = namespace;
	}
}
