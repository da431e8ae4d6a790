// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

// Unset values read as their defaults (normal, false); isSetX tells whether ATTR= gave them.
public class MFSAttributes {
	private MFSIntensity intensity;
	private Boolean prot, modified, numeric;

	public MFSIntensity getIntensity() { return intensity != null ? intensity : MFSIntensity.NORMAL; }
	public boolean isSetIntensity() { return intensity != null; }
	public void setIntensity(MFSIntensity intensity) { this.intensity = intensity; }
	public boolean isProtected() { return prot != null && prot; }
	public boolean isSetProtected() { return prot != null; }
	public void setProtected(boolean prot) { this.prot = prot; }
	public boolean isModified() { return modified != null && modified; }
	public boolean isSetModified() { return modified != null; }
	public void setModified(boolean modified) { this.modified = modified; }
	public boolean isNumeric() { return numeric != null && numeric; }
	public boolean isSetNumeric() { return numeric != null; }
	public void setNumeric(boolean numeric) { this.numeric = numeric; }
}
