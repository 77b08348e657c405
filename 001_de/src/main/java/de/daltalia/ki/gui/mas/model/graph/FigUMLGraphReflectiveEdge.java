/*
 * Draws an edge that begins and ends on the same node as a rectangular loop of control points
 * around the node's right side, and writes the edge name along one side of that loop. On every
 * paint, paintPolyLine rebuilds the points through calculatePoints, which pushes the loop further
 * out by the edge's index among the node's self-loops. paintContent then draws the lines and
 * places the label between control points 1 and 2. The font height that paintContent stores in
 * _lineHeight widens the next loop that calculatePoints builds.
 */
package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IPredicateFunction;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.Iterator;

import junit.framework.Assert;

import talnovel.mcge.fig.FigNodePolygon;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.net.DefaultNetNode;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.util.prefs.Prefs;

public class FigUMLGraphReflectiveEdge extends FigUMLGraphEdge {

	private int _lineHeight = 10;

	private final int _horOff = 3;

	private int offx = 100;

	private int offy = 150;

	/**
	 * Builds the loop's corners from the node's location and width. For a node at (100,100), width
	 * 40, index 0 and _lineHeight 10, this gives minX 90, maxX 190, minY 25 and maxY 175. At index
	 * 1 these become 87, 200, 22 and 178.
	 */
	private void calculatePoints() {
		final IFigNode n = getBeginFigNode();
		final Point p = n.getLocation();
		final int w = n.getWidth();

		// Old points are cleared first, so calling this on each paint never stacks up extra
		// corners.
		removeAllCtrlPoints();
		final int posInRefl = getPositionOfThisReflectiveEdge(n);
		final Point begin = p;
		final Point end = p;
		// each further reflective edge of the same node gets drawn a bit further out
		final int minX = begin.x - offx / 2 + w - posInRefl * _horOff;
		final int maxX = begin.x + offx / 2 + w + _lineHeight * posInRefl;
		final int minY = begin.y - offy / 2 - posInRefl * _horOff;
		final int maxY = begin.y + offy / 2 + posInRefl * _horOff;

		Point newEnd = new Point(minX, end.y);
		insertCtrlPointAt(0, newEnd);

		insertCtrlPointAt(0, new Point(minX, minY));
		insertCtrlPointAt(0, new Point(maxX, minY));
		insertCtrlPointAt(0, new Point(maxX, maxY));
		insertCtrlPointAt(0, new Point(begin.x + w, maxY));

	}

	/**
	 * Filters the node's edges down to self-loops and returns this edge's index among them.
	 * Assert.fail throws if this edge is not among them, so the final return only satisfies the
	 * compiler.
	 */
	private int getPositionOfThisReflectiveEdge(final IFigNode n) {
		final Iterator edges = ((INetNode) n.getNetObject()).getNodeEdges();
		((DefaultNetNode) n.getNetObject()).getGraphModel();
		final Iterator reflEdges = CollectionsHelper.select(edges, new IPredicateFunction() {
			public boolean isElementOk(final Object obj) throws Exception {
				final INetEdge e = (INetEdge) obj;
				return e.getBeginNode() == e.getEndNode();
			}
		});
		int count = 0;
		while (reflEdges.hasNext()) {
			final INetEdge e = (INetEdge) reflEdges.next();
			if (e == getNetObject()) {
				return count;
			}
			count++;
		}
		Assert.fail();
		return 0;
	}

	private void removeAllCtrlPoints() {
		clearCtrlPoints();
	}
	
	public int getMaxAllowedCtrlPoints()
	{
		return 3;
	}

	public void paintContent(final Graphics2D g2d, final Prefs prefs, final int dx, final int dy, final boolean shadowModeOn) {
		final Stroke oldStroke = g2d.getStroke();
		g2d.setStroke(getStroke());

		paintPolyLine(g2d, prefs, dx, dy, shadowModeOn, oldStroke);
		g2d.setStroke(oldStroke);
		// In shadow move mode 3 with more than three control points, the lines are drawn but the
		// label is skipped.
		if (shadowModeOn && _shadowMoveMode == 3 && getCtrlPointSize() > 3) {
			return;
		}

		final Point begin = getCtrlPointAt(1);
		final Point end = getCtrlPointAt(2);

		String str = getName();

		FontMetrics fm = g2d.getFontMetrics();
		_lineHeight = fm.getHeight();
		int arrowWidth = (getEndArrow() == null ? 0 : getEndArrow().getWidth());
		final int _textMargin = 1;
		int strWidth = fm.stringWidth(str);
		// The label may use the segment length minus the margins and the arrow. For example, a
		// segment of 100 with an arrow of 10 allows 100 - 2 - 10 = 88 pixels.
		int maxLineWidth = (int) begin.distance(end) - 2 * _textMargin - arrowWidth;

		if (strWidth > maxLineWidth) {
			str = FigNodePolygon.trimToFit(str, maxLineWidth, fm, "...");
			strWidth = fm.stringWidth(str);
		}
		// If even the trimmed text is too wide, no label is drawn at all.
		if (strWidth > maxLineWidth) // label does not fit even when trimmed
			return;

		// When the segment runs right to left, the arrow width is negated, so the centring below
		// shifts the text the other way.
		if (end.x < begin.x)
			arrowWidth = -arrowWidth;

		// Centres the text on the segment's midpoint, less half the arrow width. y sits 2.5 pixels
		// above the midpoint.
		final int x = (int) Math.floor(0.5
				* (end.x + begin.x - strWidth - arrowWidth));
		final int y = (int) Math.floor(0.5 * (end.y + begin.y - 5));

		g2d.setColor(prefs.getFigForegroundColor());
		// The rotation applies only to the label, so the old transform is restored afterwards.
		AffineTransform oldAf = g2d.getTransform();

		if (_shadowMoveMode == 1) {
			g2d.setTransform(createRotateTransform(oldAf, g2d, str, begin, end,
					dx, dy));
			g2d.drawString(str, x + dx, y + dy);
		}
		else {
			g2d.setTransform(createRotateTransform(oldAf, g2d, str, begin, end,
					0, 0));
			g2d.drawString(str, x, y);
		}
		g2d.setTransform(oldAf);
	}

	private void paintPolyLine(final Graphics2D g2d, final Prefs prefs,
			final int dx, final int dy, final boolean shadowModeOn,
			final Stroke oldStroke) {
		calculatePoints();
		g2d.setColor(prefs.getFigEdgeColor());
		int i;
		final int size = getCtrlPointSize();
		// In mode 1 every segment is drawn shifted by dx,dy, and the last segment comes from the
		// shadow helper.
		if (_shadowMoveMode == 1) {
			for (i = 0; i < size - 1; i++) {
				drawLine(g2d, getCtrlPointAt(i), getCtrlPointAt(i + 1), dx, dy);
			}
			drawLine(g2d, _shadowHelper._secondLast, _shadowHelper._last);

			paintArrows(g2d, prefs, dx, dy, shadowModeOn);
		}
		else {
			// Otherwise the helper supplies the first and last segments, and only the middle
			// segments come straight from the control points, unshifted.
			_shadowHelper.calculatePoints(dx, dy, shadowModeOn);

			drawLine(g2d, _shadowHelper._first, _shadowHelper._second);
			for (i = 1; i < size - 2; i++) {
				drawLine(g2d, getCtrlPointAt(i), getCtrlPointAt(i + 1));
			}
			drawLine(g2d, _shadowHelper._secondLast, _shadowHelper._last);
			paintArrows(g2d, prefs, 0, 0, shadowModeOn);
		}
	}

}
