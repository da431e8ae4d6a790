// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public class MFSFeatures {
	private Boolean card, dataEntryKeyboard, functionKeys, ignore, pen;
	private Integer group, lineLength;

	public boolean isCard() { return card != null && card; }
	public boolean isSetCard() { return card != null; }
	public void setCard(boolean card) { this.card = card; }
	public boolean isDataEntryKeyboard() { return dataEntryKeyboard != null && dataEntryKeyboard; }
	public boolean isSetDataEntryKeyboard() { return dataEntryKeyboard != null; }
	public void setDataEntryKeyboard(boolean dataEntryKeyboard) { this.dataEntryKeyboard = dataEntryKeyboard; }
	public boolean isFunctionKeys() { return functionKeys != null && functionKeys; }
	public boolean isSetFunctionKeys() { return functionKeys != null; }
	public void setFunctionKeys(boolean functionKeys) { this.functionKeys = functionKeys; }
	public boolean isIgnore() { return ignore != null && ignore; }
	public boolean isSetIgnore() { return ignore != null; }
	public void setIgnore(boolean ignore) { this.ignore = ignore; }
	public boolean isPen() { return pen != null && pen; }
	public boolean isSetPen() { return pen != null; }
	public void setPen(boolean pen) { this.pen = pen; }
	public int getGroup() { return group == null ? 0 : group; }
	public boolean isSetGroup() { return group != null; }
	public void setGroup(int group) { this.group = group; }
	public int getLineLength() { return lineLength == null ? 0 : lineLength; }
	public boolean isSetLineLength() { return lineLength != null; }
	public void setLineLength(int lineLength) { this.lineLength = lineLength; }
}
