// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

// A key is either a literal ('...') or a control function (a bare name such as NEXTPP).
public class MFSFunctionKey {
	private String literal;
	private String controlFunction;

	public String getLiteral() { return literal; }
	public void setLiteral(String literal) { this.literal = literal; }
	public boolean isSetControlFunction() { return controlFunction != null; }
	public void setControlFunction(String controlFunction) { this.controlFunction = controlFunction; }
}
