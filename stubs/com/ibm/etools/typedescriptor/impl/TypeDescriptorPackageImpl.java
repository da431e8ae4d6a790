// Stand-in for the type descriptor model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.typedescriptor.impl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

/**
 * Unlike a generated EMF package, whose init() also builds its EClasses, this one registers with
 * no classifiers.
 */
public class TypeDescriptorPackageImpl extends EPackageImpl implements TypeDescriptorPackage {
	private static final String NS_URI = "TypeDescriptor.xmi";
	private static TypeDescriptorPackageImpl instance;
	private final TypeDescriptorFactory typeDescriptorFactory = new TypeDescriptorFactory();

	private TypeDescriptorPackageImpl() {
		setName("typedescriptor");
		setNsPrefix("typedescriptor");
		setNsURI(NS_URI);
	}

	public static synchronized TypeDescriptorPackage init() {
		if (instance == null) {
			instance = new TypeDescriptorPackageImpl();
			EPackage.Registry.INSTANCE.put(NS_URI, instance);
		}
		return instance;
	}

	public TypeDescriptorFactory getTypeDescriptorFactory() { return typeDescriptorFactory; }
}
