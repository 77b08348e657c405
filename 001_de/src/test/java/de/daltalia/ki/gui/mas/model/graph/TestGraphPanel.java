/*
 * Runs GraphPanel's demo graph through 300 relaxation steps on a 400 by 400 area. The mean
 * deviation of the listed edges from length 50 must fall below half its starting value. The fixed
 * node x must stay at x = 200 throughout.
 */
package de.daltalia.ki.gui.mas.model.graph;

import junit.framework.TestCase;

/**
 * The spring layout of GraphPanel's demo graph.
 */
public class TestGraphPanel extends TestCase {

	/**
	 * The edges are listed by node names as "from-to" and split at the first '-'. They name a1 to
	 * a6, b1 to b6, c1 to c6 and x, which is 19 nodes.
	 */
	private static final String[] EDGES = { "a1-b1", "a1-a2", "a2-a3", "a3-a4", "a4-a5", "a5-a6", "b1-b2", "b2-b3", "b3-b4", "b4-b5",
			"b5-b6", "c1-c2", "c2-c3", "c3-c4", "c4-c5", "c5-c6", "x-a1", "x-b1", "x-c1", "x-a6", "x-b6", "x-c6" };

	public void testSpringsPullEdgesToTheirLength() {
		GraphPanel graphPanel = new GraphPanel();
		graphPanel.init();
		Graph graph = graphPanel.getPanel();
		graph.setSize(400, 400);
		// 6 + 6 + 6 + 1 gives the 19 nodes.
		assertEquals(19, graph._nnodes);
		Node x = graph._nodes[graph.findNode("x")];
		assertTrue(x._fixed);

		double before = meanStretch(graph);
		for (int i = 0; i < 300; i++) {
			graph.relax();
		}
		assertTrue("mean stretch " + before + " -> " + meanStretch(graph), meanStretch(graph) < before / 2);
		assertEquals(200.0, x._x, 0.0);
	}

	/**
	 * @return the mean difference between the length of the edges and their rest length 50
	 */
	private static double meanStretch(Graph graph) {
		double sum = 0;
		for (int i = 0; i < EDGES.length; i++) {
			int dash = EDGES[i].indexOf('-');
			Node from = graph._nodes[graph.findNode(EDGES[i].substring(0, dash))];
			Node to = graph._nodes[graph.findNode(EDGES[i].substring(dash + 1))];
			// The Euclidean distance between the two nodes minus 50, taken as an absolute value,
			// so edges that are too short and too long both count.
			sum += Math.abs(Math.sqrt((from._x - to._x) * (from._x - to._x) + (from._y - to._y) * (from._y - to._y)) - 50);
		}
		return sum / EDGES.length;
	}
}
