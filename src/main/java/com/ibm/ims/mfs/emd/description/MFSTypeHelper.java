/*
 * Answers questions about the MFS parser's model: the labels of output messages, which logical
 * page a device page belongs to, whether a device field is reached from a logical page's message
 * fields, and whether a field's intensity lets it be displayed. The matching methods compare
 * objects by reference (==), not with equals.
 */
package com.ibm.ims.mfs.emd.description;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSegment;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class contains methods to assist in the interpretation of the beans
 * created by the MFS parser.
 * 
 */
public class MFSTypeHelper {

       private static final java.lang.String copyright =
             "Licensed Material - Property of Example Corp " +
             "5655-J38(C) Copyright Example Corp. 2007  All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or " +
             "disclosure restricted by GSA ADP Schedule Contract with " +
             "Example Corp. ";

	private String filePath = null;

	public MFSTypeHelper() {
		super();

	}

	public MFSTypeHelper(String _path) {
		super();
		filePath = _path;
	}

	public String[] loadOutputTypes(Vector _fieldTypes) {

		// Element 0 is skipped, so a vector of three messages gives two labels. Every later
		// element must be an MFSMessage, and the vector must not be empty.
		int numOutputs = _fieldTypes.size() - 1;
		String[] outputs = new String[numOutputs];

		for (int i = 0; i < numOutputs; i++) {
			MFSMessage mess = (MFSMessage) _fieldTypes.get(i + 1);
			outputs[i] = mess.getLabel();
		}

		return outputs;
	}

	public MFSLogicalPage matchLogicalPage(MFSDevicePage _devicepage, MFSMessage _message) {

		MFSLogicalPage nextLogicalPage = null;
		Iterator i = _message.getLogicalPages().iterator();
		while (i.hasNext()) {
			nextLogicalPage = (MFSLogicalPage) i.next();
			// Only the first device page of each logical page is compared, by reference. The first
			// logical page that matches is returned, and null is returned when none does.
			Object nextDevicePage = nextLogicalPage.getDevicePages().get(0);

			if (nextDevicePage == _devicepage) {
				return nextLogicalPage;
			}
		}

		return null;
	}

	public boolean matchDeviceField(MFSDeviceField _deviceField, MFSLogicalPage _logicalpage) {

		// Walks segments, then message fields, then device fields, and the flag breaks out of all
		// three loops at the first reference match.
		boolean validMatch = false;

		Iterator segmentIter = _logicalpage.getSegments().iterator();
		while (segmentIter.hasNext()) {
			MFSSegment nextSegment = (MFSSegment) segmentIter.next();
			Iterator messageFieldIter = nextSegment.getMessageFields().iterator();
			while (messageFieldIter.hasNext()) {
				MFSMessageField nextMessField = (MFSMessageField) messageFieldIter.next();

				Iterator deviceFieldIter = nextMessField.getDeviceFields().iterator();
				while (deviceFieldIter.hasNext()) {
					MFSDeviceField nextDeviceField = (MFSDeviceField) deviceFieldIter.next();
					if (nextDeviceField == _deviceField) {
						validMatch = true;
						break;
					}

				}
				if (validMatch) {
					break;
				}

			}
			if (validMatch) {
				break;
			}
		}

		return validMatch;
	}

	public boolean displayableField(MFSDeviceField _deviceField) {
		// A field counts as displayable unless it has attributes whose intensity equals
		// NONDISPLAYABLE; missing attributes or a missing intensity keep it displayable.
		boolean displayable = true;
		MFSAttributes attribute = _deviceField.getAttributes();

		if (attribute != null) {
			MFSIntensity intensity = attribute.getIntensity();

			if (intensity != null) {
				// intensity value 2 marks a field that is not displayed
				if (intensity == MFSIntensity.NONDISPLAYABLE) {
					displayable = false;
				}
			}
		}

		return displayable;
	}

}
