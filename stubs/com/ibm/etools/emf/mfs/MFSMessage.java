// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface MFSMessage extends EObject {
	String getLabel();
	MFSMessageType getType();
	MFSFormat getFormat();
	MFSMessage getNextMessage();
	List<MFSLogicalPage> getLogicalPages();
}
