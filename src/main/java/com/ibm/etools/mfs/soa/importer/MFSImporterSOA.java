package com.ibm.etools.mfs.soa.importer;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.emf.mfs.MFSPackage;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.impl.MFSPackageImpl;
import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.ims.ico.emd.discovery.IMSTMMetadataDiscovery;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Parses MFS source files into the shared resourceSet, one resource per MSG, and answers questions
 * about the parsed messages.
 */
public class MFSImporterSOA {

	/**
	 * This set is shared by all instances. Each parse adds to it until reset_parsing_variables
	 * clears it.
	 */
	public static ResourceSet resourceSet = new ResourceSetImpl();
	/**
	 * The device, device page and device field lists as parsed, so that filterDevices can choose
	 * again from all of them.
	 */
	private static Map parsedLists = new IdentityHashMap();

	/**
	 * Stays false once any file fails, and nothing in this class sets it back. A reused instance
	 * therefore keeps reporting a failure.
	 */
	public boolean allPassed = true;
	/**
	 * Appended to on each parserLoad call and never cleared here.
	 */
	public StringBuffer parseOutput = new StringBuffer();
	public String resultFile = null;
	public String parsing_error_messages = null;

	/**
	 * Forgets the messages of an earlier parse.
	 */
	public static void reset_parsing_variables() {
		// Both are cleared together, because the keys of parsedLists are lists inside these
		// resources.
		resourceSet.getResources().clear();
		parsedLists.clear();
	}

	/**
	 * Parses each file into resourceSet. A failure in one file is recorded, in resultFile too, and
	 * parsing goes on with the remaining files. When every file parses without a warning,
	 * parseOutput is "Parse succeeded \n".
	 */
	public void parserLoad(Vector filenames, Hashtable options) {
		boolean parse_warnings = false;
		Vector parseResult = new Vector();
		MFSParser parser = new MFSParser();

		// The EMF packages and the xmi factory must be registered before parser.load runs.
		TDLangPackageImpl.init();
		MFSPackageImpl.init();
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());

		for (int i = 0; i < filenames.size(); i++) {
			String currentFile = (String) filenames.get(i);
			// a fresh log per file, so one file's warnings are not counted for the next
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			// The log reaches parser.load through the logStream option, which is removed after the
			// loop.
			options.put("logStream", new PrintStream(log, true));
			try {
				FileInputStream fileInputStream = new FileInputStream(currentFile);
				try {
					parser.load(resourceSet, null, fileInputStream, options);
				} finally {
					// Closed even when load throws.
					fileInputStream.close();
				}
				// Any text in the log counts as a warning. The file still counts as parsed and
				// allPassed is unchanged.
				if (log.size() != 0) {
					parseResult.add(new String[] { "Warning", currentFile, log.toString() });
					parse_warnings = true;
				}
			} catch (java.io.FileNotFoundException e) {
				// Not Found entries hold two elements only; the report loop reads just result[1]
				// for them.
				parseResult.add(new String[] { "Not Found", currentFile });
				failed(currentFile, "IXFU003I: File not found: " + currentFile);
			} catch (com.ibm.etools.mfs.importer.ParseException e) {
				parseResult.add(new String[] { "ParseErr", currentFile, e.toString() });
				failed(currentFile, "IXFU004E: Parse exception in " + currentFile + ": " + e.getMessage());
			} catch (com.ibm.etools.mfs.importer.TokenMgrError e) {
				parseResult.add(new String[] { "ParseErr", currentFile, e.toString() });
				failed(currentFile, "IXFU005E: Parse error in " + currentFile + ": " + e.getMessage());
			} catch (Throwable e) {
				// Catching Throwable keeps one file's failure, errors included, from stopping the
				// remaining files.
				parseResult.add(new String[] { "Throwable", currentFile, e.toString() });
				failed(currentFile, "IXFU006E: Throwable parse error in " + currentFile + ": " + e);
			}
		}
		options.remove("logStream");

		// Also reflects failures from earlier calls on this instance.
		if (allPassed) {
			if (parse_warnings == false)
				parseOutput.append("Parse succeeded " + "\n");
			else
				parseOutput.append("Parse succeeded with warnings " + "\n");
		} else
			parseOutput.append("Parse failed " + "\n");

