/*
 * Checks two things about the managed connection factory. First, each setter call it accepts fires
 * a change event, while an empty host code page is ignored. Second, the connection factories it
 * creates get their connections by calling the given connection manager, passing the managed
 * factory itself.
 */
package com.ibm.ims.mfs.emd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.ims.mfs.extension.emd.MFSConnectionFactory;
import com.ibm.ims.mfs.extension.emd.MFSManagedConnectionFactory;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;

import org.junit.Test;

public class ConnectionFactoryTest {

	@Test
	public void settersFireChangeEventsAndKeepTheValueForEmptyInput() throws Exception {
		MFSManagedConnectionFactory mcf = new MFSManagedConnectionFactory();
		List<String> heard = new ArrayList<>();
		mcf.getPropertyChange().addPropertyChangeListener(evt -> heard.add(evt.getPropertyName() + "=" + evt.getNewValue()));
		mcf.setHostCodePage("Cp037 USA, Canada");
		// The empty string must leave the earlier host code page in place and fire no event, which
		// is why heard ends with only two entries.
		mcf.setHostCodePage("");
		// The event for setMFSDirectory carries the property name MFSSourceFiles, which the
		// expected list below relies on.
		mcf.setMFSDirectory("a.mfs");
		assertEquals("Cp037 USA, Canada", mcf.getHostCodePage());
		assertEquals(List.of("HostCodePage=Cp037 USA, Canada", "MFSSourceFiles=a.mfs"), heard);
	}

	@Test
	public void connectionFactoryGetsItsConnectionsThroughTheManager() throws Exception {
		MFSManagedConnectionFactory mcf = new MFSManagedConnectionFactory();
		// A factory created without a connection manager is expected to report null metadata.
		assertNull(((MFSConnectionFactory) mcf.createConnectionFactory()).getMetaData());
		try {
			// A null connection manager must be refused with a ResourceException.
			mcf.createConnectionFactory(null);
			fail();
		} catch (ResourceException e) {
		}
		// A dynamic proxy supplies a Connection whose methods all return null, because only its
		// identity is compared.
		Connection connection = (Connection) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Connection.class }, (proxy, method, args) -> null);
		List<Object> asked = new ArrayList<>();
		// The lambda acts as the connection manager: it records which managed factory asked and
		// returns the proxy, so the asserts prove getConnection delegates with mcf.
		MFSConnectionFactory factory = (MFSConnectionFactory) mcf.createConnectionFactory((factoryAsked, info) -> {
			asked.add(factoryAsked);
			return connection;
		});
		assertSame(connection, factory.getConnection());
		assertEquals(List.of(mcf), asked);
	}
}
