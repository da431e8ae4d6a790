// Stand-in for the TD language package of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.tdlang.impl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

// An empty package registered under "TDLang.xmi"; callers only need init() to run.
public class TDLangPackageImpl extends EPackageImpl {
	private static final String NS_URI = "TDLang.xmi";
	private static TDLangPackageImpl instance;

	private TDLangPackageImpl() {
		setName("tdlang");
		setNsPrefix("tdlang");
		setNsURI(NS_URI);
	}

	public static synchronized EPackage init() {
		if (instance == null) {
			instance = new TDLangPackageImpl();
			EPackage.Registry.INSTANCE.put(NS_URI, instance);
		}
		return instance;
	}
}
