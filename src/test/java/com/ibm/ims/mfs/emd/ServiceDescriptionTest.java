/*
 * Tests the service descriptions built from selections on inquiry.mfs and other sources, and the
 * data binding classes generated from their schemas. Before each test the tool opens inquiry.mfs,
 * and describe selects INQMID with the chosen MODs, device and interaction values. Schemas are
 * written to temporary files, then loaded and validated with the Eclipse XSD library, and their
 * text is searched for MFS annotations. Generated binding sources are compiled with the system
 * Java compiler and loaded, so records can be filled through reflection and their bytes read in
 * Cp037.
 */
package com.ibm.ims.mfs.emd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.connector2.ims.ico.IMSInteractionSpec;
import com.ibm.ims.mfs.emd.databinding.generator.MFSDataBindingGenerator;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataBindingDescription;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.discovery.MetadataSelection;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceDescriptionTest {

	/**
	 * Code page used to encode sent bytes and decode record bytes in these tests.
	 */
	private static final Charset HOST = Charset.forName("Cp037");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final DiscoveryTool tool = new DiscoveryTool();

	@Before
	public void openInquiry() throws Exception {
		// Runs before every test, so tool.tree lists INQMID; tests that need other sources open
		// the tool again.
		tool.open("text", DiscoveryTool.resource("inquiry.mfs"));
	}

	private OutboundFunctionDescription describe(String[] mods, String deviceType, String deviceFeature,
			String... interaction) throws Exception {
		MetadataSelection selection = tool.tree.createMetaDataSelection();
		tool.select(selection, "INQMID", mods, deviceType, deviceFeature, interaction);
		// Only the first function description is read, as each selection here holds a single MID.
		return (OutboundFunctionDescription) tool.discovery.createServiceDescription(selection).getFunctionDescriptions()[0];
	}

	private File schemaFile(DataDescription data) throws Exception {
		File file = folder.newFile();
		Files.writeString(file.toPath(), data.getSchemaDefinitions()[0].getContent());
		return file;
	}

	private static XSDSchema load(File file) throws Exception {
		XSDResourceImpl resource = new XSDResourceImpl(URI.createFileURI(file.getPath()));
		// load(null) uses default options; validate collects diagnostics, and any one of them
		// fails the test with its message.
		resource.load(null);
		XSDSchema schema = resource.getSchema();
		schema.validate();
		for (Object diagnostic : schema.getAllDiagnostics())
			fail(((XSDDiagnostic) diagnostic).getMessage());
		return schema;
	}

	private static XSDComplexTypeDefinition type(XSDSchema schema, String name) {
		// A name that does not resolve yields a definition with no container, which is how the
		// tests check that a type is absent.
		return schema.resolveComplexTypeDefinition(schema.getTargetNamespace(), name);
	}

	// the startposition of each mfs:messageField(s) of the schema text, in order
	private static List<String> startPositions(String schema, String element) {
		List<String> positions = new ArrayList<>();
		// The pattern needs a space after the element name, so mfs:messageField never matches
		// mfs:messageFields and the two are listed apart.
		Matcher matcher = Pattern.compile("<" + element + " [^>]*startposition=\"(\\d+)\"").matcher(schema);
		while (matcher.find())
			positions.add(matcher.group(1));
		return positions;
	}

	@Test
	public void functionForOneModCarriesSchemasAndInteractionSpec() throws Exception {
		// Interaction values are given in their display form as name/value pairs; SYNC_SEND (0)
		// ends up as verb 0.
		OutboundFunctionDescription function = describe(new String[] { "INQOK" }, null, null, "interactionVerb",
				"SYNC_SEND (0)", "commitMode", "COMMIT_THEN_SEND (0)", "executionTimeout", "5000", "socketTimeout", "2000");
		assertEquals("INQMID", function.getName());
		assertEquals(new QName("http://www.MFSSOA.com/schemas/MFSSOAInterface", "INQMID_Page1"), function.getInputDataDescription().getName());
		assertEquals("INQOK", function.getOutputDataDescription().getName().getLocalPart());

		IMSInteractionSpec spec = (IMSInteractionSpec) function.getInteractionSpec();
		assertEquals(0, spec.getInteractionVerb());
		assertEquals(0, spec.getCommitMode());
		assertEquals(5000, spec.getExecutionTimeout());
		assertEquals(2000, spec.getSocketTimeout());
		// With a single MOD, the interaction spec's map name is that MOD.
		assertEquals("INQOK", spec.getMapName());

		String content = function.getInputDataDescription().getSchemaDefinitions()[0].getContent();
		XSDSchema schema = load(schemaFile(function.getInputDataDescription()));
		assertSame(schema, type(schema, "INQMID_Page1").getContainer());
		assertSame(schema, type(schema, "INQOK").getContainer());
		// the input page: tran code, PF key, CUSTNO and NAME of the first device, one after another
		assertEquals(List.of("4", "12", "15", "21"), startPositions(content, "mfs:messageFields"));
		// Positions after the 4-byte LL/ZZ prefix: the tran code takes 4 to 11, the PF key 12 to
		// 14, CUSTNO 15 to 20, and NAME's 20 bytes end at 41, the page length.
		assertTrue(content.contains("<mfs:messageFields deviceField=\"CUSTNO\" fill=\"C'0'\" just=\"R\" length=\"6\""));
		assertTrue(content.contains("<mfs:logicalPage length=\"41\">"));
		assertTrue(content.contains("<mfs:deviceType feature=\"Ignore\" type=\"3270,2\"/>"));
		// the output: STATUS has two attribute bytes and one extended attribute before its data
		assertEquals(List.of("4", "14", "24", "44"), startPositions(content, "mfs:messageField"));
		assertTrue(content.contains("systemLiteral=\"DATE2\""));
	}

	@Test
	public void functionForTwoModsAnswersWithTheResponseTypeOfTheNextMessage() throws Exception {
		// Two MODs give an output type named after the first MOD plus ResponseType, a choice
		// between both MOD elements, compared as a set since the order is not fixed.
		OutboundFunctionDescription function = describe(new String[] { "INQOK", "INQERR" }, null, null);
		assertEquals("INQOKResponseType", function.getOutputDataDescription().getName().getLocalPart());
		XSDSchema schema = load(schemaFile(function.getOutputDataDescription()));
		XSDModelGroup choice = (XSDModelGroup) ((XSDParticle) type(schema, "INQOKResponseType").getContent()).getContent();
		List<String> alternatives = new ArrayList<>();
		for (Object particle : choice.getContents())
			alternatives.add(((XSDElementDeclaration) ((XSDParticle) particle).getContent()).getName());
		assertEquals(Set.of("INQOK", "INQERR"), Set.copyOf(alternatives));
	}

	@Test
	public void functionWithoutModsHasInputOnly() throws Exception {
		// Without MODs there is no output description and no map name.
		OutboundFunctionDescription function = describe(new String[0], null, null);
		assertTrue(function.getInputDataDescription().getSchemaDefinitions()[0].getContent().contains("INQMID_Page1"));
		assertNull(function.getOutputDataDescription());
		assertNull(((IMSInteractionSpec) function.getInteractionSpec()).getMapName());
	}

	@Test
	public void fieldsTakeOnlyTheirOwnAttributesAndPlaces() throws Exception {
		tool.open("text", DiscoveryTool.resource("status.mfs"));
		MetadataSelection selection = tool.tree.createMetaDataSelection();
		tool.select(selection, "STSMID", new String[] { "STSOUT" }, null, null);
		String content = ((OutboundFunctionDescription) tool.discovery.createServiceDescription(selection).getFunctionDescriptions()[0])
				.getInputDataDescription().getSchemaDefinitions()[0].getContent();
		// the literal after ACCT has neither its fill nor its justification
		assertTrue(content.contains("<mfs:messageFields just=\"L\" length=\"1\" literal=\"X\" startposition=\"18\"/>"));
		// STATUS's data follows its two attribute bytes, the literal after it has no attribute bytes
		assertEquals(List.of("6", "16", "21"), startPositions(content, "mfs:messageField"));
		assertTrue(content.contains("dataLength=\"10\""));
	}

	@Test
	public void descriptionOfMessagesNoLongerParsedIsRefused() throws Exception {
		MetadataSelection selection = tool.tree.createMetaDataSelection();
		// The selection is made while inquiry.mfs is the parsed source; another tool then parses
		// accounts.mfs, after which describing INQMID must be refused.
		tool.select(selection, "INQMID", new String[] { "INQOK" }, null, null);
		new DiscoveryTool().open("text", DiscoveryTool.resource("accounts.mfs"));
		try {
			tool.discovery.createServiceDescription(selection);
			fail();
		} catch (MetadataException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Unable to create schema files"));
		}
	}

	@Test
	public void chosenDeviceGivesTheFieldLengths() throws Exception {
		// Device 3270-A2 with Function Keys goes to layout positions 4 and 5 of the selection.
		OutboundFunctionDescription function = describe(new String[] { "INQOK" }, "3270-A2", "Function Keys");
		String content = function.getInputDataDescription().getSchemaDefinitions()[0].getContent();
		assertTrue(content.contains("<mfs:deviceType feature=\"Function Keys\" type=\"3270-A2\"/>"));
		// NAME takes its length, 30, from the DFLD of the chosen device
		assertTrue(content.contains("<mfs:logicalPage length=\"51\">"));
	}

	@Test
	public void pageRecordWritesItsFieldsAtTheirPositionsInTheHostCodePage() throws Exception {
		OutboundFunctionDescription function = describe(new String[] { "INQOK" }, null, null);
		DataDescription input = function.getInputDataDescription();
		DataBindingDescription[] bindings = new MFSDataBindingGenerator().generateDataBinding(input.getName(),
				schemaFile(input).toURI().toURL());
		assertEquals(1, bindings.length);
		// The class name is the MID and page without the underscore, in the databinding package.
		assertEquals("com.ibm.ims.mfs.emd.databinding.INQMIDPage1", bindings[0].getClassName());

		Object record = compile(bindings).loadClass(bindings[0].getClassName()).getDeclaredConstructor().newInstance();
		record.getClass().getMethod("setCUSTNO", String.class).invoke(record, "42");
		record.getClass().getMethod("setNAME", String.class).invoke(record, "SMITH");
		byte[] bytes = (byte[]) record.getClass().getMethod("getBytes").invoke(record);
		// Worked layout: 41 bytes, with LL 0,41 as a big-endian length of the whole record, ZZ
		// 0,0, then 37 data bytes.
		assertEquals(41, bytes.length);
		assertArrayEquals(new byte[] { 0, 41, 0, 0 }, java.util.Arrays.copyOf(bytes, 4));
		// INQTRAN padded to 8 bytes, three blank PF key bytes, CUSTNO 42 filled with '0' and
		// right-justified to 000042, and SMITH left-justified in 20 bytes.
		assertEquals("INQTRAN    000042SMITH               ", new String(bytes, 4, 37, HOST));
	}

	@Test
	public void treeListedAgainAfterAnotherTreeKeepsItsOwnHostCodePage() throws Exception {
		DiscoveryTool first = new DiscoveryTool();
		first.hostCodePage = "Cp500 International";
		first.open("text", DiscoveryTool.resource("inquiry.mfs"));
		DiscoveryTool second = new DiscoveryTool();
		second.hostCodePage = "Cp037 USA, Canada";
		second.open("text", DiscoveryTool.resource("accounts.mfs"));
		MetadataSelection selection = second.tree.createMetaDataSelection();
		second.select(selection, "ACCMID", new String[0], null, null);
		second.discovery.createServiceDescription(selection);
		// The first tree is listed again after the second tool has generated with Cp037; its
		// description must still carry Cp500, the code page of its own connection.
		first.tree.listMetadataObjects(null);
		selection = first.tree.createMetaDataSelection();
		first.select(selection, "INQMID", new String[] { "INQOK" }, null, null);
		DataDescription input = ((OutboundFunctionDescription) first.discovery.createServiceDescription(selection)
				.getFunctionDescriptions()[0]).getInputDataDescription();
		assertTrue(input.getSchemaDefinitions()[0].getContent().contains("defaultCodepage=\"Cp500\""));
		assertTrue(new MFSDataBindingGenerator().generateDataBinding(input.getName(), schemaFile(input).toURI().toURL())[0]
				.getDefinition().contains("\"Cp500\""));
	}

	@Test
	public void chosenLogicalPageIsTheInputTypeAndItsRecord() throws Exception {
		// Choosing page 2 with device 3270-A2 makes INQMID_Page2 the input type and leaves Page1
		// out of the schema.
		tool.logicalPage = "2";
		DataDescription input = describe(new String[] { "INQOK" }, "3270-A2", "Function Keys").getInputDataDescription();
		assertEquals("INQMID_Page2", input.getName().getLocalPart());
		XSDSchema schema = load(schemaFile(input));
		assertSame(schema, type(schema, "INQMID_Page2").getContainer());
		assertNull(type(schema, "INQMID_Page1").getContainer());
		// NOTE1 and NOTE2 take 10 bytes each, so FIRST and SECOND are padded with blanks.
		assertEquals("FIRST     SECOND    ", record(input, "NOTE1", "FIRST", "NOTE2", "SECOND"));
	}

	@Test
	public void fieldsOfADevicePageWithSeveralPhysicalPagesTakeTheirLengths() throws Exception {
		tool.open("text", DiscoveryTool.resource("claims.mfs"));
		MetadataSelection selection = tool.tree.createMetaDataSelection();
		tool.select(selection, "CLMIN", new String[] { "CLMSUM" }, null, null);
		OutboundFunctionDescription function = (OutboundFunctionDescription) tool.discovery.createServiceDescription(selection)
				.getFunctionDescriptions()[0];
		// No -9999 may appear in the schema text, and every field below gets its own width in the
		// record.
		assertFalse(function.getInputDataDescription().getSchemaDefinitions()[0].getContent().contains("-9999"));
		// Worked widths: tran code 8, POLICY 10, HOLDER 25, AMOUNT 9 zero-filled to 000001234,
		// then 30 blank bytes.
		assertEquals("CLMNEW  P-100     ANNA SMITH               000001234" + " ".repeat(30), record(function.getInputDataDescription(),
				"PP1Unicode005fPOLICY", "P-100", "PP1Unicode005fHOLDER", "ANNA SMITH", "PP2Unicode005fAMOUNT", "1234"));
		// Output widths: POLICY 10, then AMOUNT 9, with 77 padded by blanks.
		assertEquals("P-200     77       ", record(function.getOutputDataDescription(),
				"PP1Unicode005fPOLICY", "P-200", "PP2Unicode005fAMOUNT", "77"));
	}

	@Test
	public void fieldOnlyAModMapsTakesItsLengthWhenItsLabelHasANationalCharacter() throws Exception {
		tool.open("text", DiscoveryTool.resource("national.mfs"));
		MetadataSelection selection = tool.tree.createMetaDataSelection();
		tool.select(selection, "ORDIN", new String[] { "ORDOUT" }, null, null);
		DataDescription output = ((OutboundFunctionDescription) tool.discovery.createServiceDescription(selection)
				.getFunctionDescriptions()[0]).getOutputDataDescription();
		assertFalse(output.getSchemaDefinitions()[0].getContent().contains("-9999"));
		// Labels with national characters become setter names with Unicode and four hex digits;
		// the widths are ORD 6, CUSTNM 20 and QTY 4.
		assertEquals("42    ACME                12  ", record(output, "ORDUnicode0023", "42", "CUSTUnicode0040NM", "ACME", "QTY", "12"));
	}

	// the bytes after LL/ZZ, in the host code page, of the description's first generated record with
	// its fields set (field, value, field, value, ...)
	private String record(DataDescription data, String... fields) throws Exception {
		// Only the first binding is compiled and filled.
		DataBindingDescription[] bindings = new MFSDataBindingGenerator().generateDataBinding(data.getName(),
				schemaFile(data).toURI().toURL());
		Object record = compile(bindings).loadClass(bindings[0].getClassName()).getDeclaredConstructor().newInstance();
		for (int i = 0; i < fields.length; i += 2)
			record.getClass().getMethod("set" + fields[i], String.class).invoke(record, fields[i + 1]);
		byte[] bytes = (byte[]) record.getClass().getMethod("getBytes").invoke(record);
		// The 4-byte LL/ZZ prefix is skipped and the rest is decoded in Cp037.
		return new String(bytes, 4, bytes.length - 4, HOST);
	}

	@Test
	public void responseTypeGivesOnePageRecordPerModAndTheWrapper() throws Exception {
		OutboundFunctionDescription function = describe(new String[] { "INQOK", "INQERR" }, null, null);
		DataDescription output = function.getOutputDataDescription();
		DataBindingDescription[] bindings = new MFSDataBindingGenerator().generateDataBinding(output.getName(),
				schemaFile(output).toURI().toURL());
		List<String> names = new ArrayList<>();
		for (DataBindingDescription binding : bindings)
			names.add(binding.getClassName().substring(binding.getClassName().lastIndexOf('.') + 1) + (binding.isRoot() ? " root" : ""));
		// The two page records come first in either order, then the root wrapper, which picks a
		// page by calling each page's match.
		assertEquals(Set.of("INQOKPage1Type", "INQERRPage1Type"), Set.copyOf(names.subList(0, 2)));
		assertEquals("INQOKResponseType root", names.get(2));
		assertTrue(bindings[2].getDefinition().contains("INQERRPage1Type.match(buffer_)"));

		// the output page record reads what the host sent at its positions
		DataBindingDescription error = bindings[names.indexOf("INQERRPage1Type")];
		Class<?> page = compile(new DataBindingDescription[] { error }).loadClass(error.getClassName());
		Object record = page.getDeclaredConstructor().newInstance();
		// A 14-byte message: LL 0,14, ZZ 0,0, then the 10 bytes of STATUS.
		byte[] sent = new byte[14];
		sent[1] = 14;
		System.arraycopy("NOT FOUND ".getBytes(HOST), 0, sent, 4, 10);
		assertTrue((Boolean) page.getMethod("match", byte[].class).invoke(record, sent));
		// A buffer whose LL says 15 must not match the 14-byte page.
		assertTrue(!(Boolean) page.getMethod("match", byte[].class).invoke(record, new byte[] { 0, 15 }));
		page.getMethod("populate", byte[].class).invoke(record, sent);
		assertEquals("NOT FOUND ", page.getMethod("getSTATUS").invoke(record));
	}

	@Test
	public void rootTypeIsFoundByItsQualifiedName() throws Exception {
		DataDescription input = describe(new String[] { "INQOK" }, null, null).getInputDataDescription();
		URL schema = schemaFile(input).toURI().toURL();
		try {
			// A local name missing from the right namespace must fail with a message about the
			// root type definition.
			new MFSDataBindingGenerator().generateDataBinding(new QName("http://www.MFSSOA.com/schemas/MFSSOAInterface", "NOSUCH"), schema);
			fail();
		} catch (MetadataException e) {
			assertTrue(e.getMessage().contains("root type definition"));
		}
		// a schema without a target namespace: the name has the empty namespace
		File plain = folder.newFile();
		// Removing targetNamespace and asking with the empty namespace must generate identical
		// code.
		Files.writeString(plain.toPath(), input.getSchemaDefinitions()[0].getContent()
				.replace(" targetNamespace=\"" + input.getName().getNamespaceURI() + "\"", ""));
		assertEquals(new MFSDataBindingGenerator().generateDataBinding(input.getName(), schema)[0].getDefinition(),
				new MFSDataBindingGenerator().generateDataBinding(new QName("", "INQMID_Page1"), plain.toURI().toURL())[0].getDefinition());
	}

	// compiles the sources with the JCA API and the interaction spec alone on the class path
	private ClassLoader compile(DataBindingDescription[] bindings) throws Exception {
		File sources = folder.newFolder();
		// The class path holds only the code sources of IMSInteractionSpec and the JCA Record, so
		// the generated code must compile against those alone.
		List<String> arguments = new ArrayList<>(List.of("-d", sources.getPath(), "-classpath",
				new File(IMSInteractionSpec.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
						+ new File(javax.resource.cci.Record.class.getProtectionDomain().getCodeSource().getLocation().toURI())));
		for (DataBindingDescription binding : bindings) {
			// Each file is named after the simple class name, as javac requires for a public
			// class; the same folder also receives the compiled classes.
			File source = new File(sources, binding.getClassName().substring(binding.getClassName().lastIndexOf('.') + 1) + ".java");
			Files.writeString(source.toPath(), binding.getDefinition());
			arguments.add(source.getPath());
		}
		// A return code of 0 from the system compiler means every source compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
		// The test's own loader is the parent, so the loaded records share the JCA and interaction
		// spec types with the test.
		return new URLClassLoader(new URL[] { sources.toURI().toURL() }, getClass().getClassLoader());
	}
}
