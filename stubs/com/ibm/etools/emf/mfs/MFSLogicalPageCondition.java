// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public class MFSLogicalPageCondition {
	private MFSMessageField messageField;
	private String operator;
	private String value;

	public MFSMessageField getMessageField() { return messageField; }
	public void setMessageField(MFSMessageField messageField) { this.messageField = messageField; }
	// the operator as written, e.g. "=", "<=", "!="
	public String getOperator() { return operator; }
	public void setOperator(String operator) { this.operator = operator; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
