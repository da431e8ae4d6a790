// Stand-in for the MFS source parser of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.mfs.importer;

public class ParseException extends Exception {
	public ParseException(String message) { super(message); }
}
