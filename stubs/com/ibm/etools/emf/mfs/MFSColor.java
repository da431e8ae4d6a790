// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public enum MFSColor {
	DEFAULT, BLUE, RED, PINK, GREEN, TURQUOISE, YELLOW, NEUTRAL;

	public String toString() { return name().toLowerCase(); }
}
