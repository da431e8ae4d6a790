// Stand-in for the type descriptor model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.typedescriptor;

public class StringTD {
	private String codepage;

	public String getCodepage() { return codepage; }
	public void setCodepage(String codepage) { this.codepage = codepage; }
	public String getAddrUnit() { return "byte"; }
	public String getAlignment() { return "byte"; }
	public int getCharacterSize() { return 1; }
	public String getLengthEncoding() { return "fixedLength"; }
	public int getPrefixLength() { return 0; }
}
