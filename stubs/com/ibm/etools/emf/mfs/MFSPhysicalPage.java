// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSPhysicalPage {
	private final List<MFSDeviceField> deviceFields = new ArrayList<>();

	public List<MFSDeviceField> getDeviceFields() { return deviceFields; }
}
