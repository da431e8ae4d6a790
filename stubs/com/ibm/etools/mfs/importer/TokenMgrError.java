// Stand-in for the MFS source parser of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.mfs.importer;

public class TokenMgrError extends Error {
	public TokenMgrError(String message) { super(message); }
}
