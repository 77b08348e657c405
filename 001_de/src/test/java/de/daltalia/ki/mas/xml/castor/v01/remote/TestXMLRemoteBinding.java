/*
 * Round-trips three remote-exchange objects through XML. Each test fills an object with setters,
 * marshals it into a StringWriter, and unmarshals that text with the type's static unmarshal
 * method. It then compares every field that was set. The tests share no state, so they can run in
 * any order.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import junit.framework.TestCase;

/**
 * The state, detail and schedule objects that a simulation node and its controller exchange read
 * back as they were written.
 */
public final class TestXMLRemoteBinding extends TestCase {

	public void testRemoteInfoReadsBack() throws Exception {
		final XMLRemoteInfo info = new XMLRemoteInfo();
		info.setMachineName("node1");
		info.setState(4);
		info.setTicks(1200);
		info.setExperimentName("Experiment");
		info.setSimulationName("Run");
		info.setModelFile("models/ants.xml");
		info.setObjectCount(31);
		info.setSecondsPerTick(0.125);
		// This fixed instant has no millisecond part, so Date equality after the round trip needs
		// the marshalled form to keep only whole seconds.
		final Date start = new Date(1234567890000L);
		info.setSimStartDate(start);
		final StringWriter writer = new StringWriter();
		info.marshal(writer);

		final XMLRemoteInfo read = XMLRemoteInfo.unmarshalXMLRemoteInfo(new StringReader(writer.toString()));
		assertEquals("node1", read.getMachineName());
		assertEquals(4, read.getState());
		assertEquals(1200, read.getTicks());
		assertEquals("Experiment", read.getExperimentName());
		assertEquals("Run", read.getSimulationName());
		assertEquals("models/ants.xml", read.getModelFile());
		assertEquals(31, read.getObjectCount());
		// The delta of 0 demands the exact double back, which works because 0.125 is 1/8 and so
		// exactly representable in binary.
		assertEquals(0.125, read.getSecondsPerTick(), 0);
		assertEquals(start, read.getSimStartDate());
	}

	public void testDetailedInfoReadsBack() throws Exception {
		final XMLDetailedRemoteInfo info = new XMLDetailedRemoteInfo();
		// The newline here and the "<" in the value check that line breaks and XML markup
		// characters survive escaping.
		info.setDetailedInfo("Tick 12\nno errors");
		final XMLRemoteVariableInfo variable = new XMLRemoteVariableInfo();
		variable.setName("food");
		variable.setValue("[1, 2 < 3]");
		info.addVariableInfo(variable);
		final StringWriter writer = new StringWriter();
		info.marshal(writer);

		final XMLDetailedRemoteInfo read = XMLDetailedRemoteInfo.unmarshalXMLDetailedRemoteInfo(new StringReader(writer.toString()));
		assertEquals("Tick 12\nno errors", read.getDetailedInfo());
		assertEquals(1, read.getVariableInfoCount());
		assertEquals("food", read.getVariableInfo(0).getName());
		assertEquals("[1, 2 < 3]", read.getVariableInfo(0).getValue());
	}

	public void testTimeScheduleReadsBack() throws Exception {
		final XMLRemoteTimeSchedule schedule = new XMLRemoteTimeSchedule();
		schedule.setAutomaticSchedule(true);
		// Each row is dow, start and end, with start and end written as multiples of 60: {1, 480,
		// 1080} and {6, 0, 1440}.
		final int[][] slices = {{1, 8 * 60, 18 * 60}, {6, 0, 24 * 60}};
		for (int i = 0; i < slices.length; i++) {
			final XMLRemoteTimeSlice slice = new XMLRemoteTimeSlice();
			slice.setDow(slices[i][0]);
			slice.setStart(slices[i][1]);
			slice.setEnd(slices[i][2]);
			schedule.addSlice(slice);
		}
		final StringWriter writer = new StringWriter();
		schedule.marshal(writer);

		final XMLRemoteTimeSchedule read = XMLRemoteTimeSchedule.unmarshalXMLRemoteTimeSchedule(new StringReader(writer.toString()));
		assertTrue(read.getAutomaticSchedule());
		assertEquals(slices.length, read.getSliceCount());
		// Slices are compared by index, so unmarshalling must keep the order in which addSlice
		// received them.
		for (int i = 0; i < slices.length; i++) {
			assertEquals(slices[i][0], read.getSlice(i).getDow());
			assertEquals(slices[i][1], read.getSlice(i).getStart());
			assertEquals(slices[i][2], read.getSlice(i).getEnd());
		}
	}

}
