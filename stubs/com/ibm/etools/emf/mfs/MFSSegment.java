// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSSegment {
	private final List<MFSMessageField> messageFields = new ArrayList<>();

	public List<MFSMessageField> getMessageFields() { return messageFields; }
}
