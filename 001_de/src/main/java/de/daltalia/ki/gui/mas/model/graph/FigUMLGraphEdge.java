package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.util.name.INamed;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;

import talnovel.mcge.fig.AbstractFigEdge;
import talnovel.mcge.fig.FigNodePolygon;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetObject;
import talnovel.mcge.util.prefs.Prefs;

/**
 * Edge figure of a UML layout graph: a polyline with an arrow head at its end and the edge's name
 * written along its middle segment. Its ends follow the nodes the rubber layout moves.
 */
public class FigUMLGraphEdge extends AbstractFigEdge {

	/**
	 * A filled arrow head.
	 */
	public static class Arrow {

		private final int _width;

		private final int _length;

		public Arrow(int width, int length) {
			_width = width;
			_length = length;
		}

		public int getWidth() {
			return _width;
		}

		/**
		 * Paints the head with its tip at <code>tip</code>, pointing away from <code>from</code>.
		 */
		public void paint(Graphics2D g2d, Point from, Point tip) {
			// The base of the head sits _length back from the tip along the segment, and its
			// corners lie _width/2 to each side. For tip (100,0), from (0,0), width 8 and length
			// 10, the corners are (90,4) and (90,-4).
			double angle = Math.atan2(tip.y - from.y, tip.x - from.x);
			double cos = Math.cos(angle);
			double sin = Math.sin(angle);
			double baseX = tip.x - _length * cos;
			double baseY = tip.y - _length * sin;
			Polygon head = new Polygon();
			head.addPoint(tip.x, tip.y);
			head.addPoint((int) Math.round(baseX - _width / 2.0 * sin), (int) Math.round(baseY + _width / 2.0 * cos));
			head.addPoint((int) Math.round(baseX + _width / 2.0 * sin), (int) Math.round(baseY - _width / 2.0 * cos));
			g2d.fillPolygon(head);
		}
	}

	private IFigMapper _umlFigMapper;

	private INetEdge _umlNetEdge;

	private final Arrow _endArrow = new Arrow(8, 10);

	/**
	 * An edge without mapper and net edge yet; see <code>setFigMapperAndNetEdge</code>.
	 */
	public FigUMLGraphEdge() {
		// Until setFigMapperAndNetEdge is called, the getters return null and the fig-node lookups
		// return null.
		super(null, null);
	}

	public FigUMLGraphEdge(IFigMapper figMapper, INetEdge netEdge) {
		super(figMapper, netEdge);
		// The fields are set here as well, because getNetObject and the fig-node getters read
		// these fields, not the superclass's.
		setFigMapperAndNetEdge(figMapper, netEdge);
	}

	/**
	 * Sets the mapper of the node figures and the edge shown, and places the ends on the nodes.
	 */
	public void setFigMapperAndNetEdge(IFigMapper figMapper, INetEdge netEdge) {
		_umlFigMapper = figMapper;
		_umlNetEdge = netEdge;
		updateEndsLocation();
	}

	public INetObject getNetObject() {
		return _umlNetEdge;
	}

	public IFigNode getBeginFigNode() {
		// Null until a mapper is set; after that, the net edge must be set too.
		return _umlFigMapper == null ? null : (IFigNode) _umlFigMapper.getFigFor(_umlNetEdge.getBeginNode());
	}

	public IFigNode getEndFigNode() {
		return _umlFigMapper == null ? null : (IFigNode) _umlFigMapper.getFigFor(_umlNetEdge.getEndNode());
	}

	public Arrow getEndArrow() {
		return _endArrow;
	}

	/**
	 * @return the name of the edge, or "" if it has none
	 */
	public String getName() {
		return _umlNetEdge instanceof INamed && ((INamed) _umlNetEdge).getName() != null ? ((INamed) _umlNetEdge).getName() : "";
	}

	/**
	 * Moves the begin of the edge with its node by (dx, dy).
	 */
	public void updateStartNode(int dx, int dy) {
		// Control point 0 is the begin of the edge, and the last control point is its end.
		getCtrlPointAt(0).translate(dx, dy);
		updateEndsLocation();
	}

