package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.util.name.INamed;

import java.awt.Dimension;

import talnovel.mcge.fig.FigNodePolygon;
import talnovel.mcge.net.INetNode;

/**
 * Node figure of a UML layout graph: a box with the node's name that the rubber layout moves by
 * its velocity. It keeps its recent positions and stops (is fixed) once it stays near their
 * average.
 */
public class FigUMLGraphNode extends FigNodePolygon implements IFigUMLLayoutGraphNode {

	/** Largest distance from the average of the recent positions that counts as staying. */
	private static final double INTERVAL = 5.0d;

	private double _vx;

	private double _vy;

	private boolean _fixed;

	private DoubleRingList _xList;

	private DoubleRingList _yList;

	private int _minRingSizeBeforeSum;

	public FigUMLGraphNode(INetNode netNode, int x, int y, int width, int height) {
		super(netNode, x, y, width, height);
		// Capacity 100 and minimum 90: a node needs over 90 recorded positions before it can be
		// fixed.
		initRingSize(100);
		setMinRingSizeBeforeSum(90);
	}

	public String getName() {
		INetNode netNode = getNetNode();
		return netNode instanceof INamed ? ((INamed) netNode).getName() : String.valueOf(netNode);
	}

	public INetNode getNetNode() {
		return (INetNode) getNetObject();
	}

	public Dimension getSize() {
		return new Dimension(getWidth(), getHeight());
	}

	public double getVX() {
		return _vx;
	}

	public void setVX(double vx) {
		_vx = vx;
	}

	public double getVY() {
		return _vy;
	}

	public void setVY(double vy) {
		_vy = vy;
	}

	public boolean isFixed() {
		return _fixed;
	}

	public void fix() {
		_fixed = true;
	}

	/**
	 * Moves the figure by (dx, dy).
	 */
	public void changeLocation(int dx, int dy) {
		translate(dx, dy);
	}

	/**
	 * Starts new lists of recent positions with the capacity; the first entry is a far away value
	 * so that the node cannot be fixed before the entry has left the list.
	 */
	public void initRingSize(int size) {
		// A capacity below 1 is raised to 1, since an empty ring cannot take a value.
		_xList = new DoubleRingList(Math.max(1, size));
		_yList = new DoubleRingList(Math.max(1, size));
		// This far value stays in the average until it is overwritten. With capacity 100, that
		// happens on the 100th checkState, so fixing cannot happen earlier.
		_xList.add(Integer.MAX_VALUE);
		_yList.add(Integer.MAX_VALUE);
		_fixed = false;
	}

	/**
	 * @param min the number of positions needed before the node may be fixed
	 */
	public void setMinRingSizeBeforeSum(int min) {
		_minRingSizeBeforeSum = min;
	}

	/**
	 * Records the position and fixes the node when it stayed near the average of its recent
	 * positions.
	 */
	public void checkState() {
		_xList.add(getX());
		_yList.add(getY());
		// The average is compared with the current position on each axis separately, and both must
		// be within 5 px.
		if (_xList.size() > _minRingSizeBeforeSum) {
			double xAvg = _xList.sumUp() / _xList.size();
			double yAvg = _yList.sumUp() / _yList.size();
			if (Math.abs(xAvg - getX()) < INTERVAL && Math.abs(yAvg - getY()) < INTERVAL) {
				_fixed = true;
			}
		}
	}
}
