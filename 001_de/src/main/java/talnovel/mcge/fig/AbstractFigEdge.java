package talnovel.mcge.fig;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetObject;
import talnovel.mcge.util.prefs.Prefs;

/**
 * Base of the edge figures: a polyline of control points from the outline of the begin node
 * figure to the outline of the end node figure, which the figure mapper gives.
 */
public abstract class AbstractFigEdge implements IFigEdge {

    /** How far (in pixels) from the polyline a point still hits it. */
    protected static final int HIT_DISTANCE = 4;

    /** An inner control point closer than this to the line through its neighbours is dropped. */
    protected static final int STRAIGHT_DISTANCE = 6;

    /**
     * The model edge this figure draws; the mapper looks up the node figures for its begin and end
     * nodes.
     */
    protected final INetEdge _netEdge;
    protected final IFigMapper _figMapper;
    /** The control points (Point), first and last on the node outlines. */
    protected final ArrayList _ctrlPoints = new ArrayList();
    protected boolean _selected = false;
    protected boolean _locked = false;
    protected Stroke _stroke = new BasicStroke(1.0f);
    /**
     * 0 when not moving, else the mode given to <code>beginShadowMoveMode</code>: 1 whole edge,
     * 2 begin node only, 3 end node only.
     */
    protected int _shadowMoveMode = 0;
    /**
     * Shared by paintContent and getShadowBounds. Each call to calculatePoints overwrites its four
     * points, so they are read only right after such a call.
     */
    protected final ShadowHelper _shadowHelper = new ShadowHelper();

    /**
     * The ends of the polyline as they are drawn, the moving part of the edge shifted while the
     * nodes are dragged.
     */
    protected class ShadowHelper {
        public Point _first;
        public Point _second;
        public Point _secondLast;
        public Point _last;

        /**
         * Computes the four end points for a shift (dx, dy) of the moving part; without
         * <code>shadowModeOn</code> they are the control points themselves.
         */
        public void calculatePoints(int dx, int dy, boolean shadowModeOn) {
            // Needs at least two control points.
            int size = getCtrlPointSize();
            // These are copies, so translating or replacing them below never moves the stored
            // control points.
            _first = new Point(getCtrlPointAt(0));
            _second = new Point(getCtrlPointAt(1));
            _secondLast = new Point(getCtrlPointAt(size - 2));
            _last = new Point(getCtrlPointAt(size - 1));
            // With mode 0 (no move going on) the edge is drawn where it is, even in shadow mode.
            if (!shadowModeOn || _shadowMoveMode == 0)
                return;
            // The whole edge moves, so every point keeps its place relative to the others.
            if (_shadowMoveMode == 1) {
                _first.translate(dx, dy);
                _second.translate(dx, dy);
                _secondLast.translate(dx, dy);
                _last.translate(dx, dy);
                return;
            }
            IFigNode begin = getBeginFigNode();
            IFigNode end = getEndFigNode();
            // Without both node figures the ends stay unshifted.
            if (begin == null || end == null)
                return;
            // Only the moving node is shifted: the begin node in mode 2, the end node in mode 3.
            // The other node gets (0, 0).
            int bdx = (_shadowMoveMode == 2) ? dx : 0;
            int bdy = (_shadowMoveMode == 2) ? dy : 0;
            int edx = (_shadowMoveMode == 3) ? dx : 0;
            int edy = (_shadowMoveMode == 3) ? dy : 0;
            // With no inner point, each end aims at the shifted center of the other node. _second
            // and _secondLast become the opposite ends so the single segment is drawn and bounded
            // right.
            if (size == 2) {
                Point beginCenter = center(begin, bdx, bdy);
                Point endCenter = center(end, edx, edy);
                _first = begin.intersectWith(endCenter, bdx, bdy);
                _last = end.intersectWith(beginCenter, edx, edy);
                _second = _last;
                _secondLast = _first;
            } else if (_shadowMoveMode == 2) {
                // Inner points stay put in modes 2 and 3. So the begin end goes on the shifted
                // outline, toward the unmoved second point.
                _first = begin.intersectWith(_second, dx, dy);
            } else {
                // Mode 3: the same for the end, toward the unmoved second last point.
                _last = end.intersectWith(_secondLast, dx, dy);
            }
        }
    }

