/*
 * Writes a sequence of values through RemoteReaderWriter.outputObject into an in-memory stream and
 * reads them back with inputObject in the same order, comparing each. The values are a string
 * array containing a null and a text of over 100000 characters with a non-ASCII letter, a boolean,
 * null, a byte array and an XMLRemoteInfo; an Integer, a type outside these, must be refused with
 * an IOException.
 */
package de.daltalia.ki.mas.application.remote;

import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * The values of the remote protocol read back as they were written; a model text longer than 64 KB travels whole.
 */
public final class TestRemoteReaderWriter extends TestCase {

	public void testValuesReadBack() throws Exception {
		final StringBuffer model = new StringBuffer();
		// At least 100000 characters, beyond the 65535-byte limit DataOutputStream.writeUTF sets
		// on one encoded string.
		while (model.length() < 100000) {
			model.append("<agentClass name=\"\u00c4meise\"/>\n");
		}
		final XMLRemoteInfo info = new XMLRemoteInfo();
		info.setState(IRemoteProtocolConstants.RUNNING_STATE.getId());
		info.setTicks(12);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		RemoteReaderWriter.outputObject(new String[] {"model.xml", model.toString(), null}, out);
		RemoteReaderWriter.outputObject(true, out);
		RemoteReaderWriter.outputObject((Object) null, out);
		RemoteReaderWriter.outputObject(new byte[] {1, 2, 3}, out);
		RemoteReaderWriter.outputObject(info, out);
		out.flush();

		// Each inputObject call is expected to consume exactly one value, so the reads follow the
		// write order.
		final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertTrue(Arrays.equals(new String[] {"model.xml", model.toString(), null}, (String[]) RemoteReaderWriter.inputObject(in)));
		assertEquals(Boolean.TRUE, RemoteReaderWriter.inputObject(in));
		assertNull(RemoteReaderWriter.inputObject(in));
		assertTrue(Arrays.equals(new byte[] {1, 2, 3}, (byte[]) RemoteReaderWriter.inputObject(in)));
		final XMLRemoteInfo read = (XMLRemoteInfo) RemoteReaderWriter.inputObject(in);
		assertEquals(IRemoteProtocolConstants.RUNNING_STATE.getId(), read.getState());
		assertEquals(12, read.getTicks());
	}

	public void testUnknownValueIsRefused() throws Exception {
		try {
			RemoteReaderWriter.outputObject(new Integer(1), new DataOutputStream(new ByteArrayOutputStream()));
			fail();
		} catch (IOException e) {
			// expected
		}
	}

}
