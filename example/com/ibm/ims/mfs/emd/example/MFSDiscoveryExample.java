/*
 * Drives the discovery API the way a tool would, each step feeding the next. An adapter type
 * yields its first outbound connection type, and that type's configuration receives the source
 * files before a metadata connection is opened. The connection yields a metadata tree, and the
 * tree yields the named MID object. That object's import configuration is filled, applied and
 * placed in a selection, which becomes a service description. For each function, write stores the
 * input description and, when one exists, the output description. Connection and import properties
 * are found by array position, so a change in either group's order breaks the casts or fills the
 * wrong property.
 */
package com.ibm.ims.mfs.emd.example;

import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataBindingDescription;
import commonj.connector.metadata.description.DataBindingGenerator;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectIterator;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Plays the discovery tool from start to end on MFS source files:
 * <pre>MFSDiscoveryExample file.mfs... MID outputFolder</pre>
 * It lists the input messages, imports the MID with its first logical page and all output
 * messages, and writes the schema and the generated data-binding sources to the output folder.
 */
public class MFSDiscoveryExample {

	/**
	 * Fewer than three arguments exits with status 2 before anything is parsed. A
	 * MetadataException, such as one for an unknown MID, prints only its message and exits with
	 * status 1; any other exception leaves main uncaught.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: MFSDiscoveryExample file.mfs... MID outputFolder");
			System.exit(2);
		}
		try {
			run(args);
		} catch (MetadataException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	static void run(String[] args) throws Exception {
		// The last two arguments are fixed and all earlier ones are source files: for "a.mfs b.mfs
		// MID1 out", midName is MID1, the folder is out, and the files are a.mfs and b.mfs.
		String midName = args[args.length - 2];
		File outputFolder = new File(args[args.length - 1]);
		Logger logger = Logger.getLogger("MFSDiscoveryExample");
		// The logger is switched off before the tool context that returns it is set, so anything
		// logged through that logger is dropped.
		logger.setLevel(Level.OFF);

		MetadataDiscovery discovery = new IMSTMMetadataDiscovery("com.ibm.ims.mfs.emd.discovery.properties");
		discovery.setToolContext(() -> logger);
		AdapterType adapterType = discovery.getAdapterType(null);
		System.out.println("Adapter: " + adapterType.getDisplayName());

		// the MFS discovery connection: source files, code pages (defaults kept) and download format
		OutboundConnectionType connectionType = adapterType.getOutboundConnectionTypes()[0];
		// Index 0 of the adapter's connection types is the MFS discovery connection; its
		// configuration supplies the property group that is filled below.
		OutboundConnectionConfiguration configuration = connectionType.createOutboundConnectionConfiguration();
		PropertyGroup connectionProperties = configuration.createUnifiedProperties();
		// The first unified property is taken to be the multi-valued source-file list; the cast
		// fails if it is anything else.
		MultiValuedProperty sourceFiles = (MultiValuedProperty) connectionProperties.getProperties()[0];
		// Every argument but the last two is added: with four arguments, i runs over 0 and 1.
		for (int i = 0; i < args.length - 2; i++)
			sourceFiles.addValueAsString(args[i]);
		// The properties are applied before the connection is opened, since openMetadataConnection
		// receives only the configuration.
		configuration.applyUnifiedProperties(connectionProperties);
		MetadataConnection connection = connectionType.openMetadataConnection(configuration);

		MetadataTree tree = discovery.getMetadataTree(connection);
		// A null argument asks for the top-level objects; only their display names are printed.
		MetadataObjectIterator objects = tree.listMetadataObjects(null).getObjectIterator();
		while (objects.hasNext())
			System.out.println("Operation: " + objects.next().getDisplayName());

		// The object is looked up by the MID name; a null result becomes a MetadataException,
		// which main turns into exit status 1.
		MetadataObject mid = tree.getMetadataObject(midName);
		if (mid == null)
			throw new MetadataException("No input message " + midName + " in the MFS source.");
		MetadataImportConfiguration importConfiguration = mid.createMetadataImportConfiguration();
		PropertyGroup importProperties = importConfiguration.createConfigurationProperties();
		PropertyDescriptor[] properties = importProperties.getProperties();
		// Position 1 of the import properties is taken as the logical-page list and position 3 as
		// the output-message list; both must be multi-valued or the casts fail.
		MultiValuedProperty logicalPage = (MultiValuedProperty) properties[1];
		// Only the first valid logical page is chosen; with no valid values the [0] index throws
		// ArrayIndexOutOfBoundsException, which main does not catch.
		logicalPage.addValueAsString(logicalPage.getPropertyType().getValidValuesAsStrings()[0]);
		MultiValuedProperty mods = (MultiValuedProperty) properties[3];
		String[] modNames = mods.getPropertyType().getValidValuesAsStrings();
		// Every valid output-message name is added; an empty list adds none.
		for (int i = 0; i < modNames.length; i++)
			mods.addValueAsString(modNames[i]);
		// Applied before the configuration joins the selection, so the selection carries the
		// chosen page and messages.
		importConfiguration.applyConfigurationProperties(importProperties);
		MetadataSelection selection = tree.createMetaDataSelection();
		selection.add(importConfiguration);

		ServiceDescription service = discovery.createServiceDescription(selection);
		// The folder and any missing parents are created before the loop writes into it.
		outputFolder.mkdirs();
		FunctionDescription[] functions = service.getFunctionDescriptions();
		for (int i = 0; i < functions.length; i++) {
			// Each function is cast to an outbound description; any other kind would throw
			// ClassCastException.
			OutboundFunctionDescription function = (OutboundFunctionDescription) functions[i];
			System.out.println("Function: " + function.getName());
			write(function.getInputDataDescription(), outputFolder);
			// A function without an output description has only its input schema and bindings
			// written.
			if (function.getOutputDataDescription() != null)
				write(function.getOutputDataDescription(), outputFolder);
		}
	}

	// writes the description's schema, then the data-binding sources its generator makes from it
	private static void write(DataDescription data, File outputFolder) throws Exception {
		// Only the first schema definition is written; any further ones are ignored.
		SchemaDefinition schema = data.getSchemaDefinitions()[0];
		// The schema's location, as text, names the file inside the output folder.
		File schemaFile = new File(outputFolder, schema.getLocation().toString());
		// The schema goes to disk first because the generator below reads it back through the
		// file's URL.
		Files.writeString(schemaFile.toPath(), schema.getContent());
		System.out.println("Wrote " + schemaFile + " (" + data.getName().getLocalPart() + ")");

		// The generator class is loaded by the name the description gives and built through its
		// no-argument constructor; a missing class or constructor throws out of write.
		DataBindingGenerator generator = (DataBindingGenerator) Class.forName(data.getDataBindingGeneratorClassName())
				.getDeclaredConstructor().newInstance();
		DataBindingDescription[] bindings = generator.generateDataBinding(data.getName(), schemaFile.toURI().toURL());
		for (int i = 0; i < bindings.length; i++) {
			String className = bindings[i].getClassName();
			// Each source file takes the simple class name: "x.y.InData" becomes InData.java. For
			// a name without a dot, lastIndexOf gives -1, plus 1 is 0, so the whole name is kept.
			// Two bindings with the same simple name write the same file, and the later one
			// remains.
			File source = new File(outputFolder, className.substring(className.lastIndexOf('.') + 1) + ".java");
			Files.writeString(source.toPath(), bindings[i].getDefinition());
			System.out.println("Wrote " + source);
		}
	}
}
