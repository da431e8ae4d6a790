// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public class MFSDeviceField {
	private String label;
	private String value;
	private Integer length;
	private MFSAttributes attributes;
	private MFSExtendedAttributes extendedAttributes;

	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getValue() { return value; }
	public boolean isSetValue() { return value != null; }
	public void setValue(String value) { this.value = value; }
	// LTH when given, else the literal's length, else 1
	public int getLength() { return length != null ? length : value != null ? value.length() : 1; }
	public boolean isSetLength() { return length != null; }
	public void setLength(int length) { this.length = length; }
	public MFSAttributes getAttributes() { return attributes; }
	public void setAttributes(MFSAttributes attributes) { this.attributes = attributes; }
	public MFSExtendedAttributes getExtendedAttributes() { return extendedAttributes; }
	public void setExtendedAttributes(MFSExtendedAttributes extendedAttributes) { this.extendedAttributes = extendedAttributes; }
}
