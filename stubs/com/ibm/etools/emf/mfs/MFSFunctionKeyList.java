// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSFunctionKeyList {
	private MFSDeviceField deviceField;
	private final List<MFSFunctionKey> functionKeys = new ArrayList<>();

	public MFSDeviceField getDeviceField() { return deviceField; }
	public boolean isSetDeviceField() { return deviceField != null; }
	public void setDeviceField(MFSDeviceField deviceField) { this.deviceField = deviceField; }
	public List<MFSFunctionKey> getFunctionKeys() { return functionKeys; }
}
