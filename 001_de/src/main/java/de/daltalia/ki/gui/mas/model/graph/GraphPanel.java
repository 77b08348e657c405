/*
 * Shows a Graph in a Swing panel, built from a fixed edge list, with Scramble and Shake buttons
 * that move the free nodes at random. init creates _panel, so it must run before start, stop or
 * action. Node "x" is pinned at the panel centre and marked fixed, so neither button moves it.
 */
package de.daltalia.ki.gui.mas.model.graph;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class GraphPanel extends JPanel {

	Graph _panel;

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		GraphPanel g = new GraphPanel();
		g.init();
		frame.getContentPane().add(g);
		frame.setSize(400, 400);
		frame.show();
		g.start();
	}

	public Graph getPanel() {
		return _panel;
	}

	/**
	 * A fixed 400x400 size is used both for centring "x" and for the Scramble bounds.
	 */
	public Dimension size() {
		return new Dimension(400, 400);
	}

	public void init() {
		setLayout(new BorderLayout());
		_panel = new Graph(this);
		add("Center", _panel);
		Panel p = new Panel();
		add("South", p);
		p.add(new Button("Scramble"));
		p.add(new Button("Shake"));

		// Each token is "from-to", optionally followed by "/length". Without a length, an edge
		// gets 50.
		String edges = "a1-b1,a1-a2,a2-a3,a3-a4,a4-a5,a5-a6,b1-b2,b2-b3,b3-b4,b4-b5,b5-b6,c1-c2,c2-c3,c3-c4,c4-c5,c5-c6,x-a1,x-b1,x-c1,x-a6,x-b6,x-c6";
		StringTokenizer t = new StringTokenizer(edges, ",");
		while (t.hasMoreTokens()) {
			String str = t.nextToken();
			int i = str.indexOf('-');
			// Tokens with no '-' after the first character are skipped.
			if (i > 0) {
				int len = 50;
				int j = str.indexOf('/');
				// For example, "a1-b1/80" gives len 80, and str becomes "a1-b1".
				if (j > 0) {
					len = (Integer.valueOf(str.substring(j + 1)))
							.intValue();
					str = str.substring(0, j);
				}
				_panel.addEdge(str.substring(0, i), str.substring(i + 1),
						len);
			}
		}

		Dimension d = size();
		Node n = _panel._nodes[_panel.findNode("x")];
		n._x = d.width / 2;
		n._y = d.height / 2;
		n._fixed = true;
	}

	public void start() {
		_panel.start();
	}

	public void stop() {
		_panel.stop();
	}

	/**
	 * Handles the button events. It returns true only for the two known labels.
	 */
	public boolean action(Event evt, Object arg) {
		if ("Scramble".equals(arg)) {
			Dimension d = size();
			Node n;
			for (int i = 0; i < _panel._nnodes; i++) {
				n = _panel._nodes[i];
				if (!n._fixed) {
					// Scramble places each free node uniformly within 10 pixels of the borders.
					// Shake moves each free node by up to 40 pixels per axis.
					n._x = (10 + (d.width - 20)
							* Math.random());
					n._y = (10 + (d.height - 20)
							* Math.random());
				}
			}
			return true;
		}
		if ("Shake".equals(arg)) {
			Node n;
			for (int i = 0; i < _panel._nnodes; i++) {
				n = _panel._nodes[i];
				if (!n._fixed) {
					n._x += (80 * Math.random() - 40);
					n._y += (80 * Math.random() - 40);
				}
			}
			return true;
		}
		return false;
	}
}
