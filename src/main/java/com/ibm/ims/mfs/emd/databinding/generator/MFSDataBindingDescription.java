package com.ibm.ims.mfs.emd.databinding.generator;

import commonj.connector.metadata.description.DataBindingDescription;

/**
 * One generated data-binding class: its qualified name and Java source.
 */
public class MFSDataBindingDescription implements DataBindingDescription {

	/**
	 * Set once in the constructor; no setter changes them.
	 */
	private String className;
	private String definition;
	private boolean root;
	private boolean generated;

	/**
	 * root marks the class for the requested type; generated marks source made by the generator.
	 */
	public MFSDataBindingDescription(String className, String definition, boolean root, boolean generated) {
		this.className = className;
		this.definition = definition;
		this.root = root;
		this.generated = generated;
	}

	/**
	 * The qualified name of the generated class, as passed in by the generator.
	 */
	public String getClassName() {
		return className;
	}

	public String getDefinition() {
		return definition;
	}

	public boolean isRoot() {
		return root;
	}

	public boolean isGenerated() {
		return generated;
	}
}
