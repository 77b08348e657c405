package talnovel.mcge.fig;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * The figure of an edge: a polyline of control points whose first and last points lie on
 * the outlines of the figures of the begin and end node.
 */
public interface IFigEdge extends IFigObject {

    /**
     * Index 0 lies on the begin node outline and the last index on the end node outline.
     */
    public Point getCtrlPointAt(int index);

    public int getCtrlPointSize();

    /** Returns the control points, first to last. */
    public Iterator getCtrlPoints();

    /** Replaces the control points by copies of the given points. */
    public void setCtrlPoints(Iterator points);

    public void setCtrlPointAt(int index, Point point);

    /**
     * The point now at index and all after it move up by one.
     */
    public void insertCtrlPointAt(int index, Point point);

    /**
     * In AbstractFigEdge the ends are not placed again here; updateEndsLocation does that.
     */
    public void removeCtrlPointAt(int index);

    /** The largest number of control points, ends included, this edge may have. */
    public int getMaxAllowedCtrlPoints();

    /** Removes the given inner control point if the edge does not bend there. */
    public void tryToRemoveTheCurrentCtrlPoint(Point ctrlPoint);

    /** Puts the first and last control point back on the outlines of the node figures. */
    public void updateEndsLocation();

    /**
     * Starts a move of the edge with its nodes.
     * @param mode 1 when the whole edge moves, 2 when only its begin node moves, 3 when only its
     *        end node moves.
     */
    public void beginShadowMoveMode(int mode);

    /** Ends the move started by <code>beginShadowMoveMode</code>, the nodes having moved by (dx, dy). */
    public void endShadowMoveMode(int dx, int dy);

    /** Returns the bounds the edge has while its moving part is moved by (dx, dy). */
    public Rectangle getShadowBounds(int dx, int dy);
}
