/*
 * Builds the interaction-spec property group afresh on each createProperties call. Two properties,
 * the interaction verb and the IMS request type, are made inline from the constants here; the
 * other eight come from their own property classes. All ten are unset and then added in one array
 * order. That order is the positional layout the service description relies on.
 */
package com.ibm.ims.ico.emd.discovery;

import com.ibm.ims.ico.emd.discovery.properties.IMSTMCommitModeProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMExecutionTimeoutProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMLtermNameProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMPurgeAsyncOutputProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMReRouteNameProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMReRouteProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMSocketTimeoutProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMSyncLevelProperty;
import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * Builds the interaction-spec group. The service description reads it by position: [0] interaction
 * verb, [1] IMS request type (shown only), [2] execution timeout, [3] commit mode, [4] sync level,
 * [5] socket timeout, [6] purge async output, [7] reroute, [8] reroute name, [9] lterm name.
 */
public class IMSTMInteractionSpecEditableType implements EditableType {

	public static final String INTERACTION_SPEC_PROPERTY_GROUP = "interactionSpec";
	public static final String INTERACTION_VERB_PROPERTY_NAME = "interactionVerb";
	public static final String IMS_REQUEST_TYPE_PROPERTY_NAME = "imsRequestType";

	/**
	 * Each verb carries its code in parentheses, and the code equals its index:
	 * INTERACTION_VERBS[1] is "SYNC_SEND_RECEIVE (1)".
	 */
	public static final String[] INTERACTION_VERBS = { "SYNC_SEND (0)", "SYNC_SEND_RECEIVE (1)", "SYNC_RECEIVE (2)",
			"SYNC_END_CONVERSATION (3)", "SYNC_RECEIVE_ASYNCOUTPUT (4)", "SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_NOWAIT (5)",
			"SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_WAIT (6)" };
	/**
	 * The single request type offered; unlike the verb, it has no valid-value list.
	 */
	public static final String IMS_REQUEST_TYPE = "IMS_REQUEST_TYPE_MFS_TRANSACTION (3)";

	/**
	 * Properties with a default start with it as their value.
	 */
	public PropertyGroup createProperties() throws MetadataException {
		PropertyGroupMFSImpl group = new PropertyGroupMFSImpl(INTERACTION_SPEC_PROPERTY_GROUP);
		group.setDisplayName(MessageResource.instance().getString("INTERACTIONSPEC_DISPLAY_NAME"));
		group.setDescription(MessageResource.instance().getString("INTERACTIONSPEC_DESC"));

		// A string property whose value is limited to the listed verbs.
		SingleValuedPropertyImpl interactionVerb = new SingleValuedPropertyImpl(INTERACTION_VERB_PROPERTY_NAME, String.class);
		interactionVerb.setDisplayName(MessageResource.instance().getString("INTERACTIONSPEC_INTERACTION_VERB_DISPLAY_NAME"));
		interactionVerb.setDescription(MessageResource.instance().getString("INTERACTIONSPEC_INTERACTION_VERB_DESC"));
		interactionVerb.setValidValues(INTERACTION_VERBS);
		// SYNC_SEND_RECEIVE, at index 1, is the default verb.
		interactionVerb.setDefaultValue(INTERACTION_VERBS[1]);

		SingleValuedPropertyImpl imsRequestType = new SingleValuedPropertyImpl(IMS_REQUEST_TYPE_PROPERTY_NAME, String.class);
		imsRequestType.setDisplayName(MessageResource.instance().getString("INTERACTIONSPEC_IMS_REQUEST_TYPE_DISPLAY_NAME"));
		imsRequestType.setDescription(MessageResource.instance().getString("INTERACTIONSPEC_IMS_REQUEST_TYPE_DESC"));
		// The single request type is the default, and with read-only set it is also the only
		// value.
		imsRequestType.setDefaultValue(IMS_REQUEST_TYPE);
		imsRequestType.setReadOnly(true);

		// Array order is group order: moving an entry shifts every later position the service
		// description reads.
		SingleValuedPropertyImpl[] properties = { interactionVerb, imsRequestType, new IMSTMExecutionTimeoutProperty(),
				new IMSTMCommitModeProperty(), new IMSTMSyncLevelProperty(), new IMSTMSocketTimeoutProperty(),
				new IMSTMPurgeAsyncOutputProperty(), new IMSTMReRouteProperty(), new IMSTMReRouteNameProperty(),
				new IMSTMLtermNameProperty() };
		for (int i = 0; i < properties.length; i++) {
			// Every property is unset before it is added, including those whose constructors set a
			// default.
			properties[i].unSet();
			group.addProperty(properties[i]);
		}
		return group;
	}
}
