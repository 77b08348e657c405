package de.daltalia.ki.gui.mas.model.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

/**
 * Spring layout of a small labelled graph: edges pull their nodes to their length, all nodes push
 * each other away; a thread moves the nodes step by step. Nodes can be dragged with the mouse.
 */
public class Graph extends JPanel implements Runnable {

	/**
	 * The arrays are fixed in size: at most 100 nodes and 200 edges.
	 */
	private static final int MAX_NODES = 100;

	private static final int MAX_EDGES = 200;

	/** An edge between two nodes (indices into _nodes) with its rest length. */
	private static class Edge {
		int _from;
		int _to;
		double _len;
	}

	int _nnodes;

	Node[] _nodes = new Node[MAX_NODES];

	private int _nedges;

	private final Edge[] _edges = new Edge[MAX_EDGES];

	private final GraphPanel _graphPanel;

	private Thread _relaxer;

	private Node _pick;

	private boolean _pickFixed;

	public Graph(GraphPanel graphPanel) {
		_graphPanel = graphPanel;
		setBackground(Color.white);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pick(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				if (_pick != null) {
					moveTo(_pick, e.getX(), e.getY());
					_pick._fixed = _pickFixed;
					_pick = null;
					repaint();
				}
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				if (_pick != null) {
					moveTo(_pick, e.getX(), e.getY());
					repaint();
				}
			}
		});
	}

	/**
	 * @return the index of the node with the label; a new node at a random place if there is none
	 */
	public int findNode(String lbl) {
		for (int i = 0; i < _nnodes; i++) {
			// Labels are compared with equals, so each distinct label yields one node.
			if (_nodes[i]._lbl.equals(lbl)) {
				return i;
			}
		}
		Dimension d = _graphPanel.size();
		Node n = new Node();
		// A new node is placed at least 10 px inside the panel's edges.
		n._x = 10 + (d.width - 20) * Math.random();
		n._y = 10 + (d.height - 20) * Math.random();
		n._lbl = lbl;
		_nodes[_nnodes] = n;
		return _nnodes++;
	}

	/**
	 * Adds an edge of rest length <code>len</code> between the nodes with the labels.
	 */
	public void addEdge(String from, String to, int len) {
		Edge e = new Edge();
		e._from = findNode(from);
		e._to = findNode(to);
		e._len = len;
		// Duplicate edges between the same nodes are allowed, and each one pulls separately.
		_edges[_nedges++] = e;
	}

	/**
	 * One step of the layout: the springs of the edges and the pushing of the nodes give each node
	 * a move, which is limited to 5 pixels; nodes that stay in place freeze.
	 */
	synchronized void relax() {
		for (int i = 0; i < _nedges; i++) {
			Edge e = _edges[i];
			double vx = _nodes[e._to]._x - _nodes[e._from]._x;
			double vy = _nodes[e._to]._y - _nodes[e._from]._y;
			double len = Math.sqrt(vx * vx + vy * vy);
			// A zero length is replaced by a tiny value to keep the division defined.
			len = (len == 0) ? .0001 : len;
			// Each end moves a third of the length error along the edge. With rest length 100,
			// length 70 and vx 70, dx is 10.
			double f = (e._len - len) / (len * 3);
			double dx = f * vx;
			double dy = f * vy;
			_nodes[e._to]._dx += dx;
			_nodes[e._to]._dy += dy;
			_nodes[e._from]._dx += -dx;
			_nodes[e._from]._dy += -dy;
		}
		for (int i = 0; i < _nnodes; i++) {
			Node n1 = _nodes[i];
			double dx = 0;
			double dy = 0;
			for (int j = 0; j < _nnodes; j++) {
				if (i == j) {
					continue;
				}
				Node n2 = _nodes[j];
				double vx = n1._x - n2._x;
				double vy = n1._y - n2._y;
				// This is the squared distance, so vx/len falls off with 1/distance; only nodes
				// closer than 100 px push.
				double len = vx * vx + vy * vy;
				if (len == 0) {
					// Nodes at the same spot get a random push so they can separate.
					dx += Math.random();
					dy += Math.random();
				} else if (len < 100 * 100) {
					dx += vx / len;
					dy += vy / len;
				}
			}
			double dlen = dx * dx + dy * dy;
			if (dlen > 0) {
				// Dividing by half the length scales the summed push to a length of exactly 2.
				dlen = Math.sqrt(dlen) / 2;
				n1._dx += dx / dlen;
				n1._dy += dy / dlen;
			}
		}
		Dimension d = getSize();
		for (int i = 0; i < _nnodes; i++) {
			Node n = _nodes[i];
			if (!n._fixed) {
				// The move is capped at 5 px per axis per step and then clamped to the panel.
				n._x += Math.max(-5, Math.min(5, n._dx));
				n._y += Math.max(-5, Math.min(5, n._dy));
				n._x = Math.max(0, Math.min(d.width, n._x));
				n._y = Math.max(0, Math.min(d.height, n._y));
				n.checkState();
			}
			// The pending move halves every step, fixed nodes included, so pushes fade out.
			n._dx /= 2;
			n._dy /= 2;
		}
		repaint();
	}

	/**
	 * This finds the nearest node by squared distance. It fixes the node while it is dragged so
	 * relax leaves it in place, and remembers the previous state for release.
	 */
	private synchronized void pick(int x, int y) {
		double bestdist = Double.MAX_VALUE;
		for (int i = 0; i < _nnodes; i++) {
			Node n = _nodes[i];
			double dist = (n._x - x) * (n._x - x) + (n._y - y) * (n._y - y);
			if (dist < bestdist) {
				_pick = n;
				bestdist = dist;
			}
		}
		if (_pick != null) {
			_pickFixed = _pick._fixed;
			_pick._fixed = true;
			moveTo(_pick, x, y);
			repaint();
		}
	}

	private static void moveTo(Node n, int x, int y) {
		n._x = x;
		n._y = y;
	}

	/**
	 * Synchronized with relax, so a frame never shows a half-finished step.
	 */
	protected synchronized void paintComponent(Graphics g) {
		super.paintComponent(g);
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < _nedges; i++) {
			Edge e = _edges[i];
			int x1 = (int) _nodes[e._from]._x;
			int y1 = (int) _nodes[e._from]._y;
			int x2 = (int) _nodes[e._to]._x;
			int y2 = (int) _nodes[e._to]._y;
			double len = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
			// stretched edges red, compressed ones blue
			g.setColor(Math.abs(len - e._len) < 10 ? Color.darkGray : (len > e._len ? Color.red : Color.blue));
			g.drawLine(x1, y1, x2, y2);
		}
		for (int i = 0; i < _nnodes; i++) {
			Node n = _nodes[i];
			int w = fm.stringWidth(n._lbl) + 10;
			int h = fm.getHeight() + 4;
			int x = (int) n._x - w / 2;
			int y = (int) n._y - h / 2;
			g.setColor(n == _pick ? Color.red : (n._fixed ? Color.orange : new Color(250, 220, 100)));
			g.fillRect(x, y, w, h);
			g.setColor(Color.black);
			g.drawRect(x, y, w - 1, h - 1);
			g.drawString(n._lbl, x + 5, y + (h - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	public void run() {
		Thread me = Thread.currentThread();
		// The loop ends when _relaxer no longer names this thread, or on interrupt; at 100 ms per
		// step that is about 10 steps a second.
		while (_relaxer == me) {
			relax();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	/**
	 * Starts the layout thread.
	 */
	public void start() {
		_relaxer = new Thread(this, "Graph layout");
		// A daemon thread does not keep the JVM running.
		_relaxer.setDaemon(true);
		_relaxer.start();
	}

	/**
	 * Stops the layout thread.
	 */
	public void stop() {
		// The thread finishes its current sleep and then leaves the loop; calling start again
		// gives a new thread.
		_relaxer = null;
	}
}
