// Stand-in for the type descriptor model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EPackage;

public interface TypeDescriptorPackage extends EPackage {
	TypeDescriptorFactory getTypeDescriptorFactory();
}
