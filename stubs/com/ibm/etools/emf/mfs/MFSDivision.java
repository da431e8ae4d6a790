// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSDivision {
	private final List<MFSDevicePage> devicePages = new ArrayList<>();

	public List<MFSDevicePage> getDevicePages() { return devicePages; }
}