    /**
     * Starts with two points because the end handling reads index 0 and size - 1. If a node figure
     * is not in the mapper yet, both points stay at (0, 0).
     */
    protected AbstractFigEdge(IFigMapper figMapper, INetEdge netEdge) {
        _figMapper = figMapper;
        _netEdge = netEdge;
        _ctrlPoints.add(new Point());
        _ctrlPoints.add(new Point());
        updateEndsLocation();
    }

    private static Point center(IFigNode node, int dx, int dy) {
        Rectangle r = node.getBounds();
        // Uses integer halves: an 81 by 41 box at (0, 0) has its center at (40, 20).
        return new Point(r.x + dx + r.width / 2, r.y + dy + r.height / 2);
    }

    public INetObject getNetObject() {
        return _netEdge;
    }

    /** Returns the figure of the begin node, or null if the mapper has none. */
    public IFigNode getBeginFigNode() {
        return (IFigNode) _figMapper.getFigFor(_netEdge.getBeginNode());
    }

    /** Returns the figure of the end node, or null if the mapper has none. */
    public IFigNode getEndFigNode() {
        return (IFigNode) _figMapper.getFigFor(_netEdge.getEndNode());
    }

    public Stroke getStroke() {
        return _stroke;
    }

    public void setStroke(Stroke stroke) {
        _stroke = stroke;
    }

    // ----- control points -----

    public Point getCtrlPointAt(int index) {
        // Returns the stored point itself, not a copy, so moving it moves the edge.
        return (Point) _ctrlPoints.get(index);
    }

    public int getCtrlPointSize() {
        return _ctrlPoints.size();
    }

    public Iterator getCtrlPoints() {
        return Collections.unmodifiableList(_ctrlPoints).iterator();
    }

    /**
     * The ends are not put back on the outlines here; call updateEndsLocation afterwards. An empty
     * iterator leaves no point, while getBounds, getLocation and hit need at least one.
     */
    public void setCtrlPoints(Iterator points) {
        _ctrlPoints.clear();
        while (points.hasNext())
            _ctrlPoints.add(new Point((Point) points.next()));
    }

    public void setCtrlPointAt(int index, Point point) {
        // The point is copied, so the caller may go on changing its own.
        _ctrlPoints.set(index, new Point(point));
    }

    public void insertCtrlPointAt(int index, Point point) {
        // index may equal the size, which appends the point.
        _ctrlPoints.add(index, new Point(point));
    }

    public void removeCtrlPointAt(int index) {
        // The ends are not placed again on the outlines here.
        _ctrlPoints.remove(index);
    }

    /** Removes all the control points. */
    protected void clearCtrlPoints() {
        _ctrlPoints.clear();
    }

    public int getMaxAllowedCtrlPoints() {
        // The methods of this class do not enforce this limit.
        return 20;
    }

