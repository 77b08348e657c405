/*
 * Stand-in for JGraph's ellipse vertex view (org.jgraph.cellview.JGraphEllipseView), which the
 * JGraph release served here does not hold.
 */
package org.jgraph.cellview;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/** A vertex drawn as an ellipse; edges end on the ellipse's border. */
public class JGraphEllipseView extends VertexView {

	private static final EllipseRenderer RENDERER = new EllipseRenderer();

	public JGraphEllipseView(Object cell) {
		super(cell);
	}

	public CellViewRenderer getRenderer() {
		return RENDERER;
	}

	/** The point where a line from the source meets the ellipse. */
	public Point2D getPerimeterPoint(org.jgraph.graph.EdgeView edge, Point2D source, Point2D p) {
		Rectangle2D bounds = getBounds();
		double a = bounds.getWidth() / 2;
		double b = bounds.getHeight() / 2;
		double cx = bounds.getCenterX();
		double cy = bounds.getCenterY();
		double dx = p.getX() - cx;
		double dy = p.getY() - cy;
		if (a == 0 || b == 0 || (dx == 0 && dy == 0)) {
			return new Point2D.Double(cx, cy);
		}
		double t = 1 / Math.sqrt((dx * dx) / (a * a) + (dy * dy) / (b * b));
		return new Point2D.Double(cx + t * dx, cy + t * dy);
	}

	/** Paints the vertex as a filled ellipse with its label. */
	public static class EllipseRenderer extends VertexRenderer {
		public void paint(Graphics g) {
			Dimension d = getSize();
			Graphics2D g2 = (Graphics2D) g;
			if (super.isOpaque()) {
				g2.setColor(getBackground());
				g2.fillOval(0, 0, d.width - 1, d.height - 1);
			}
			g2.setColor(bordercolor != null ? bordercolor : getForeground());
			g2.drawOval(0, 0, d.width - 1, d.height - 1);
			if (selected) {
				g2.setColor(highlightColor);
				g2.drawOval(1, 1, d.width - 3, d.height - 3);
			}
			boolean opaque = isOpaque();
			setOpaque(false);
			setBorder(null);
			super.paint(g);
			setOpaque(opaque);
		}
	}
}