	/**
	 * Moves the end of the edge with its node by (dx, dy).
	 */
	public void updateEndNode(int dx, int dy) {
		getCtrlPointAt(getCtrlPointSize() - 1).translate(dx, dy);
		updateEndsLocation();
	}

	public void paintContent(Graphics2D g2d, Prefs prefs, int dx, int dy, boolean shadowModeOn) {
		super.paintContent(g2d, prefs, dx, dy, shadowModeOn);
		// The arrow and the name are shifted only while the shadow is drawn and the inherited
		// _shadowMoveMode is 1; otherwise they stay in place.
		int adx = (shadowModeOn && _shadowMoveMode == 1) ? dx : 0;
		int ady = (shadowModeOn && _shadowMoveMode == 1) ? dy : 0;
		paintArrows(g2d, prefs, adx, ady, shadowModeOn);
		paintName(g2d, prefs, adx, ady);
	}

	/**
	 * Paints the arrow head at the end of the last segment, shifted by (dx, dy).
	 */
	protected void paintArrows(Graphics2D g2d, Prefs prefs, int dx, int dy, boolean shadowModeOn) {
		int size = getCtrlPointSize();
		// A single point has no direction for the head.
		if (size < 2) {
			return;
		}
		Point from = new Point(getCtrlPointAt(size - 2));
		Point tip = new Point(getCtrlPointAt(size - 1));
		from.translate(dx, dy);
		tip.translate(dx, dy);
		g2d.setColor(shadowModeOn ? prefs.getShadowColor() : prefs.getFigEdgeColor());
		getEndArrow().paint(g2d, from, tip);
	}

	private void paintName(Graphics2D g2d, Prefs prefs, int dx, int dy) {
		String str = getName();
		int size = getCtrlPointSize();
		if (str.length() == 0 || size < 2) {
			return;
		}
		// This picks the middle segment: 2 points give 0-1, 4 points give 1-2, and 5 points give
		// 2-3.
		Point begin = getCtrlPointAt((size - 1) / 2);
		Point end = getCtrlPointAt((size - 1) / 2 + 1);
		FontMetrics fm = g2d.getFontMetrics();
		// The space for the name is the segment minus the arrow width; a 100 px segment leaves 92
		// px.
		int maxLineWidth = (int) begin.distance(end) - getEndArrow().getWidth();
		str = FigNodePolygon.trimToFit(str, maxLineWidth, fm, "...");
		// A segment too short for any text leaves the name out.
		if (str.length() == 0) {
			return;
		}
		int x = (begin.x + end.x - fm.stringWidth(str)) / 2;
		// The baseline sits 3 px above the segment's midpoint, so the text does not cross the
		// line.
		int y = (begin.y + end.y) / 2 - 3;
		g2d.setColor(prefs.getFigForegroundColor());
		AffineTransform oldAf = g2d.getTransform();
		g2d.setTransform(createRotateTransform(oldAf, g2d, str, begin, end, dx, dy));
		g2d.drawString(str, x + dx, y + dy);
		// The caller's transform is restored, so later figures are not drawn rotated.
		g2d.setTransform(oldAf);
	}

	/**
	 * @return the transform that turns text written at the middle of the segment from begin to
	 *         end (shifted by dx, dy) along the segment, kept upright
	 */
	protected AffineTransform createRotateTransform(AffineTransform oldAf, Graphics2D g2d, String str, Point begin,
			Point end, int dx, int dy) {
		double angle = Math.atan2(end.y - begin.y, end.x - begin.x);
		// The angle is folded into -90..90 degrees so the text never reads upside down: a segment
		// pointing left (180 degrees) gives 0.
		if (angle > Math.PI / 2) {
			angle -= Math.PI;
		} else if (angle < -Math.PI / 2) {
			angle += Math.PI;
		}
		AffineTransform af = new AffineTransform(oldAf);
		af.rotate(angle, (begin.x + end.x) / 2.0 + dx, (begin.y + end.y) / 2.0 + dy);
		return af;
	}
}
