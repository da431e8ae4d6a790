/*
 * Describes the adapter to the discovery tool: a fixed id, plus a display name and description
 * looked up in message resources on each call. It also offers its connection types and a metadata
 * edit. The two connection types are created once, in the constructor, and shared by every caller.
 */
package com.ibm.ims.ico.emd.discovery;

import com.ibm.ims.ico.emd.discovery.connection.IMSTMOutboundConnectionType;
import com.ibm.ims.ico.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.discovery.connection.MFSOutboundConnectionType;

import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

/**
 * The adapter type and its summary. Its outbound connection types are, in this order, [0] the MFS
 * discovery connection and [1] the runtime IMS connection.
 */
public class IMSTMAdapterType implements AdapterType {

	public static final String ADAPTER_TYPE_ID = "IMSTM";

	private OutboundConnectionType[] outboundConnectionTypes;

	public IMSTMAdapterType() {
		// MFSDiscoveryExample picks index 0, so the MFS type must stay first.
		outboundConnectionTypes = new OutboundConnectionType[2];
		outboundConnectionTypes[0] = new MFSOutboundConnectionType(IMSTMMetadataDiscovery.getLogger());
		outboundConnectionTypes[1] = new IMSTMOutboundConnectionType();
	}

	public String getId() {
		return ADAPTER_TYPE_ID;
	}

	public String getDisplayName() {
		return MessageResource.instance().getString("ADAPTER_TYPE_DISPLAY_NAME");
	}

	public String getDescription() {
		return MessageResource.instance().getString("ADAPTER_TYPE_DESC");
	}

	/**
	 * The field itself is returned, so a caller that replaces an entry changes the adapter's own
	 * array.
	 */
	public OutboundConnectionType[] getOutboundConnectionTypes() {
		return outboundConnectionTypes;
	}

	/**
	 * A new edit object is made on each call.
	 */
	public MetadataEdit getMetadataEdit() {
		return new IMSTMMetadataEdit();
	}
}
