/*
 * Groups properties whose edits are written straight into a Java bean. Each nested descriptor
 * registers itself as its own vetoable listener. When its value is about to change, vetoableChange
 * calls the configured write method on the bean instance with the new value, and any failure
 * becomes a PropertyVetoException that rejects the change. Changes reach the bean only once both
 * the bean instance and the write method are set.
 */
package com.ibm.ims.ico.emd.extension.properties;

import com.ibm.ims.mfs.emd.extension.properties.PropertyGroupMFSImpl;
import com.ibm.ims.mfs.emd.extension.properties.PropertyVetoException;
import com.ibm.ims.mfs.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaBeanPropertyGroup extends PropertyGroupMFSImpl {
	private static final String copyright = "Licensed Material - Property of Example Vendor 5635-A01(C) Copyright Example Vendor 2006  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor. ";
	
	/**
	 * Base class for a <code>JavaBeanProperty</code> implemntation.
	 */
	public static class JavaBeanPropertyDescriptor extends SingleValuedPropertyImpl {

		private Object beanInstance;
		private Method writeMethod;

		public JavaBeanPropertyDescriptor(String propertyName, String displayName, String propertyDescription,
				Class propertyType, PropertyGroup group) throws MetadataException {
			super(propertyName, propertyType);
			setDisplayName(displayName);
			setDescription(propertyDescription);
			// A null group leaves the property standalone; a non-null group must be a
			// PropertyGroupMFSImpl or the cast fails.
			if(group!=null) {
				((PropertyGroupMFSImpl)group).addProperty(this);
			}
			// Registering itself is what routes each pending value change through vetoableChange
			// below.
			addVetoablePropertyChangeListener(this);
		}
		
		/**
		 * @see java.lang.Object#clone()
		 */
		public Object clone() {
			JavaBeanPropertyDescriptor property = (JavaBeanPropertyDescriptor) super.clone();
			// Registering the clone on itself makes its own value changes reach its
			// vetoableChange, whose source check ignores events raised by any other descriptor.
			property.addVetoablePropertyChangeListener(property);
			return property;
		}
		
		/**
		 * Gets the bean instance for this property.
		 * @return
		 */
		public Object getBeanInstance() {
			return beanInstance;
		}

		/**
		 * Gets the write method for the Property.
		 * @return
		 */
		public Method getWriteMethod() {
			return writeMethod;
		}

		/**
		 * Sets the bean Instance for this Property.
		 * @param beanInstance
		 */
		public void setBeanInstance(Object beanInstance) {
			this.beanInstance = beanInstance;
		}

		/**
		 * Sets the write method for the Property.
		 * @param writeMethod
		 */
		public void setWriteMethod(Method writeMethod) {
			this.writeMethod = writeMethod;
		}

		public void vetoableChange(PropertyEvent evt)
				throws PropertyVetoException {
			// Only events this descriptor raised are handled, so a listener shared with other
			// properties does not write their values into this bean.
			if(evt.getSource()==this) {
				// If either the write method or the bean is missing, the change is allowed and
				// nothing is written.
				if(writeMethod!=null && beanInstance!=null) {
					// Each failure becomes a veto that carries the original message and the event:
					// a bad argument, an inaccessible method, an exception thrown by the setter,
					// or any other runtime error.
					try {
						writeMethod.invoke(beanInstance, new Object[] {
								evt.getNewValue()
							});
					} catch (IllegalArgumentException e) {
						throw new PropertyVetoException(
								e.getLocalizedMessage(), evt);
					} catch (IllegalAccessException e) {
						throw new PropertyVetoException(
								e.getLocalizedMessage(), evt);
					} catch (InvocationTargetException e) {
						throw new PropertyVetoException(
								e.getLocalizedMessage(), evt);
					} catch (RuntimeException e) {
						throw new PropertyVetoException(
								e.getLocalizedMessage(), evt);
					}
				}
			}
		}
	}
	
	/**
	 * The bean class parameter is not used here; only the name, display name and description are
	 * applied.
	 */
	protected JavaBeanPropertyGroup(Class bean, String name, String displayName, String description) throws MetadataException {
		super(name);
		setDisplayName(displayName);
		setDescription(description);
	}
}
