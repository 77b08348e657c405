package de.daltalia.ki.gui.mas.model.graph;

class Node {
	double _x, _y, _dx, _dy; // position and speed info
	boolean _fixed; // set to freeze the node
	String _lbl; // label for this node
	private final double INTERVAL = 5.0d;
	/**
	 * these lists hold the recent positions of the node
	 */

	private DoubleRingList xList = new DoubleRingList();
	private DoubleRingList yList = new DoubleRingList();

	/**
	 * Freezes the node once its position stays close to the average of its
	 * recent positions.
	 */
	public void checkState() {
		xList.add(_x);
		yList.add(_y);
		// Only judged after more than 90 samples, so an early slow phase cannot freeze the node.
		if (xList.size() > 90) {
			double xAvg = xList.sumUp() / xList.size();
			double yAvg = yList.sumUp() / yList.size();
			if (Math.abs(xAvg - _x) < INTERVAL && Math.abs(yAvg - _y) < INTERVAL)
				_fixed = true;
		}
	}

	public Node() {
		// The Integer.MAX_VALUE seed pulls the average far from any real position, so the node is
		// not frozen until that value has left the ring.
		xList.add(Integer.MAX_VALUE);
		yList.add(Integer.MAX_VALUE);
	}

}
