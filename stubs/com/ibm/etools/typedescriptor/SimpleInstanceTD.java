// Stand-in for the type descriptor model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.typedescriptor;

public class SimpleInstanceTD {
	private StringTD sharedType;

	public StringTD getSharedType() { return sharedType; }
	public void setSharedType(StringTD sharedType) { this.sharedType = sharedType; }
	public String getAccessor() { return "readWrite"; }
	public Boolean getAttributeInBit() { return Boolean.FALSE; }
}
