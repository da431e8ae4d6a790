// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

public class MFSLogicalPage {
	private String label;
	private MFSLogicalPageCondition condition;
	private final List<MFSSegment> segments = new ArrayList<>();
	private final List<MFSDevicePage> devicePages = new ArrayList<>();

	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public MFSLogicalPageCondition getCondition() { return condition; }
	public void setCondition(MFSLogicalPageCondition condition) { this.condition = condition; }
	public List<MFSSegment> getSegments() { return segments; }
	public List<MFSDevicePage> getDevicePages() { return devicePages; }
}
