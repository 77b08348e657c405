/*
 * Tests the single-day selector on a problem built from generated demanders. With the static
 * searchNewDriver switch on, a first select returns an unassigned demander. After the switch is
 * set again, a second select still returns one rather than null. The switch is static and shared,
 * so tearDown resets it to false.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.IDemandObject;

import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * The selector of a single day.
 */
public class TestSelectorOneDay extends TestCase {

	protected void tearDown() {
		SelectorOneDay.searchNewDriver = false;
	}

	public void testSelectsAfterNewDriverSearchWhenLastDemanderIsUnassigned() throws Exception {
		ArrayList demanders = new DemandObjectDriveFactory().generateDemanders(
				TestCarPoolSolver.teachers(2, 480, 780), 0);
		CarPoolProblem problem = new CarPoolProblem("test", demanders, new ArrayList(), false);
		SelectorOneDay selector = new SelectorOneDay();
		SelectorOneDay.searchNewDriver = true;
		selector.reset(problem);
		IDemandObject first = selector.select();
		assertFalse(first.isAssigned());

		// the last selected demander stays unassigned while the selector searched a new driver
		SelectorOneDay.searchNewDriver = true;
		IDemandObject next = selector.select();
		assertNotNull(next);
		assertFalse(next.isAssigned());
	}
}
