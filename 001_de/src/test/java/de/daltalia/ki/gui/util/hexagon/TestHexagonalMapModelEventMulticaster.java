/*
 * Tests that HexagonalMapModelEventMulticaster still delivers events to the rest of a chain once
 * one listener is removed from it. Four counting listeners are joined by repeated add calls
 * starting from null, the first one added is removed, and a single contentChanged event is sent
 * through the resulting chain.
 */
package de.daltalia.ki.gui.util.hexagon;

import junit.framework.TestCase;

public class TestHexagonalMapModelEventMulticaster extends TestCase {

	private static final class CountingListener implements HexagonalMapModelListener {
		/**
		 * Each of the three listener methods adds one, so the count shows how many events of any
		 * kind reached this listener.
		 */
		int _count = 0;

		public void contentChanged(HexagonalMapModelEvent event) {
			_count++;
		}

		public void listOfTilesUpdate(HexagonalMapModelEvent event) {
			_count++;
		}

		public void tileUpdate(HexagonalMapModelEvent event) {
			_count++;
		}
	}

	/**
	 * Removing a listener from a long chain leaves a chain that still delivers to the others.
	 */
	public void testRemoveFromChainOfFour() {
		final CountingListener[] listeners = new CountingListener[4];
		HexagonalMapModelListener chain = null;
		for (int i = 0; i < listeners.length; i++) {
			listeners[i] = new CountingListener();
			chain = HexagonalMapModelEventMulticaster.add(chain, listeners[i]);
		}
		// The first listener added is the one taken out of the four.
		chain = HexagonalMapModelEventMulticaster.remove(chain, listeners[0]);
		chain.contentChanged(new HexagonalMapModelEvent(this));
		assertEquals(0, listeners[0]._count);
		// Each listener still in the chain must count exactly one, so an event that is lost or
		// delivered twice fails the test.
		for (int i = 1; i < listeners.length; i++)
			assertEquals(1, listeners[i]._count);
	}
}
