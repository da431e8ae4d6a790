// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSPackage;

// The package holds one EClass, MFSMessage, so that EcoreUtil.getObjectByType finds messages in a resource.
public class MFSPackageImpl extends EPackageImpl implements MFSPackage {
	private static final String NS_URI = "MFS.xmi";
	private static MFSPackageImpl instance;
	private final EClass mfsMessage;

	private MFSPackageImpl() {
		setName("mfs");
		setNsPrefix("mfs");
		setNsURI(NS_URI);
		mfsMessage = EcoreFactory.eINSTANCE.createEClass();
		mfsMessage.setName("MFSMessage");
		mfsMessage.setInstanceClass(MFSMessage.class);
		getEClassifiers().add(mfsMessage);
	}

	public static synchronized MFSPackage init() {
		if (instance == null) {
			instance = new MFSPackageImpl();
			EPackage.Registry.INSTANCE.put(NS_URI, instance);
		}
		return instance;
	}

	public EClass getMFSMessage() { return mfsMessage; }
}
