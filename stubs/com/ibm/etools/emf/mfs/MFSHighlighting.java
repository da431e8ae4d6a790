// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public enum MFSHighlighting {
	DEFAULT, BLINK, REVERSE, UNDERLINE;

	public String toString() { return name().toLowerCase(); }
}
