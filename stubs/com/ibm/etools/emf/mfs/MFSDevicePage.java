// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSDevicePage {
	private final List<MFSPhysicalPage> physicalPages = new ArrayList<>();

	public List<MFSPhysicalPage> getPhysicalPages() { return physicalPages; }
}
