package talnovel.mcge.fig;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import talnovel.mcge.util.prefs.Prefs;

/**
 * Something drawn in a <code>JGraph</code>, in work space coordinates.
 */
public interface IFig {

    /** Paints the figure. */
    public void paint(Graphics2D g2d, Prefs prefs);

    /** Returns the smallest rectangle holding the figure. */
    public Rectangle getBounds();

    /** Returns the area to repaint when the figure changes (the bounds plus handles and the like). */
    public Rectangle getDamagedBounds(Prefs prefs);

    /** Returns the location of the figure. */
    public Point getLocation();

    /** Moves the figure so that its location becomes (x, y). */
    public void setLocation(int x, int y);

    /** Moves the figure by (dx, dy). */
    public void translate(int dx, int dy);
}
