// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.typedescriptor.SimpleInstanceTD;

public class MFSMessageField {
	private String label;
	private String literal;
	private String systemLiteral;
	private Integer length;
	private MFSJustify justify;
	private String fill;
	private boolean attributes;
	private Integer extendedAttributes;
	private SimpleInstanceTD instanceTDBase;
	private final List<MFSDeviceField> deviceFields = new ArrayList<>();

	public String getLabel() { return label; }
	public boolean isSetLabel() { return label != null; }
	public void setLabel(String label) { this.label = label; }
	public String getLiteral() { return literal; }
	public boolean isSetLiteral() { return literal != null; }
	public void setLiteral(String literal) { this.literal = literal; }
	public String getSystemLiteral() { return systemLiteral; }
	public boolean isSetSystemLiteral() { return systemLiteral != null; }
	public void setSystemLiteral(String systemLiteral) { this.systemLiteral = systemLiteral; }
	public int getLength() { return length == null ? 0 : length; }
	public boolean isSetLength() { return length != null; }
	public void setLength(int length) { this.length = length; }
	public MFSJustify getJustify() { return justify != null ? justify : MFSJustify.LEFT; }
	public boolean isSetJustify() { return justify != null; }
	public void setJustify(MFSJustify justify) { this.justify = justify; }
	// FILL operand as written, e.g. C' ', X'40', NULL, PT
	public String getFill() { return fill; }
	public boolean isSetFill() { return fill != null; }
	public void setFill(String fill) { this.fill = fill; }
	// ATTR=YES
	public boolean isSetAttributes() { return attributes; }
	public void setAttributes(boolean attributes) { this.attributes = attributes; }
	// n of ATTR=(YES,n) or ATTR=(NO,n)
	public int getExtendedAttributes() { return extendedAttributes == null ? 0 : extendedAttributes; }
	public boolean isSetExtendedAttributes() { return extendedAttributes != null; }
	public void setExtendedAttributes(int extendedAttributes) { this.extendedAttributes = extendedAttributes; }
	public SimpleInstanceTD getInstanceTDBase() { return instanceTDBase; }
	public void setInstanceTDBase(SimpleInstanceTD instanceTDBase) { this.instanceTDBase = instanceTDBase; }
	public List<MFSDeviceField> getDeviceFields() { return deviceFields; }
}
