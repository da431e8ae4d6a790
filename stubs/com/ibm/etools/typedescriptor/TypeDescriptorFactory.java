// Stand-in for the type descriptor model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.typedescriptor;

public class TypeDescriptorFactory {
	public SimpleInstanceTD createSimpleInstanceTD() { return new SimpleInstanceTD(); }
	public StringTD createStringTD() { return new StringTD(); }
}
