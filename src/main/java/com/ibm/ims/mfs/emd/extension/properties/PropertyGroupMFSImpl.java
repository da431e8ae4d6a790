/*
 * Named group of property descriptors, kept both in a list that holds their order and in a map
 * from name to descriptor for lookup. Each mutator updates the two together and then fires a group
 * event on propertyChanges. Adds skip any descriptor whose name is already present, so names stay
 * unique. Cloning copies each child, and setEnabled passes the new state down to the children
 * before changing the group itself.
 */
package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PropertyGroupMFSImpl extends PropertyDescriptorImpl
  implements PropertyGroup {

  private static final String copyright =
  "Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
  " All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or " +
  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";

  private ArrayList properties = new ArrayList();
  private Map propertyNames = new HashMap();

  /**
   * Constructor.
   *
   * @param groupName <code>String</code> name of the group
   * @exception MetadataException
   */
  public PropertyGroupMFSImpl(String groupName) throws
      MetadataException {

    super(groupName);
  }

  public void addProperty(PropertyDescriptor property) {
    // A null name is a valid map key, so only one unnamed child fits.
    if (!properties.contains(property) &&
        !propertyNames.keySet().contains(property.getName())) {

      properties.add(property);
      propertyNames.put(property.getName(), property);
      // Fired after both collections are updated, so listeners see the new child in place.
      propertyChanges.firePropertyGroupAddChild(property);
    }
  }

  /*
   * Clone a group of properties by looping through and cloning them all
   */
  public Object clone() {
    // The inherited clone gives fresh change supports; new collections stop the copy from sharing
    // children with this group.
    PropertyGroupMFSImpl clone = (PropertyGroupMFSImpl)super.clone();
    clone.properties = new ArrayList();
    clone.propertyNames = new HashMap();

    Iterator iter = properties.iterator();
    while (iter.hasNext()) {
      PropertyDescriptor property = (PropertyDescriptor)iter.next();
      // Children are cloned and added through addProperty, so the copy fires only to its own
      // listeners.
      clone.addProperty( (PropertyDescriptor) property.clone());
    }
    return clone;
  }

  public PropertyDescriptor[] getProperties() {
    try {
      return (PropertyDescriptor[])Collections.unmodifiableList(properties).
          toArray(new PropertyDescriptor[0]);
    }
    catch (RuntimeException e) {
      // Any runtime failure while copying yields an empty array instead of an exception.
      return new PropertyDescriptor[0];
    }
  }

  public PropertyDescriptor getProperty(String propertyName) {
    // An unknown name gives null.
    return (PropertyDescriptor)(propertyNames.get(propertyName));
  }

  public void remove(PropertyDescriptor property) {
    // Only a member of the group is removed, together with its name entry.
    if (property != null && properties.remove(property)) {
      propertyNames.remove(property.getName());
      propertyChanges.firePropertyGroupRemoveChild(property);
    }
  }

  public void removeAll() {
    // The snapshot is taken before clearing so the event can carry the removed children.
    PropertyDescriptor[] oldProperties = (PropertyDescriptor[])properties.
        toArray(new PropertyDescriptor[0]);
    properties.clear();
    propertyNames.clear();
    propertyChanges.firePropertyGroupRemoveAll(oldProperties);
  }

  public void replaceAll(PropertyDescriptor[] newProperties) {
    PropertyDescriptor[] oldProperties = (PropertyDescriptor[])properties.
        toArray(new PropertyDescriptor[0]);
    properties.clear();
    propertyNames.clear();
    // As in addProperty, a repeated name keeps the first entry and skips the later one.
    for (int i = 0, size = newProperties.length; i < size; i++) {
      if (!propertyNames.containsKey(newProperties[i].getName())) {
        properties.add(newProperties[i]);
        propertyNames.put(newProperties[i].getName(), newProperties[i]);
      }
    }
    // The event carries the array as passed, including entries skipped for a repeated name.
    propertyChanges.firePropertyGroupReplaceAll(oldProperties, newProperties);
  }

  /*
   * Enables or disables all child properties as well as the group itself
   */
  public void setEnabled(boolean enabled) {
    // Children are switched first; super.setEnabled then fires the group's own event.
    Iterator iter = properties.iterator();
    while (iter.hasNext()) {
      PropertyDescriptor property = (PropertyDescriptor)iter.next();
      if (property instanceof PropertyDescriptorImpl) {
        ( (PropertyDescriptorImpl)property).setEnabled(enabled);
      }
    }
    super.setEnabled(enabled);
  }

 
  /**
   * Listener callbacks required by the base class; the group does nothing with them.
   */
  public void propertyChange(PropertyEvent event) {
    
  }
  
  public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
    
  }
}
