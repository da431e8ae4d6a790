/*
 * Unit tests for the property classes. They cover runtime IMS TM properties that refuse bad
 * values, veto listeners with error code 1, change events from single-valued properties and
 * groups, type checks on multi-valued properties, and message texts that fall back when a bundle
 * is missing. refused is the shared check: a rejected value must throw MetadataException and leave
 * the earlier value in place.
 */
package com.ibm.ims.mfs.emd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.ims.ico.emd.discovery.properties.IMSTMAltClientIDProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMCommitModeProperty;
import com.ibm.ims.ico.emd.discovery.properties.IMSTMDataStoreNameProperty;
import com.ibm.ims.mfs.emd.extension.properties.MessageResource;
import com.ibm.ims.mfs.emd.extension.properties.MultiValuedPropertyImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertiesResourceBundle;
import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PropertiesTest {

	/**
	 * The value is captured first so the catch can prove the refusal changed nothing; fail carries
	 * the value, so the report shows which input was wrongly accepted.
	 */
	private static void refused(SingleValuedProperty property, String value) {
		Object before = property.getValue();
		try {
			property.setValueAsString(value);
			fail(value);
		} catch (MetadataException e) {
			assertEquals(before, property.getValue());
		}
	}

	@Test
	public void runtimePropertiesCheckTheirValues() throws Exception {
		IMSTMDataStoreNameProperty dataStore = new IMSTMDataStoreNameProperty();
		dataStore.setValueAsString("IMSA");
		// Once IMSA is accepted, DATASTORE must be refused and IMSA kept.
		refused(dataStore, "DATASTORE");
		// a clone checks its own changes
		refused((SingleValuedProperty) dataStore.clone(), "DATASTORE");

		IMSTMAltClientIDProperty altClientID = new IMSTMAltClientIDProperty();
		altClientID.setValueAsString("AB#12345");
		// AB-1 and the nine-character ABCDEFGHI are refused, while the eight-character AB#12345
		// was accepted.
		refused(altClientID, "AB-1");
		refused(altClientID, "ABCDEFGHI");
		assertEquals("AB#12345", altClientID.getValue());

		IMSTMCommitModeProperty commitMode = new IMSTMCommitModeProperty();
		// Commit mode offers exactly two values, with SEND_THEN_COMMIT (1) as the default.
		assertArrayEquals(new String[] { "COMMIT_THEN_SEND (0)", "SEND_THEN_COMMIT (1)" },
				commitMode.getPropertyType().getValidValuesAsStrings());
		assertEquals("SEND_THEN_COMMIT (1)", commitMode.getPropertyType().getDefaultValue());
	}

	@Test
	public void vetoWithErrorCodeOneKeepsTheValue() throws Exception {
		SingleValuedPropertyImpl single = new SingleValuedPropertyImpl("single", String.class);
		// A veto with code 1 on a single-valued property does not throw: setValue returns normally
		// and the value is set.
		single.addVetoablePropertyChangeListener(evt -> {
			throw new PropertyVetoException("kept", evt, 1);
		});
		single.setValue("a");
		assertEquals("a", single.getValue());

		// a multi-valued property also reports it
		MultiValuedPropertyImpl multi = new MultiValuedPropertyImpl("multi", String.class);
		// On a multi-valued property the value is still added, but a MetadataException carrying
		// the veto's message is thrown.
		multi.addVetoablePropertyChangeListener(evt -> {
			throw new PropertyVetoException("kept", evt, 1);
		});
		try {
			multi.addValue("a");
			fail();
		} catch (MetadataException e) {
			assertEquals("kept", e.getMessage());
		}
		assertArrayEquals(new Object[] { "a" }, multi.getValues());
	}

	@Test
	public void listenersHearValueAndGroupChanges() throws Exception {
		List<String> heard = new ArrayList<>();
		SingleValuedPropertyImpl property = new SingleValuedPropertyImpl("p", Integer.class);
		// Each value event is recorded as type:old->new.
		property.addPropertyChangeListener(evt -> heard.add(evt.getPropertyChangeType() + ":" + evt.getOldValue() + "->" + evt.getNewValue()));
		property.setValueAsString("1");
		// Setting the same value again fires nothing, so only two value events appear.
		property.setValueAsString("1");
		property.setValueAsString("2");
		PropertyGroupMFSImpl group = new PropertyGroupMFSImpl("g");
		// A group's add event carries the added child as its new value.
		group.addPropertyChangeListener(evt -> heard.add(evt.getPropertyChangeType() + ":" + ((SingleValuedPropertyImpl) evt.getNewValue()).getName()));
		group.addProperty(property);
		// A second child with the same name p fires no second add event.
		group.addProperty(new SingleValuedPropertyImpl("p", String.class));
		assertEquals(List.of(PropertyEvent.PROPERTY_VALUE_CHANGE + ":null->1", PropertyEvent.PROPERTY_VALUE_CHANGE + ":1->2",
				PropertyEvent.PROPERTY_GROUP_ADD_CHILD + ":p"), heard);
		// An unknown name yields null rather than an exception.
		assertNull(group.getProperty("q"));
	}

	@Test
	public void valuesOfTheWrongTypeAreRefusedAndNullIsKept() throws Exception {
		MultiValuedPropertyImpl names = new MultiValuedPropertyImpl("names", String.class);
		// A null string is stored as a single null entry, in both the MFS and the ICO
		// implementations.
		names.addValueAsString(null);
		assertArrayEquals(new Object[] { null }, names.getValues());
		com.ibm.ims.ico.emd.extension.properties.MultiValuedPropertyImpl icoNames =
				new com.ibm.ims.ico.emd.extension.properties.MultiValuedPropertyImpl("names", String.class);
		icoNames.addValueAsString(null);
		assertArrayEquals(new Object[] { null }, icoNames.getValues());

		MultiValuedPropertyImpl pages = new MultiValuedPropertyImpl("pages", Integer.class);
		try {
			// 3000000000 is above Integer.MAX_VALUE, 2147483647, so the conversion fails and
			// nothing is added.
			pages.addValueAsString("3000000000");
			fail();
		} catch (MetadataException e) {
			assertEquals(0, pages.getValues().length);
		}
		try {
			// Valid values must match the property's Integer type; a String is refused and the
			// valid values stay unset.
			pages.setValidValues(new Object[] { "1" });
			fail();
		} catch (MetadataException e) {
			assertNull(pages.getPropertyType().getValidValuesAsStrings());
		}
	}

	@Test
	public void textsFallBackWhenABundleIsMissing() throws Exception {
		// The second bundle name has no bundle of its own, so its texts must equal those of the
		// discovery properties bundle.
		PropertiesResourceBundle base = new PropertiesResourceBundle("com.ibm.ims.mfs.emd.discovery.properties", null);
		PropertiesResourceBundle noAdapterBundle = new PropertiesResourceBundle("com.ibm.ims.mfs.emd", null);
		assertEquals(base.getMessage("MFSSourceFiles"), noAdapterBundle.getMessage("MFSSourceFiles"));
		assertEquals(base.getMessageDescription("MFSSourceFiles_DESC"), noAdapterBundle.getMessageDescription("MFSSourceFiles_DESC"));
		// the property messages have no bundle, so the key comes back
		assertEquals("Invalid value", MessageResource.instance().getString("Invalid value", new Object[] { "x" }));
	}
}