    /**
     * Removes <code>curPt</code> from <code>points</code> if it is an inner point lying (almost)
     * on the straight line between its neighbours.
     * @return true if the point was removed.
     */
    public static boolean tryToRemoveTheCurrentCtrlPoint(IFigEdge figEdge, Point curPt, List points) {
        // The lookup is by identity (==): curPt must be the very object held in points, since an
        // equal copy is not found.
        int index = -1;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) == curPt) {
                index = i;
                break;
            }
        }
        // Returns false when the point is not found or is an end; the ends are never removed.
        if (index <= 0 || index >= points.size() - 1)
            return false;
        Point prev = (Point) points.get(index - 1);
        Point next = (Point) points.get(index + 1);
        // Removes only when strictly closer than STRAIGHT_DISTANCE. With neighbours (0, 0) and
        // (100, 0), (50, 5) is removed and (50, 6) kept.
        if (Line2D.ptSegDist(prev.x, prev.y, next.x, next.y, curPt.x, curPt.y) < STRAIGHT_DISTANCE) {
            points.remove(index);
            return true;
        }
        return false;
    }

    public void tryToRemoveTheCurrentCtrlPoint(Point ctrlPoint) {
        // After a removal the ends are aimed again, at their new neighbours or, with two points
        // left, at the node centers.
        if (tryToRemoveTheCurrentCtrlPoint(this, ctrlPoint, _ctrlPoints))
            updateEndsLocation();
    }

    public void updateEndsLocation() {
        IFigNode begin = getBeginFigNode();
        IFigNode end = getEndFigNode();
        // The ends stay where they are while a node figure is missing or there are fewer than two
        // points.
        if (begin == null || end == null || _ctrlPoints.size() < 2)
            return;
        int size = _ctrlPoints.size();
        // Each end aims at its nearest inner point, or at the center of the other node when there
        // is none.
        Point towardBegin = (size == 2) ? center(end, 0, 0) : getCtrlPointAt(1);
        Point towardEnd = (size == 2) ? center(begin, 0, 0) : getCtrlPointAt(size - 2);
        Point first = begin.intersectWith(towardBegin, 0, 0);
        Point last = end.intersectWith(towardEnd, 0, 0);
        // New objects replace the old ends, so an end Point obtained earlier is not updated.
        _ctrlPoints.set(0, first);
        _ctrlPoints.set(size - 1, last);
    }

    // ----- geometry -----

    public Rectangle getBounds() {
        // Starts from point 0 with zero size. A horizontal edge therefore gets height 0.
        Point p = getCtrlPointAt(0);
        Rectangle r = new Rectangle(p.x, p.y, 0, 0);
        for (int i = 1; i < _ctrlPoints.size(); i++)
            r.add(getCtrlPointAt(i));
        return r;
    }

    public Rectangle getDamagedBounds(Prefs prefs) {
        Rectangle r = getBounds();
        // For example, handle size 6 grows the box by 16 on each side.
        int grow = prefs.getHandleSize() + 10;
        r.grow(grow, grow);
        return r;
    }

    /** The location of an edge is its first control point. */
    public Point getLocation() {
        return new Point(getCtrlPointAt(0));
    }

    public void setLocation(int x, int y) {
        Point p = getCtrlPointAt(0);
        // Shifts every point by the offset of point 0: moving it from (10, 10) to (30, 15) shifts
        // all points by (20, 5).
        translate(x - p.x, y - p.y);
    }

    public void translate(int dx, int dy) {
        for (int i = 0; i < _ctrlPoints.size(); i++)
            getCtrlPointAt(i).translate(dx, dy);
    }

    public boolean hit(Point p, Prefs prefs) {
        Point loc = getCtrlPointAt(0);
        // p is relative to the location (point 0); adding point 0 gives work space coordinates.
        int x = p.x + loc.x;
        int y = p.y + loc.y;
        // With fewer than two points there is no segment, so nothing is hit.
        for (int i = 0; i < _ctrlPoints.size() - 1; i++) {
            Point a = getCtrlPointAt(i);
            Point b = getCtrlPointAt(i + 1);
            // The test is inclusive: a point exactly HIT_DISTANCE pixels away still hits.
            if (Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y) <= HIT_DISTANCE)
                return true;
        }
        return false;
    }

    // ----- move with the nodes -----

    public void beginShadowMoveMode(int mode) {
        _shadowMoveMode = mode;
    }

    public void endShadowMoveMode(int dx, int dy) {
        // A whole edge is shifted with its points; otherwise only its ends follow the node that
        // moved.
        if (_shadowMoveMode == 1)
            translate(dx, dy);
        _shadowMoveMode = 0;
        // In modes 2 and 3 the inner points stay where they were; only the ends are placed again,
        // on the outlines the nodes have now.
        updateEndsLocation();
    }

    public Rectangle getShadowBounds(int dx, int dy) {
        // Recomputes the shared helper points for this shift before reading them.
        _shadowHelper.calculatePoints(dx, dy, true);
        Rectangle r = new Rectangle(_shadowHelper._first);
        r.add(_shadowHelper._second);
        r.add(_shadowHelper._secondLast);
        r.add(_shadowHelper._last);
        // Inner points count as shifted only in mode 1, where they move with the edge.
        for (int i = 1; i < _ctrlPoints.size() - 1; i++) {
            Point p = new Point(getCtrlPointAt(i));
            if (_shadowMoveMode == 1)
                p.translate(dx, dy);
            r.add(p);
        }
        r.grow(2, 2);
        return r;
    }

    // ----- painting -----

    public void paint(Graphics2D g2d, Prefs prefs) {
        paintContent(g2d, prefs, 0, 0, false);
        if (isSelected())
            paintHandles(g2d, prefs);
    }

    public void paintShadow(Graphics2D g2d, int dx, int dy, Prefs prefs) {
        paintContent(g2d, prefs, dx, dy, true);
    }

    /**
     * Paints the polyline; in shadow mode the moving part is shifted by (dx, dy) and drawn in the
     * shadow color.
     */
    public void paintContent(Graphics2D g2d, Prefs prefs, int dx, int dy, boolean shadowModeOn) {
        // The caller's stroke is put back at the end.
        Stroke oldStroke = g2d.getStroke();
        g2d.setStroke(getStroke());
        if (shadowModeOn)
            g2d.setColor(prefs.getShadowColor());
        else
            g2d.setColor(isLocked() ? prefs.getLockedFigForegroundColor() : prefs.getFigEdgeColor());
        _shadowHelper.calculatePoints(dx, dy, shadowModeOn);
        int size = getCtrlPointSize();
        // Inner segments are shifted only when the whole edge moves (mode 1).
        int idx = (shadowModeOn && _shadowMoveMode == 1) ? dx : 0;
        int idy = (shadowModeOn && _shadowMoveMode == 1) ? dy : 0;
        // With two points there is one segment, between the possibly shifted ends.
        if (size == 2) {
            drawLine(g2d, _shadowHelper._first, _shadowHelper._last);
        } else {
            drawLine(g2d, _shadowHelper._first, _shadowHelper._second);
            // Draws the segments between inner points 1 to size - 2. With three points there is
            // none; the two end segments meet at point 1.
            for (int i = 1; i < size - 2; i++)
                drawLine(g2d, getCtrlPointAt(i), getCtrlPointAt(i + 1), idx, idy);
            drawLine(g2d, _shadowHelper._secondLast, _shadowHelper._last);
        }
        g2d.setStroke(oldStroke);
    }

    protected void drawLine(Graphics2D g2d, Point begin, Point end) {
        g2d.drawLine(begin.x, begin.y, end.x, end.y);
    }

    protected void drawLine(Graphics2D g2d, Point begin, Point end, int dx, int dy) {
        g2d.drawLine(begin.x + dx, begin.y + dy, end.x + dx, end.y + dy);
    }

    /** Marks each control point with a handle. */
    protected void paintHandles(Graphics2D g2d, Prefs prefs) {
        int size = prefs.getHandleSize();
        g2d.setColor(prefs.getHandleColorFor(this));
        for (int i = 0; i < _ctrlPoints.size(); i++) {
            Point p = getCtrlPointAt(i);
            g2d.fillRect(p.x - size / 2, p.y - size / 2, size, size);
        }
    }

    // ----- state -----

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean selected) {
        _selected = selected;
    }

    public boolean isLocked() {
        return _locked;
    }

    public void setLocked(boolean locked) {
        _locked = locked;
    }

    /** An edge moves with its nodes only. */
    public boolean isMovable() {
        return false;
    }

    public JPopupMenu getPopupMenu(JGraph graph, boolean forOnlyOneFig) {
        return FigHelper.createPopupMenu(graph, getPopupMenuImportantActions(graph, forOnlyOneFig));
    }

    /**
     * Returns the actions (or menu items) shown first in the popup menu, before the standard
     * commands.
     */
    protected Iterator getPopupMenuImportantActions(JGraph graph, boolean forOnlyOneFig) {
        return Collections.EMPTY_LIST.iterator();
    }

    public boolean editProperties(JGraph graph) {
        return false;
    }

    public void cleanUp() {
    }
}
