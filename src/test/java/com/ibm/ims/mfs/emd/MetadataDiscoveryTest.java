/*
 * Tests the discovery plug-in end to end through its metadata interfaces. It covers the adapter
 * type and its two outbound connection types, and connection properties copied to the managed
 * connection factory bean and back. It also covers the tree of MID operations built from text or
 * binary MFS sources, parse errors surfacing as MetadataException, the import configuration's
 * property layout, and the metadata edit's interaction spec and runtime connection properties.
 * Most tests go through the shared DiscoveryTool, whose open must run before its tree is used.
 */
package com.ibm.ims.mfs.emd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ims.ico.emd.discovery.connection.IMSTMOutboundConnectionType;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataImportConfiguration;
import com.ibm.ims.mfs.emd.discovery.MFSMetadataSelection;
import com.ibm.ims.mfs.emd.discovery.connection.MFSOutboundConnectionType;
import com.ibm.ims.mfs.emd.discovery.properties.MFSDeviceCharTableProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSHostCodePageProperty;
import com.ibm.ims.mfs.emd.discovery.properties.MFSPG_MFSProperties;
import com.ibm.ims.mfs.emd.discovery.properties.MFSSourceDirProperty;
import com.ibm.ims.mfs.extension.emd.MFSManagedConnectionFactory;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectIterator;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetadataDiscoveryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final DiscoveryTool tool = new DiscoveryTool();

	@Test
	public void adapterTypeConfigurationsAndBundleTexts() throws Exception {
		AdapterType adapterType = tool.discovery.getAdapterType("IMSTM");
		// The adapter type looked up by name must be the very object returned as the first
		// summary.
		assertSame(adapterType, tool.discovery.getAdapterTypeSummaries()[0]);
		assertEquals("IMS transaction manager (MFS)", adapterType.getDisplayName());
		OutboundConnectionType[] types = adapterType.getOutboundConnectionTypes();
		// Index 0 is the MFS type used for discovery; index 1 is the IMS TM runtime type.
		assertTrue(types[0] instanceof MFSOutboundConnectionType);
		assertTrue(types[1] instanceof IMSTMOutboundConnectionType);
		assertEquals(Arrays.asList(MetadataConfigurationType.GENERATED_DATA_BINDING,
				MetadataConfigurationType.GENERATED_RECORDS, MetadataConfigurationType.OUTBOUND_SERVICE),
				Arrays.asList(tool.discovery.getSupportedConfiguration()));
		// Display names and descriptions come from the properties bundle that DiscoveryTool passed
		// to the discovery.
		assertEquals("Host code page", tool.discovery.getPropertyName(MFSHostCodePageProperty.HOST_CODEPAGE_PROPERTY_NAME));
		assertTrue(tool.discovery.getPropertyDescription("SERVICE_DESC_COMMENT").startsWith("Service generated from MFS source"));
	}

	@Test
	public void connectionPropertiesSyncToTheBeanAndBack() throws Exception {
		// Here the connection type is used on its own, with a null argument, and also serves as
		// its own configuration.
		MFSOutboundConnectionType type = new MFSOutboundConnectionType(null);
		PropertyGroup properties = type.createUnifiedProperties();
		// Layout of the unified properties: 0 the source files, 1 the device characteristics
		// table, 2 the MFS group.
		PropertyDescriptor[] layout = properties.getProperties();
		MFSSourceDirProperty sources = (MFSSourceDirProperty) layout[0];
		sources.addValueAsString("a.mfs");
		sources.addValueAsString("b.mfs");
		((SingleValuedProperty) layout[1]).setValueAsString("devchar.tbl");
		MFSPG_MFSProperties mfs = (MFSPG_MFSProperties) layout[2];
		mfs.hostCodePage.setValueAsString("Cp500 International");
		mfs.downloadFormatType.setValueAsString("binary");
		type.applyUnifiedProperties(properties);
		// The type is passed as its own configuration, and the opened connection must return that
		// same object.
		assertSame(type, type.openMetadataConnection(type).getConnectionCofiguration());

		MFSManagedConnectionFactory mcf = (MFSManagedConnectionFactory) type.getManagedConnectionFactoryJavaBean();
		// The source files are joined with File.pathSeparator, so a.mfs and b.mfs become
		// a.mfs:b.mfs on Unix or a.mfs;b.mfs on Windows.
		type.synchronizeFromUnifiedPropertyGroupToBeans(properties, type);
		assertEquals("a.mfs" + File.pathSeparator + "b.mfs", mcf.getMFSDirectory());
		assertEquals("devchar.tbl", mcf.getDeviceCharTab());
		assertEquals("Cp500 International", mcf.getHostCodePage());
		// The text code page was never set, so this is its default.
		assertEquals("UTF-8 Unicode", mcf.getTextCodePage());
		assertEquals("binary", mcf.getDownloadFormat());

		PropertyGroup copy = new MFSOutboundConnectionType(null).createUnifiedProperties();
		// The reverse sync splits the directory string back into separate values in a fresh group.
		type.synchronizeFromOutboundBeansToUnifiedPropertyGroup(type, copy);
		assertArrayEquals(new String[] { "a.mfs", "b.mfs" },
				((MultiValuedProperty) copy.getProperty(MFSSourceDirProperty.MFS_SOURCE_DIR)).getValuesAsStrings());
		assertEquals("devchar.tbl", ((SingleValuedProperty) copy.getProperty(MFSDeviceCharTableProperty.MFS_DEVICE_CHAR)).getValueAsString());
		MFSPG_MFSProperties copied = (MFSPG_MFSProperties) copy.getProperty(MFSPG_MFSProperties.MFS_PROPERTY_GROUP);
		assertEquals("Cp500 International", copied.hostCodePage.getValueAsString());
		assertEquals("binary", copied.downloadFormatType.getValueAsString());
	}

	@Test
	public void treeListsOneOperationPerMidOfEveryFileAndFindsIt() throws Exception {
		// Each MID becomes one operation named Run plus the MID, listed in file order.
		List<String> names = tool.open("text", DiscoveryTool.resource("inquiry.mfs"), DiscoveryTool.resource("accounts.mfs"));
		assertEquals(Arrays.asList("RunINQMID", "RunACCMID"), names);
		// Lookup is by MID name, not by display name.
		MetadataObject accounts = tool.tree.getMetadataObject("ACCMID");
		assertEquals("RunACCMID", accounts.getDisplayName());
		assertSame(MetadataObject.MetadataObjectType.OPERATION, accounts.getType());
		assertTrue(accounts.isSelectableForImport());
	}

	@Test
	public void sourceWithNoDownloadFormatIsReadAsText() throws Exception {
		// A null download format still lists the MID, so the source is read as text.
		assertEquals(Arrays.asList("RunINQMID"), tool.open(null, DiscoveryTool.resource("inquiry.mfs")));
	}

	@Test
	public void listingTheTreeAgainListsEachMidOnce() throws Exception {
		tool.open("text", DiscoveryTool.resource("inquiry.mfs"), DiscoveryTool.resource("accounts.mfs"));
		// Listing the same tree a second time must not repeat any MID.
		MetadataObjectIterator objects = tool.tree.listMetadataObjects(null).getObjectIterator();
		List<String> names = new ArrayList<>();
		while (objects.hasNext())
			names.add(objects.next().getDisplayName());
		assertEquals(Arrays.asList("RunINQMID", "RunACCMID"), names);
		assertEquals("RunINQMID", tool.tree.getMetadataObject("INQMID").getDisplayName());
	}

	@Test
	public void binarySourceIsReadInTheHostCodePage() throws Exception {
		// Each line is padded to an 80-column record and encoded in Cp037; %-80s pads shorter
		// lines but never cuts longer ones.
		StringBuilder records = new StringBuilder();
		for (String line : Files.readAllLines(new File(DiscoveryTool.resource("accounts.mfs")).toPath()))
			records.append(String.format("%-80s", line));
		File binary = folder.newFile("accounts.bin");
		Files.write(binary.toPath(), records.toString().getBytes(Charset.forName("Cp037")));
		assertEquals(Arrays.asList("RunACCMID"), tool.open("binary", binary.getPath()));
	}

	@Test
	public void fileThatDoesNotParseIsAMetadataExceptionNamingIt() throws Exception {
		try {
			tool.open("text", DiscoveryTool.resource("accounts.mfs"), DiscoveryTool.resource("bad.mfs"));
			fail();
		} catch (MetadataException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Please remove the error file " + DiscoveryTool.resource("bad.mfs")));
			assertTrue(e.getMessage(), e.getMessage().contains("line 8"));
		}
	}

	@Test
	public void importConfigurationOffersTheMidsPagesModsAndDevices() throws Exception {
		tool.open("text", DiscoveryTool.resource("inquiry.mfs"));
		MFSMetadataImportConfiguration configuration = (MFSMetadataImportConfiguration) tool.tree
				.getMetadataObject("INQMID").createMetadataImportConfiguration();
		PropertyDescriptor[] layout = configuration.createConfigurationProperties().getProperties();
		// Positions: 0 MID name, 1 logical pages 1 and 2, 2 the configuration's own iSpec group, 3
		// MODs, 4 device types, 5 features, all as read from inquiry.mfs.
		assertEquals("INQMID", ((SingleValuedProperty) layout[0]).getValue());
		assertArrayEquals(new String[] { "1", "2" }, ((MultiValuedProperty) layout[1]).getPropertyType().getValidValuesAsStrings());
		assertSame(configuration.iSpec, layout[2]);
		assertArrayEquals(new String[] { "INQOK", "INQERR" }, ((MultiValuedProperty) layout[3]).getPropertyType().getValidValuesAsStrings());
		assertArrayEquals(new String[] { "3270,2", "3270-A2" }, ((SingleValuedProperty) layout[4]).getPropertyType().getValidValuesAsStrings());
		assertArrayEquals(new String[] { "Ignore", "Function Keys" }, ((SingleValuedProperty) layout[5]).getPropertyType().getValidValuesAsStrings());

		MetadataSelection selection = tool.tree.createMetaDataSelection();
		// No device type is given, so only the logical page and the MOD are set.
		tool.select(selection, "INQMID", new String[] { "INQOK" }, null, null);
		MFSMetadataImportConfiguration selected = (MFSMetadataImportConfiguration) selection.getSelection()[0];
		// The page chosen as the string "1" is held as Integer 1.
		assertArrayEquals(new Object[] { Integer.valueOf(1) }, selected.logicalPage);
		// Applied properties are also kept in a static map reached through MFSMetadataSelection
		// and keyed by the MID name.
		assertSame(selected.getAppliedConfigurationProperties(), MFSMetadataSelection.getAppliedSelectionProperties().getProperty("INQMID"));
	}

	@Test
	public void metadataEditGivesTheEditableTypesAndTheRuntimeConnection() throws Exception {
		MetadataEdit edit = tool.discovery.getAdapterType(null).getMetadataEdit();
		// The interaction spec offers ten properties in this order, with SYNC_SEND_RECEIVE (1) as
		// the verb's default.
		PropertyDescriptor[] interaction = edit.getInteractionSpecType(null).createProperties().getProperties();
		String[] names = new String[interaction.length];
		for (int i = 0; i < names.length; i++)
			names[i] = interaction[i].getName();
		assertArrayEquals(new String[] { "interactionVerb", "imsRequestType", "executionTimeout", "commitMode", "syncLevel",
				"socketTimeout", "purgeAsyncOutput", "reRoute", "reRouteName", "ltermName" }, names);
		assertEquals("SYNC_SEND_RECEIVE (1)", ((SingleValuedProperty) interaction[0]).getValue());
		// The connection spec type defines no properties.
		assertEquals(0, edit.getConnectionSpecType(null).createProperties().getProperties().length);

		OutboundConnectionType runtime = edit.getOutboundConnectionType(null);
		// The runtime type is not offered for metadata discovery; its SSL flag defaults to false
		// and its data store name starts unset.
		assertFalse(runtime.isSupportedInMetadataService());
		PropertyGroup runtimeProperties = runtime.createOutboundConnectionConfiguration().createUnifiedProperties();
		assertEquals(Boolean.FALSE, ((SingleValuedProperty) runtimeProperties.getProperty("SSLEnabled")).getPropertyType().getDefaultValue());
		assertNull(((SingleValuedProperty) runtimeProperties.getProperty("dataStoreName")).getValue());
	}
}
