/*
 * Decides when the layout has settled: each checkState stores the mean node velocity per axis in
 * two ring lists, and once more than the minimum number of samples exist and their mean is below
 * INTERVAL on both axes, the graph is marked floating. Only init clears that flag.
 */
package de.daltalia.ki.gui.mas.model.graph;

import java.util.Iterator;

import junit.framework.Assert;

import talnovel.mcge.net.INetObject;

public class RubberGraphBrain {
	
	private static final int RING_SIZE = 200;
	
	private RubberGraph _graph;

	public RubberGraphBrain(RubberGraph graph) {
		_graph = graph;
		init(RING_SIZE);
	}

	private final double INTERVAL = 2;
	private DoubleRingList xList;
	private DoubleRingList yList;
	protected int _minRingSizeBeforeSumUp;
	private boolean _floating;

	/**
	 * With no node figures count is 0, the means are NaN and the INTERVAL test fails, so the graph
	 * never floats.
	 */
	public void checkState() {
		int count = 0;
		double sumX = 0;
		double sumY = 0;
		java.util.Iterator nodes = _graph.getNetGraphModel().getNodes();
		while (nodes.hasNext()) {
			FigUMLGraphNode node = (FigUMLGraphNode)_graph.getFigMapper().getFigFor(((INetObject)nodes.next()));
			if (node==null) continue;
			sumX += node.getVX();
			sumY += node.getVY();
			count++;
		}
		xList.add(sumX / count);
		yList.add(sumY / count);
		if (xList.size() > _minRingSizeBeforeSumUp) {
			double xAvg = xList.sumUp() / xList.size();
			double yAvg = yList.sumUp() / yList.size();
			if (Math.abs(xAvg) < INTERVAL && Math.abs(yAvg) < INTERVAL) {
				setGraphFloats(true);
			}
		}
	}

	private void setGraphFloats(boolean b) {
		_floating = b;
	}
	public boolean isFloating() {
		return _floating;
	}

	protected void init(int ringSize) {
		setGraphFloats(false);
		initRingSize(ringSize);
		setMinRingSizeBeforeSum(100);
	}

	public void initRingSize(int size) {
		xList = new DoubleRingList(size);
		yList = new DoubleRingList(size);
		// The Integer.MAX_VALUE seed keeps the mean far above INTERVAL while it is part of the
		// sum.
		xList.add(Integer.MAX_VALUE);
		yList.add(Integer.MAX_VALUE);
	}

	public void setMinRingSizeBeforeSum(int min) {
		Assert.assertTrue(min < RING_SIZE);
		_minRingSizeBeforeSumUp = min;
	}

}
