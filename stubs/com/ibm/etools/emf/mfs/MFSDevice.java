// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSDevice {
	private String type;
	private final MFSFeatures features = new MFSFeatures();
	private MFSFunctionKeyList functionKeyList;
	private final List<MFSDivision> divisions = new ArrayList<>();

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public MFSFeatures getFeatures() { return features; }
	public MFSFunctionKeyList getFunctionKeyList() { return functionKeyList; }
	public void setFunctionKeyList(MFSFunctionKeyList functionKeyList) { this.functionKeyList = functionKeyList; }
	public List<MFSDivision> getDivisions() { return divisions; }
}
