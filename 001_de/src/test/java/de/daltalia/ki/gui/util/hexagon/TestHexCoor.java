/*
 * Tests that straightLineTo visits the tiles of a line from its start to its end, each next to the
 * one before. The Collector receives each tile through IProcessFunction and keeps it as a HexCoor.
 * The test treats these as array coordinates: it checks the ends with hexToArrayX and hexToArrayY
 * and maps each tile back to hex coordinates before measuring neighbour distance.
 */
package de.daltalia.ki.gui.util.hexagon;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TestHexCoor extends TestCase {

	/**
	 * Collects the processed tiles; a line that does not end fails after a bounded number of steps.
	 */
	private static final class Collector implements IProcessFunction {
		final List _tiles = new ArrayList();

		public void process(long x, long y) {
			_tiles.add(new HexCoor((int) x, (int) y));
			// Once more than 100 tiles arrive the walk is stopped by the exception, so a line that
			// never reaches its end fails instead of hanging.
			if (_tiles.size() > 100)
				throw new IllegalStateException("line does not end");
		}
	}

	private static List line(HexCoor from, HexCoor to) {
		final Collector collector = new Collector();
		from.straightLineTo(to, collector);
		return collector._tiles;
	}

	/**
	 * Lines run from the start tile to the end tile in steps to neighbouring tiles, whichever
	 * delta is larger.
	 */
	public void testStraightLineReachesEndInNeighbourSteps() {
		// The lines point in different directions, some with the larger delta in x and some in y.
		final HexCoor[][] lines = {
			{new HexCoor(0, 0), new HexCoor(4, 1)},
			{new HexCoor(0, 0), new HexCoor(1, 4)},
			{new HexCoor(2, 1), new HexCoor(1, -3)},
			{new HexCoor(3, 3), new HexCoor(3, -2)},
		};
		for (int i = 0; i < lines.length; i++) {
			final HexCoor from = lines[i][0];
			final HexCoor to = lines[i][1];
			final List tiles = line(from, to);
			// Both ends are visited, so a line across a distance of d holds d + 1 tiles.
			assertEquals(from.distance(to) + 1, tiles.size());
			assertArrayCoor(from, (HexCoor) tiles.get(0));
			assertArrayCoor(to, (HexCoor) tiles.get(tiles.size() - 1));
			for (int j = 1; j < tiles.size(); j++) {
				// Neighbouring tiles are one step apart in hex coordinates, so the array tiles are
				// converted back before distance is called.
				final HexCoor a = hexOfArray((HexCoor) tiles.get(j - 1));
				final HexCoor b = hexOfArray((HexCoor) tiles.get(j));
				assertEquals(1, a.distance(b));
			}
		}
	}

	private static void assertArrayCoor(HexCoor hex, HexCoor array) {
		assertEquals(hex.hexToArrayX(), array.getX());
		assertEquals(hex.hexToArrayY(), array.getY());
	}

	private static HexCoor hexOfArray(HexCoor array) {
		return new HexCoor(HexCoor.arrayToHexX(array.getX(), array.getY()), HexCoor.arrayToHexY(array.getX(), array.getY()));
	}
}
