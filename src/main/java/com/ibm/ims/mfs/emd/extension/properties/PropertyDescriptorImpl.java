package com.ibm.ims.mfs.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * Base descriptor holding name, display name and enabled state, with separate supports for change
 * events and vetoes.
 */
public abstract class PropertyDescriptorImpl
	implements PropertyDescriptor, PropertyChangeListener, IVetoableChangeListenerInterface {
    
	private static final String copyright =
    "Licensed Material - Property of Examplesoft 5655-J38(C) Copyright Examplesoft Corp. 2007 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp. ";
    
    private String description;
    private String displayName;
    private boolean isNameSet = false;
    private String name;
    protected boolean enabled = true;
    protected PropertyChangeSupport propertyChanges;
    protected PropertyChangeSupport vetoableChanges;

    /**
     * Constructor
     * @exception MetadataException
     */
    public PropertyDescriptorImpl(String propertyName) throws MetadataException {
        // Must run before setDisplayName or any setter that fires events, since it creates the
        // change supports.
        initialize(propertyName);
        setDisplayName(propertyName);
        
    }
    
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(listener);
    }
    
    public void addVetoablePropertyChangeListener(IVetoableChangeListenerInterface listener) {
      vetoableChanges.addVetoableChangeListener(listener);
    }
    

    public Object clone() {
        try {
        
            PropertyDescriptorImpl clone = (PropertyDescriptorImpl) super.clone();
            // Fresh supports so the clone does not share listeners with the original; listeners
            // are not copied.
            clone.propertyChanges = new PropertyChangeSupport(clone);
            clone.vetoableChanges =  new PropertyChangeSupport(clone); 
            return clone;
        
        } catch (CloneNotSupportedException e) {
        
        }
        
        // Reached only if a subclass makes super.clone fail; callers then get null.
        return null;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }
    
    /**
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.removePropertyChangeListener(listener);
    }

    public void removeVetoablePropertyChangeListener(IVetoableChangeListenerInterface listener) {
      vetoableChanges.removeVetoableChangeListener(listener);
    }
    
    /**
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
    	
        this.enabled = enabled;
        // Fires even when the value is unchanged.
        propertyChanges.firePropertyEnabledChange(enabled);
    }
    
    /**
     * Sets the description.
     * @param description The description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Sets a <code>String</code> display name for the <code>Property</code>. 
     * @param displayName The displayName to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    /**
     * Sets the <code>String</code> name of the <code>Property</code>. 
     * <p>
     * <b>NOTE:</b>name can only be set 1 time per instantiation. Subsequent attempts are ignored.
     * @param name The name to set.
     */
    public void setName(String name) {
    
        // Null or empty names do not consume the one-time slot, so a later valid name can still be
        // set.
        if (!isNameSet && name != null && !name.equals("") ) {
        
            this.name = name;
            isNameSet = true;
        
        }
    
    }
    
    /**
     * Sets the name and creates the change support objects.
     * @param propertyName <code>String</code> name of the <code>Property</code>
     * @exception MetadataException
     */
    protected void initialize(String propertyName) throws MetadataException {
        setName(propertyName);
        propertyChanges = new PropertyChangeSupport(this);
        vetoableChanges = new PropertyChangeSupport(this);
    }
    
    
    public abstract void propertyChange(PropertyEvent event);

    public abstract void vetoableChange(PropertyEvent evt) throws PropertyVetoException;

}
