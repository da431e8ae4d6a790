/*
 * Holds the change and vetoable listener lists for one property descriptor. Every notification
 * builds a PropertyEvent with that descriptor as its source. Each fire method maps its kind of
 * change onto the event's old and new values, such as the previous and new enabled flag or a
 * removed child, and passes the event to each change listener in registration order. Vetoable
 * listeners are asked only through fireVetoableChange.
 */
package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the change and vetoable listeners of one property and fires PropertyEvents with that
 * property as source.
 */
public class PropertyChangeSupport {

	private PropertyDescriptor source;
	/**
	 * The lists allow duplicates: a listener added twice is notified twice, and each remove takes
	 * away one registration.
	 */
	private List listeners = new ArrayList();
	private List vetoableListeners = new ArrayList();

	public PropertyChangeSupport(PropertyDescriptor source) {
		this.source = source;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.remove(listener);
	}

	public void addVetoableChangeListener(IVetoableChangeListenerInterface listener) {
		vetoableListeners.add(listener);
	}

	public void removeVetoableChangeListener(IVetoableChangeListenerInterface listener) {
		vetoableListeners.remove(listener);
	}

	/**
	 * Asks every vetoable listener in turn; the first veto stops the round and reaches the caller.
	 */
	public void fireVetoableChange(Object oldValue, Object newValue) throws PropertyVetoException {
		PropertyEvent event = new PropertyEvent(source, oldValue, newValue, PropertyEvent.PROPERTY_VALUE_CHANGE);
		// Looping over a copy lets a listener add or remove listeners during the round without a
		// ConcurrentModificationException; such changes take effect from the next call.
		Iterator iter = new ArrayList(vetoableListeners).iterator();
		while (iter.hasNext()) {
			((IVetoableChangeListenerInterface) iter.next()).vetoableChange(event);
		}
	}

	public void firePropertyValueChange(Object oldValue, Object newValue) {
		fire(oldValue, newValue, PropertyEvent.PROPERTY_VALUE_CHANGE);
	}

	public void firePropertyEnabledChange(boolean enabled) {
		// The old value is the negation of the new one, so enabling gives old FALSE and new TRUE.
		fire(Boolean.valueOf(!enabled), Boolean.valueOf(enabled), PropertyEvent.PROPERTY_ENABLED_CHANGE);
	}

	public void firePropertyValid() {
		fire(Boolean.FALSE, Boolean.TRUE, PropertyEvent.PROPERTY_VALID);
	}

	public void firePropertyInValid() {
		fire(Boolean.TRUE, Boolean.FALSE, PropertyEvent.PROPERTY_INVALID);
	}

	public void firePropertyGroupAddChild(PropertyDescriptor child) {
		// A child event carries the child as the new value when it is added and as the old value
		// when it is removed.
		fire(null, child, PropertyEvent.PROPERTY_GROUP_ADD_CHILD);
	}

	public void firePropertyGroupRemoveChild(PropertyDescriptor child) {
		fire(child, null, PropertyEvent.PROPERTY_GROUP_REMOVE_CHILD);
	}

	public void firePropertyGroupRemoveAll(PropertyDescriptor[] oldChildren) {
		fire(oldChildren, null, PropertyEvent.PROPERTY_GROUP_REMOVE_ALL);
	}

	public void firePropertyGroupReplaceAll(PropertyDescriptor[] oldChildren, PropertyDescriptor[] newChildren) {
		fire(oldChildren, newChildren, PropertyEvent.PROPERTY_GROUP_REPLACE_ALL);
	}

	public void fireTreePropertySelected() {
		fire(Boolean.FALSE, Boolean.TRUE, PropertyEvent.TREE_PROPERTY_SELECTED);
	}

	public void fireTreePropertyDeselected() {
		fire(Boolean.TRUE, Boolean.FALSE, PropertyEvent.TREE_PROPERTY_DESELECTED);
	}

	/**
	 * Listeners run in turn on the calling thread; an exception from one ends the round, and later
	 * listeners are not told.
	 */
	private void fire(Object oldValue, Object newValue, int type) {
		PropertyEvent event = new PropertyEvent(source, oldValue, newValue, type);
		Iterator iter = new ArrayList(listeners).iterator();
		while (iter.hasNext()) {
			((PropertyChangeListener) iter.next()).propertyChange(event);
		}
	}
}
