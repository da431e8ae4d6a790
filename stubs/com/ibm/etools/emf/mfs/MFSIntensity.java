// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public enum MFSIntensity {
	NORMAL, HIGH, NONDISPLAYABLE;

	public String toString() { return name().toLowerCase(); }
}
