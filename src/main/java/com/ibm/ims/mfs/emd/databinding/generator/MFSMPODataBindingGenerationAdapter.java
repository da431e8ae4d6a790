package com.ibm.ims.mfs.emd.databinding.generator;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The MFSMPODataBindingGenerationAdapter class is responsible for
 * abstracting the wrapper file data from all the
 * different DataBinding generators.
 *
 */
public class MFSMPODataBindingGenerationAdapter {

	private EClass rootClass_ = null;
	/**
	 * Holds one output class name per named structural feature of the root, in feature order. The
	 * wrapper emitter generates one getter and setter per entry.
	 */
	Vector mpovec; // multiple page option vector
	String wrapperClassName; // simple name of the wrapper class

	public MFSMPODataBindingGenerationAdapter(EClass rootClass, String className) {
		rootClass_ = rootClass;
		wrapperClassName = getWrapperClassName(className);
		initialize();
	}

	// returns the last name from the full wrapper name.
	private String getWrapperClassName(String fullname) {
		String classname = null;
		// Keeps the last dot-separated token. For example, "a.b.XResponseType" gives
		// "XResponseType". An empty or all-dot name gives null.
		StringTokenizer st = new StringTokenizer(fullname, ".");
		while (st.hasMoreTokens()) {
			classname = st.nextToken();
		}
		return classname;
	}

	protected void initialize() {
		mpovec = new Vector();

		Iterator sfIterator = rootClass_.getEStructuralFeatures().iterator();
		while (sfIterator.hasNext()) {
			EStructuralFeature sf = (EStructuralFeature) sfIterator.next();
			if (sf.getName() != null) {
				// For example, a feature named "abc" gives "ABCPage1Type". This must match the
				// page class names produced by the generator.
				mpovec.add((sf.getName()).toUpperCase() + "Page1Type");
			}
		}
	}

	public String getPackageName() {
		return "com.ibm.ims.mfs.emd.databinding";
	}

	public String getWrapperClassName() {
		return this.wrapperClassName;
	}

	/**
	 * Right-pads to len and truncates longer input. For example, fill("ab", ' ', 4) gives "ab  ",
	 * and fill("abcdef", ' ', 3) gives "abc". A negative len throws.
	 */
	public static String fill(String string, char pad, int len) {
		StringBuffer stringBuffer = new StringBuffer(string);
		for (int i = 0; i < len - string.length(); i++)
			stringBuffer.append(pad);
		return stringBuffer.substring(0, len);
	}

}