		// files that parsed without a warning are not listed
		for (Enumeration singleResult = parseResult.elements(); singleResult.hasMoreElements();) {
			String[] result = (String[]) singleResult.nextElement();
			if (result[0].equals("Warning"))
				parseOutput.append(result[1] + " Returned a warning message: " + result[2]);
			else if (result[0].equals("ParseErr"))
				parseOutput.append(result[1] + " Returned a parse error: " + result[2] + "\n");
			else if (result[0].equals("Throwable"))
				parseOutput.append(result[1] + " Returned a throwable error: " + result[2] + "\n");
			else if (result[0].equals("Not Found"))
				parseOutput.append(result[1] + " not found " + "\n");
		}
		// Holds the whole report, including the success line.
		parsing_error_messages = parseOutput.toString();
	}

	private void failed(String file, String message) {
		allPassed = false;
		// Only the last failing file is kept.
		resultFile = file;
		IMSTMMetadataDiscovery.getLogger().severe(message);
	}

	/**
	 * The parsed messages, in source order.
	 */
	private static List getMessages() {
		MFSPackage mfsPackage = (MFSPackage) EPackage.Registry.INSTANCE.getEPackage("MFS.xmi");
		List messages = new ArrayList();
		// One entry per resource, in the order the resources were added.
		Iterator iterator = resourceSet.getResources().iterator();
		while (iterator.hasNext()) {
			Resource res = (Resource) iterator.next();
			messages.add(EcoreUtil.getObjectByType(res.getContents(), mfsPackage.getMFSMessage()));
		}
		return messages;
	}

	/**
	 * The parsed message of that label, or null.
	 */
	public static MFSMessage getMessage(String label) {
		Iterator iterator = getMessages().iterator();
		while (iterator.hasNext()) {
			MFSMessage message = (MFSMessage) iterator.next();
			// On duplicate labels the first message in source order wins.
			if (message.getLabel().equals(label))
				return message;
		}
		return null;
	}

	// messages without a type or with type 0 are input (MID) messages
	private static Vector getMessageNames(boolean input) {
		Vector names = new Vector();
		Iterator iterator = getMessages().iterator();
		while (iterator.hasNext()) {
			MFSMessage message = (MFSMessage) iterator.next();
			// True picks messages that are input; false picks all others. Duplicates are kept.
			if (input == (message.getType() == null || message.getType() == MFSMessageType.INPUT))
				names.add(message.getLabel());
		}
		return names;
	}

	public static Vector getMIDNames() {
		return getMessageNames(true);
	}

	public static Vector getMODNames() {
		return getMessageNames(false);
	}

	/**
	 * The NXT message of the MID, or null.
	 */
	public static String getAssociatedMODName_from_MIDName(String midName) {
		MFSMessage mid = getMessage(midName);
		if (mid == null || mid.getNextMessage() == null)
			return null;
		return mid.getNextMessage().getLabel();
	}

	/**
	 * The feature of a device as the schema names it: the first feature set, or null.
	 */
	public static String getDeviceFeature(MFSDevice device) {
		MFSFeatures features = device.getFeatures();
		// The order of checks decides the name when several features are set; for example, card
		// and pen together give "Card". Group and line length count whenever they are set,
		// whatever their value.
		if (features.isSetCard() && features.isCard())
			return "Card";
		else if (features.isSetDataEntryKeyboard() && features.isDataEntryKeyboard())
			return "Data Entry Keyboard";
		else if (features.isSetFunctionKeys() && features.isFunctionKeys())
			return "Function Keys";
		else if (features.isSetIgnore() && features.isIgnore())
			return "Ignore";
		else if (features.isSetPen() && features.isPen())
			return "Pen";
		else if (features.isSetGroup()) // if group number is set to some number
			return "Group " + features.getGroup();
		else if (features.isSetLineLength()) // if linelength is set to some number
			return "Line length " + features.getLineLength();
		return null;
	}

	/**
	 * Keeps, in every parsed message, only the device of that type and feature (a null feature
	 * takes the first device of the type): afterwards each format's first and only device is that
	 * one, and logical pages and message fields name only its device pages and fields. A format
	 * without such a device keeps all its devices. Each call chooses again from all parsed devices.
	 */
	public static void filterDevices(String type, String feature) {
		Iterator messages = getMessages().iterator();
		while (messages.hasNext()) {
			MFSMessage message = (MFSMessage) messages.next();
			// Restoring first makes each call choose from the full parsed list, not from the
			// result of an earlier filter.
			List devices = restore(message.getFormat().getDevices());
			MFSDevice chosen = null;
			// The first matching device in parsed order is chosen. A null feature matches any
			// device of the type.
			for (int i = 0; chosen == null && i < devices.size(); i++) {
				MFSDevice device = (MFSDevice) devices.get(i);
				if (device.getType().equals(type) && (feature == null || feature.equals(getDeviceFeature(device))))
					chosen = device;
			}
			// One set serves all three kinds of list, since a device, a device page and a device
			// field are distinct objects.
			Set kept = new HashSet();
			if (chosen != null) {
				kept.add(chosen);
				Iterator divisions = chosen.getDivisions().iterator();
				while (divisions.hasNext()) {
					Iterator dpages = ((MFSDivision) divisions.next()).getDevicePages().iterator();
					while (dpages.hasNext()) {
						MFSDevicePage dpage = (MFSDevicePage) dpages.next();
						kept.add(dpage);
						Iterator ppages = dpage.getPhysicalPages().iterator();
						while (ppages.hasNext())
							kept.addAll(((MFSPhysicalPage) ppages.next()).getDeviceFields());
					}
				}
			}
			keep(devices, kept);
			Iterator lpages = message.getLogicalPages().iterator();
			while (lpages.hasNext()) {
				MFSLogicalPage lpage = (MFSLogicalPage) lpages.next();
				// Device-page lists of logical pages and device-field lists of message fields are
				// restored too, then cut to the chosen device's entries.
				keep(restore(lpage.getDevicePages()), kept);
				Iterator segments = lpage.getSegments().iterator();
				while (segments.hasNext()) {
					Iterator mflds = ((MFSSegment) segments.next()).getMessageFields().iterator();
					while (mflds.hasNext())
						keep(restore(((MFSMessageField) mflds.next()).getDeviceFields()), kept);
				}
			}
		}
	}

	// puts back what the parser gave the list, remembering it the first time
	private static List restore(List list) {
		// Keyed by identity, because two different lists with equal contents must be told apart.
		// Also, a list's hash changes as its contents change.
		List parsed = (List) parsedLists.get(list);
		if (parsed == null) {
			// The first call only records the parsed contents and leaves the list as it is.
			parsedLists.put(list, new ArrayList(list));
		} else {
			list.clear();
			list.addAll(parsed);
		}
		return list;
	}

	private static void keep(List list, Set kept) {
		// An empty set means no device was chosen, so the restored list stays whole.
		if (!kept.isEmpty())
			list.retainAll(kept);
	}
}
