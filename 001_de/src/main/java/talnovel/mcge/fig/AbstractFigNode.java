package talnovel.mcge.fig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetObject;
import talnovel.mcge.util.prefs.Prefs;

/**
 * Base of the node figures: a box at a location, with eight handles shown when selected.
 * The handles are numbered clockwise from the top left corner: 0 top left, 1 top, 2 top
 * right, 3 right, 4 bottom right, 5 bottom, 6 bottom left, 7 left.
 */
public abstract class AbstractFigNode implements IFigNode {

    protected final INetNode _netNode;
    protected int _x;
    protected int _y;
    protected int _width;
    protected int _height;
    /** The background color of this figure, or null for the one of the preferences. */
    protected Color _backgroundColor = null;
    protected boolean _selected = false;
    protected boolean _locked = false;

    /**
     * Default box: 80 by 40 at (0, 0).
     */
    protected AbstractFigNode(INetNode netNode) {
        this(netNode, 0, 0, 80, 40);
    }

    /**
     * boundsChanged is not called here. A subclass builds what depends on the bounds in its own
     * constructor, as FigNodePolygon does.
     */
    protected AbstractFigNode(INetNode netNode, int x, int y, int width, int height) {
        _netNode = netNode;
        _x = x;
        _y = y;
        _width = width;
        _height = height;
    }

    public INetObject getNetObject() {
        return _netNode;
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public Rectangle getBounds() {
        return new Rectangle(_x, _y, _width, _height);
    }

    public Point getLocation() {
        return new Point(_x, _y);
    }

    public void setBounds(int x, int y, int width, int height) {
        _x = x;
        _y = y;
        _width = width;
        _height = height;
        // setLocation and translate also come through here, so boundsChanged sees every change of
        // bounds.
        boundsChanged();
    }

    public void setLocation(int x, int y) {
        setBounds(x, y, _width, _height);
    }

    public void translate(int dx, int dy) {
        setBounds(_x + dx, _y + dy, _width, _height);
    }

    /** Called whenever the location or the size has changed. */
    protected void boundsChanged() {
    }

    public Rectangle getDamagedBounds(Prefs prefs) {
        Rectangle r = getBounds();
        // Adds one pixel beyond the handles, which reach size / 2 outside the bounds. Handle size
        // 6 grows the box by 7.
        int grow = prefs.getHandleSize() + 1;
        r.grow(grow, grow);
        return r;
    }

    /** Returns the outline of the figure, used for the shadow and the hit test. */
    protected Shape getOutline() {
        return getBounds();
    }

    public boolean hit(Point p, Prefs prefs) {
        Rectangle r = getBounds();
        // p is relative to the location; adding the location gives work space coordinates.
        return getOutline().contains(p.x + r.x, p.y + r.y);
    }

    public Point intersectWith(Point p, int dx, int dy) {
        double cx = _x + dx + _width / 2.0;
        double cy = _y + dy + _height / 2.0;
        double vx = p.x - cx;
        double vy = p.y - cy;
        // A p at the center gives no direction, so the center is returned.
        if (vx == 0 && vy == 0)
            return new Point((int) Math.round(cx), (int) Math.round(cy));
        // A zero component never limits t.
        double tx = (vx == 0) ? Double.MAX_VALUE : (_width / 2.0) / Math.abs(vx);
        double ty = (vy == 0) ? Double.MAX_VALUE : (_height / 2.0) / Math.abs(vy);
        // The smaller factor reaches the nearer side. For box (0, 0, 80, 40) and p (140, 20), t =
        // 40 / 100 = 0.4, giving (80, 20). A p inside the box gives t above 1 and is pushed out to
        // the border.
        double t = Math.min(tx, ty);
        return new Point((int) Math.round(cx + vx * t), (int) Math.round(cy + vy * t));
    }

    public Color getBackgroundColor() {
        return _backgroundColor;
    }

    public void setBackgroundColor(Color color) {
        _backgroundColor = color;
    }

    /** The color to fill the figure with: the locked color for a locked figure. */
    public Color getBackgroundColor(Prefs prefs) {
        // A locked figure always takes the color of the preferences and ignores its own.
        if (isLocked() || _backgroundColor == null)
            return prefs.getFigBackgroundColorFor(this);
        return _backgroundColor;
    }

    public void paint(Graphics2D g2d, Prefs prefs) {
        paintContent(g2d, prefs);
        if (isSelected())
            paintHandles(g2d, prefs);
    }

    /** Paints the figure itself, without handles. */
    protected abstract void paintContent(Graphics2D g2d, Prefs prefs);

    public void paintShadow(Graphics2D g2d, int dx, int dy, Prefs prefs) {
        g2d.translate(dx, dy);
        g2d.setColor(prefs.getShadowColor());
        g2d.draw(getOutline());
        // Undoes the shift, so the caller's g2d is left as it was.
        g2d.translate(-dx, -dy);
    }

    /** Returns the rectangle of a handle (0 to 7). */
    public Rectangle getHandleBounds(int handle, Prefs prefs) {
        int size = prefs.getHandleSize();
        // xs and ys hold left, middle, right and top, middle, bottom. pos picks one pair for each
        // handle number, in clockwise order.
        int[] xs = {_x, _x + _width / 2, _x + _width};
        int[] ys = {_y, _y + _height / 2, _y + _height};
        int[][] pos = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {0, 1}};
        // Handle 4 of a box at (10, 20) sized 80 by 40, with handle size 6, is (87, 57, 6, 6). A
        // handle outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return new Rectangle(xs[pos[handle][0]] - size / 2, ys[pos[handle][1]] - size / 2, size, size);
    }

    /** Returns the handle (0 to 7) at the point of the work space, or -1 if there is none. */
    public int getHandleAt(Point p, Prefs prefs) {
        // p is in work space coordinates here, unlike in hit. Where the handles of a small figure
        // overlap, the lowest number wins.
        for (int i = 0; i < 8; i++) {
            Rectangle r = getHandleBounds(i, prefs);
            // Gives one pixel of slack around each handle.
            r.grow(1, 1);
            if (r.contains(p))
                return i;
        }
        return -1;
    }

    protected void paintHandles(Graphics2D g2d, Prefs prefs) {
        g2d.setColor(prefs.getHandleColorFor(this));
        for (int i = 0; i < 8; i++) {
            Rectangle r = getHandleBounds(i, prefs);
            g2d.fillRect(r.x, r.y, r.width, r.height);
        }
    }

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

    public boolean isMovable() {
        return true;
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
