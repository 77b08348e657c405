package talnovel.mcge.fig;

import java.awt.Point;

/**
 * The figure of a node.
 */
public interface IFigNode extends IFigObject {

    public int getWidth();

    public int getHeight();

    /**
     * ModeReshape sets the bounds first and only then moves the ends of the node's edges onto the
     * new outline.
     */
    public void setBounds(int x, int y, int width, int height);

    /**
     * Returns the point where the line from the center of the figure, moved by (dx, dy), to
     * <code>p</code> leaves the outline of the figure (moved the same way).
     */
    public Point intersectWith(Point p, int dx, int dy);
}
