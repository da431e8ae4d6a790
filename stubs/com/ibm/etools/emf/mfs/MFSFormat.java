// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSFormat {
	private String label;
	private final List<MFSDevice> devices = new ArrayList<>();

	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public List<MFSDevice> getDevices() { return devices; }
}
