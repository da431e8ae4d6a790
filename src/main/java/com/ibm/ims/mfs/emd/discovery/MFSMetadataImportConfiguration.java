/*
 * Builds and applies the import options for one MID. createConfigurationProperties reads the MID,
 * the MOD names and the device list from MFSImporterSOA and puts six properties into a group in a
 * fixed order. applyConfigurationProperties later reads positions 1 and 2 of a group back by
 * index, so it expects that same order. The two public fields are shared state: iSpec is set by
 * both methods, and logicalPage is set only once a group has been applied.
 */
package com.ibm.ims.mfs.emd.discovery;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.mfs.soa.importer.MFSImporterSOA;
import com.ibm.ims.ico.emd.discovery.IMSTMInteractionSpecEditableType;
import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;
import com.ibm.ims.mfs.emd.extension.properties.MultiValuedPropertyImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.PropertyDescriptorImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

/**
 * What to import for one MID. Its configuration properties are, in this order: [0] the MID name,
 * [1] the logical pages, [2] the interaction-spec group, [3] the MODs, [4] the device type and
 * [5] the device feature.
 */
public class MFSMetadataImportConfiguration implements MetadataImportConfiguration {

	/**
	 * Each name also keys its display text in the discovery properties bundle, and with the suffix
	 * _DESC, its description.
	 */
	public static final String MID_NAME = "MIDName";
	public static final String LOGICAL_PAGE = "LogicalPage";
	public static final String MOD_NAMES = "MODNames";
	public static final String DEVICE_TYPE = "DeviceType";
	public static final String DEVICE_FEATURE = "DeviceFeature";

	/**
	 * The logical page numbers of the applied configuration.
	 */
	public Object[] logicalPage;
	/**
	 * The interaction-spec group of the configuration last created or applied.
	 */
	public PropertyGroup iSpec;
	/**
	 * The MID this configuration belongs to; its MID name and display name seed the created group.
	 */
	private MFSMetadataObject metadataObject;
	/**
	 * Null until applyConfigurationProperties is called.
	 */
	private PropertyGroup appliedProperties;

	MFSMetadataImportConfiguration(MFSMetadataObject metadataObject) {
		this.metadataObject = metadataObject;
	}

	public MetadataObject getMetadataObject() {
		return metadataObject;
	}

	/**
	 * A new group offering the MID's logical pages, the MODs with the MID's NXT first, and the
	 * device types and features of its format.
	 */
	public PropertyGroup createConfigurationProperties() {
		try {
			String midName = metadataObject.getMIDName();
			MFSMessage mid = MFSImporterSOA.getMessage(midName);
			PropertiesResourceBundle texts = new PropertiesResourceBundle("com.ibm.ims.mfs.emd.discovery.properties", null);
			PropertyGroupMFSImpl group = new PropertyGroupMFSImpl(midName);
			group.setDisplayName(metadataObject.getDisplayName());

			SingleValuedPropertyImpl midProperty = new SingleValuedPropertyImpl(MID_NAME, String.class);
			midProperty.setValue(midName);
			midProperty.setReadOnly(true);

			MultiValuedPropertyImpl pages = new MultiValuedPropertyImpl(LOGICAL_PAGE, Integer.class);
			// Pages are numbered from 1, so a MID with three logical pages offers 1, 2 and 3.
			Integer[] pageNumbers = new Integer[mid.getLogicalPages().size()];
			for (int i = 0; i < pageNumbers.length; i++)
				pageNumbers[i] = Integer.valueOf(i + 1);
			pages.setValidValues(pageNumbers);

			// A fresh interaction-spec group, kept in iSpec so the loop below can tell it apart by
			// identity and leave its own texts as they are.
			iSpec = new IMSTMInteractionSpecEditableType().createProperties();

			MultiValuedPropertyImpl mods = new MultiValuedPropertyImpl(MOD_NAMES, String.class);
			Vector modNames = MFSImporterSOA.getMODNames();
			String nxt = MFSImporterSOA.getAssociatedMODName_from_MIDName(midName);
			// The MID's associated MOD moves to the front only when remove finds it among the MOD
			// names; otherwise the list keeps its order.
			if (modNames.remove(nxt))
				modNames.add(0, nxt);
			mods.setValidValues(modNames.toArray(new String[0]));

			// Linked sets drop duplicate device types and features but keep first-seen order, so
			// the first device's type becomes the default type.
			Set types = new LinkedHashSet();
			Set features = new LinkedHashSet();
			Iterator devices = mid.getFormat().getDevices().iterator();
			while (devices.hasNext()) {
				MFSDevice device = (MFSDevice) devices.next();
				types.add(device.getType());
				String deviceFeature = MFSImporterSOA.getDeviceFeature(device);
				if (deviceFeature != null)
					features.add(deviceFeature);
			}
			SingleValuedPropertyImpl type = new SingleValuedPropertyImpl(DEVICE_TYPE, String.class);
			SingleValuedPropertyImpl feature = new SingleValuedPropertyImpl(DEVICE_FEATURE, String.class);
			type.setValidValues(types.toArray(new String[0]));
			feature.setValidValues(features.toArray(new String[0]));
			// With no devices, neither property gets a value; otherwise each defaults to the first
			// entry found.
			if (!types.isEmpty())
				type.setValue(types.iterator().next());
			if (!features.isEmpty())
				feature.setValue(features.iterator().next());

			// This order fixes the indexes that applyConfigurationProperties reads: [1] is the
			// pages and [2] is the interaction-spec group.
			PropertyDescriptorImpl[] properties = { midProperty, pages, (PropertyDescriptorImpl) iSpec, mods, type, feature };
			for (int i = 0; i < properties.length; i++) {
				if (properties[i] != iSpec) {
					properties[i].setDisplayName(texts.getMessage(properties[i].getName()));
					properties[i].setDescription(texts.getMessageDescription(properties[i].getName() + "_DESC"));
				}
				group.addProperty(properties[i]);
			}
			return group;
		} catch (MetadataException e) {
			IMSTMMetadataDiscovery.getLogger().severe(e.getMessage());
			return null;
		}
	}

	/**
	 * Keeps the group; its logical pages become logicalPage and its interaction-spec group iSpec.
	 */
	public void applyConfigurationProperties(PropertyGroup properties) {
		appliedProperties = properties;
		PropertyDescriptor[] pd_array = properties.getProperties();
		// Positional casts: a group built in another order fails here with a ClassCastException.
		logicalPage = ((MultiValuedPropertyImpl) pd_array[1]).getValues();
		iSpec = (PropertyGroup) pd_array[2];
	}

	public PropertyGroup getAppliedConfigurationProperties() {
		return appliedProperties;
	}
}
