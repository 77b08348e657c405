package talnovel.mcge.fig;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

import talnovel.mcge.net.INetNode;
import talnovel.mcge.util.prefs.Prefs;

/**
 * Node figure drawn as a polygon (a rectangle unless <code>updatePolygon</code> is
 * overridden), with its name written in the middle.
 */
public class FigNodePolygon extends AbstractFigNode {

    protected Polygon _polygon;

    public FigNodePolygon(INetNode netNode) {
        super(netNode);
        // The super constructor does not call boundsChanged, so the polygon is built here.
        updatePolygon();
    }

    public FigNodePolygon(INetNode netNode, int x, int y, int width, int height) {
        super(netNode, x, y, width, height);
        updatePolygon();
    }

    public Polygon getPolygon() {
        return _polygon;
    }

    public void setPolygon(Polygon polygon) {
        _polygon = polygon;
    }

    /** Sets the polygon from the bounds of the figure; the rectangle here. */
    protected void updatePolygon() {
        // Built in work space coordinates and rebuilt by boundsChanged on each change of bounds. A
        // polygon given to setPolygon lasts only until then.
        setPolygon(new Polygon(
            new int[] {getX(), getX() + getWidth(), getX() + getWidth(), getX()},
            new int[] {getY(), getY(), getY() + getHeight(), getY() + getHeight()}, 4));
    }

    protected void boundsChanged() {
        updatePolygon();
    }

    protected Shape getOutline() {
        return getPolygon();
    }

    public boolean hit(Point p, Prefs prefs) {
        // The outline itself counts as a hit, not only the inside of the polygon.
        Rectangle r = getBounds();
        // A 3 by 3 square around the point: a point within about a pixel of the outline hits.
        // intersects also counts the inside.
        Rectangle near = new Rectangle(p.x + r.x - 1, p.y + r.y - 1, 3, 3);
        return getPolygon().intersects(near);
    }

    public Point intersectWith(Point p, int dx, int dy) {
        double cx = getX() + dx + getWidth() / 2.0;
        double cy = getY() + dy + getHeight() / 2.0;
        double vx = p.x - cx;
        double vy = p.y - cy;
        if (vx == 0 && vy == 0)
            return new Point((int) Math.round(cx), (int) Math.round(cy));
        // Of the crossings of the line center-p with the sides, the last one before p is taken,
        // or the first one beyond p when p lies inside.
        double best = -1;
        double beyond = Double.MAX_VALUE;
        Polygon poly = getPolygon();
        // The ray toward p is center c plus t times v. Each side is a plus s times e, for s from 0
        // to 1.
        for (int i = 0; i < poly.npoints; i++) {
            double ax = poly.xpoints[i] + dx;
            double ay = poly.ypoints[i] + dy;
            double bx = poly.xpoints[(i + 1) % poly.npoints] + dx;
            double by = poly.ypoints[(i + 1) % poly.npoints] + dy;
            double ex = bx - ax;
            double ey = by - ay;
            double den = vx * ey - vy * ex;
            // A parallel side has no single crossing.
            if (den == 0)
                continue;
            double t = ((ax - cx) * ey - (ay - cy) * ex) / den;
            double s = ((ax - cx) * vy - (ay - cy) * vx) / den;
            if (s < 0 || s > 1 || t < 0)
                continue;
            // A t up to 1 lies between the center and p. For box (0, 0, 80, 40) and p (140, 20),
            // the right side is met at t = 0.4, giving (80, 20). A p of (60, 20) inside meets it
            // at t = 2.
            if (t <= 1)
                best = Math.max(best, t);
            else
                beyond = Math.min(beyond, t);
        }
        if (best < 0) {
            // When no side is crossed at all, as with a degenerate polygon, the box of the bounds
            // is used.
            if (beyond == Double.MAX_VALUE)
                return super.intersectWith(p, dx, dy);
            best = beyond;
        }
        return new Point((int) Math.round(cx + vx * best), (int) Math.round(cy + vy * best));
    }

    /** The text written in the figure, or null for none. */
    public String getName() {
        return null;
    }

    protected void paintContent(Graphics2D g2d, Prefs prefs) {
        g2d.setColor(getBackgroundColor(prefs));
        g2d.fillPolygon(getPolygon());
        g2d.setColor(prefs.getFigForegroundColorFor(this));
        g2d.drawPolygon(getPolygon());
        String name = getName();
        if (name != null) {
            Rectangle r = getBounds();
            // Keeps the text 2 pixels off the outline on every side.
            r.grow(-2, -2);
            drawStringInRectCentered(g2d, r, g2d.getFontMetrics(), name);
        }
    }

    /** Writes the string, trimmed to the width of the rectangle, in the middle of it. */
    protected void drawStringInRectCentered(Graphics2D g2d, Rectangle rect, FontMetrics fm, String str) {
        String text = trimToFit(str, rect.width, fm, "...");
        int x = rect.x + (rect.width - fm.stringWidth(text)) / 2;
        // Places the baseline so the line is centered: top 2, height 36, font height 15 and ascent
        // 12 give 2 + 10 + 12 = 24.
        int y = rect.y + (rect.height - fm.getHeight()) / 2 + fm.getAscent();
        g2d.drawString(text, x, y);
    }

    /**
     * Shortens the string so that it fits in <code>maxWidth</code> pixels, ending it with
     * <code>ellipsis</code> when something was cut off. The result is empty when not even
     * the ellipsis fits.
     */
    public static String trimToFit(String str, int maxWidth, FontMetrics fm, String ellipsis) {
        if (fm.stringWidth(str) <= maxWidth)
            return str;
        // Drops one character at a time from the end; the last try is the ellipsis alone.
        for (int len = str.length() - 1; len >= 0; len--) {
            String s = str.substring(0, len) + ellipsis;
            if (fm.stringWidth(s) <= maxWidth)
                return s;
        }
        return "";
    }
}
