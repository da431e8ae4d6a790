/*
 * Models a selectable tree node that holds child nodes and two configuration groups: a template
 * set through setConfigurationParameters and the group last passed to
 * applyConfigurationProperties. createConfigurationProperties returns a clone of the applied group
 * if there is one, else of the template, so callers edit a copy and apply it back. Selection
 * changes fire tree selected or deselected events, and unSet simply deselects.
 */
package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class NodePropertyImpl extends SingleValuedPropertyImpl implements NodeProperty {
	
	private static final String copyright = "Licensed Material - Property of Example Vendor 5655-J38(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";
	protected boolean selected = false;
	protected PropertyGroup configurationParameters;
	protected PropertyGroup currrentConfigurationParameters;
	protected ArrayList children = new ArrayList();
	
	public NodePropertyImpl(String propertyName, Class propertyType)
			throws MetadataException {
		super(propertyName, propertyType);
	}
	
 	public boolean isSelected() {
		return selected;
	}

	/**
	 * An event fires on every call, even when the value does not change.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		if(this.selected) {
			propertyChanges.fireTreePropertySelected();
		} else {
			propertyChanges.fireTreePropertyDeselected();
		}
	}

	public NodeProperty[] getChildren() {
		return (NodeProperty[]) children.toArray(new NodeProperty[0]);
	}

	public PropertyGroup createConfigurationProperties() {
		try {
			// The applied group takes priority over the template. With neither, or if cloning
			// throws any Throwable, the result is null.
			if(currrentConfigurationParameters!=null) {
				return (PropertyGroup) this.currrentConfigurationParameters.clone();
			} else if(configurationParameters != null) {
				return (PropertyGroup) this.configurationParameters.clone();
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			return null;
		} catch (Throwable e) {
			return null;
		}
	}

	public void applyConfigurationProperties(PropertyGroup properties) {
		this.currrentConfigurationParameters = properties;
	}

	public PropertyGroup getActiveConfigurationProperties() {
		return currrentConfigurationParameters;
	}

	public void unSet() {
		setSelected(false);
	}

	public void setConfigurationParameters(PropertyGroup configurationParameters) {
		this.configurationParameters = configurationParameters;
	}
	
	public void addChild(NodeProperty child) {
		this.children.add(child);
	}
	
	public void removeChild(NodeProperty child) {
		this.children.remove(child);
	}
	
	public void removeAllChildren() {
		this.children.clear();
	}
	
	/**
	 * Arrays.asList makes a null array throw NullPointerException; null elements in the array are
	 * added as they are.
	 */
	public void addChildren(NodeProperty[] childNodes) {
		this.children.addAll(Arrays.asList(childNodes));
	}
	
	/**
	 * Each child is cloned into a new list, so the copy's tree does not share nodes with this one.
	 * The applied group is cloned, but the template group is not cloned here.
	 */
	public Object clone() {
		NodePropertyImpl clone = (NodePropertyImpl) super.clone();
		if(this.currrentConfigurationParameters!=null)
			clone.currrentConfigurationParameters = (PropertyGroup) this.currrentConfigurationParameters.clone();
		clone.children = new ArrayList();
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			NodeProperty element = (NodeProperty) iter.next();
			clone.children.add(element.clone());
		}
		return clone;
	}

	/**
	 * Highlighting is not tracked: both setters do nothing and isHighLighted always returns false.
	 */
	public void setHighLighted() {
		
	}

	public boolean isHighLighted() {
		return false;
	}

	public void setHighLighted(boolean highLighted) {
		
	}


}
