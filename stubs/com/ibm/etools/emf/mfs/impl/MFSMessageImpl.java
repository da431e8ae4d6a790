// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageType;

public class MFSMessageImpl extends MinimalEObjectImpl.Container implements MFSMessage {
	private String label;
	private MFSMessageType type = MFSMessageType.INPUT;
	private MFSFormat format;
	private MFSMessage nextMessage;
	private final List<MFSLogicalPage> logicalPages = new ArrayList<>();

	protected EClass eStaticClass() { return MFSPackageImpl.init().getMFSMessage(); }

	public String getLabel() { return label; }
	/**
	 * Setters here send no EMF change notification, unlike generated EMF setters, which notify
	 * adapters.
	 */
	public void setLabel(String label) { this.label = label; }
	public MFSMessageType getType() { return type; }
	public void setType(MFSMessageType type) { this.type = type; }
	public MFSFormat getFormat() { return format; }
	public void setFormat(MFSFormat format) { this.format = format; }
	public MFSMessage getNextMessage() { return nextMessage; }
	public void setNextMessage(MFSMessage nextMessage) { this.nextMessage = nextMessage; }
	public List<MFSLogicalPage> getLogicalPages() { return logicalPages; }
}
