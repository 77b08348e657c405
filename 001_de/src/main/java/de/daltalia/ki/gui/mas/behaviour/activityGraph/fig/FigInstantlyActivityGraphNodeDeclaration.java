package de.daltalia.ki.gui.mas.behaviour.activityGraph.fig;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import talnovel.mcge.fig.FigNodePolygon;
import talnovel.mcge.util.prefs.Prefs;

/**
 * The figure of a node of an activity graph: its outline, its name as caption with the icon
 * telling whether it is done instantly, and a line below the caption.
 */
public class FigInstantlyActivityGraphNodeDeclaration extends FigNodePolygon {

	private static final int WIDTH = 110;

	private static final int HEIGHT = 50;

	/**
	 * The declaration of the figure under construction: the subclasses are built with the
	 * constructor without arguments, which takes the declaration from here.
	 */
	private static final ThreadLocal _declarationUnderConstruction = new ThreadLocal();

	/**
	 * Creates the figure of the declaration, an instance of the given figure class (this class or
	 * a subclass with a constructor without arguments), at (x, y).
	 */
	public static FigInstantlyActivityGraphNodeDeclaration create(Class figClass, IActivityGraphNodeDeclaration declaration, int x,
			int y) {
		// The declaration goes through a thread local because the figure class is built with its
		// no-argument constructor, and that constructor must hand the declaration to super before
		// any subclass code runs.
		_declarationUnderConstruction.set(declaration);
		try {
			FigInstantlyActivityGraphNodeDeclaration fig = (FigInstantlyActivityGraphNodeDeclaration) figClass.newInstance();
			// The constructor placed the figure at (0, 0); here it gets its real place and the
			// fixed size of 110 by 50.
			fig.setBounds(x, y, WIDTH, HEIGHT);
			return fig;
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(figClass.getName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(figClass.getName(), e);
		} finally {
			// This runs even when instantiation fails, so a later figure built on this thread
			// never picks up an old declaration.
			_declarationUnderConstruction.set(null);
		}
	}

	/**
	 * Shows the declaration given to <code>create</code>.
	 */
	protected FigInstantlyActivityGraphNodeDeclaration() {
		// This only makes sense inside create. Called any other way, the thread local holds
		// nothing for this thread and super gets null.
		super((IActivityGraphNodeDeclaration) _declarationUnderConstruction.get(), 0, 0, WIDTH, HEIGHT);
	}

	/**
	 * @return the declaration painted by this figure
	 */
	protected IActivityGraphNodeDeclaration getActivityDeclaration() {
		return (IActivityGraphNodeDeclaration) getNetObject();
	}

	public String getName() {
		return getActivityDeclaration().getName();
	}

	protected void paintContent(Graphics2D g2d, Prefs prefs) {
		paintSymbol(g2d, prefs);
		// The foreground color of this figure is set after the symbol, because paintSymbol leaves
		// the general foreground color behind.
		g2d.setColor(prefs.getFigForegroundColorFor(this));
		paintTitle(g2d, calculateInteriorPaintRect());
	}

	/**
	 * Paints the outline, filled with the background color.
	 */
	protected void paintSymbol(Graphics2D g2d, Prefs prefs) {
		g2d.setColor(getBackgroundColor(prefs));
		g2d.fillPolygon(getPolygon());
		g2d.setColor(prefs.getFigForegroundColor());
		g2d.drawPolygon(getPolygon());
	}

	/**
	 * @return the inside of the figure that text may use
	 */
	protected Rectangle calculateInteriorPaintRect() {
		Rectangle r = getBounds();
		// For example, bounds (x, y, 110, 50) give the interior (x+3, y+2, 104, 46).
		r.grow(-3, -2);
		return r;
	}

	/**
	 * Paints the caption, the instantly icon and the line below the caption.
	 *
	 * @return the remaining interior rectangle below the title
	 */
	protected Rectangle paintTitle(Graphics2D g2d, Rectangle interiorPaintRect) {
		String caption = getName();
		FontMetrics fm = g2d.getFontMetrics();
		Rectangle rectForString = calculateRectForStringTopLocation(g2d, fm, caption, interiorPaintRect);
		// The caption rectangle is narrowed before centering, so the caption is centered in the
		// space left of the icon and not under it.
		FigInstantlyIconHelper.setDrawInstantlyIconBounds(g2d, rectForString);
		drawStringInRectCentered(g2d, rectForString, fm, caption);
		// Instantly wins over the kind: kind 0 is used even for an activity graph. Kind 2 is used
		// for an activity graph that is not instantly, and 1 for every other node. The icon's
		// right edge is the interior's right edge.
		FigInstantlyIconHelper.drawInstantlyIcon(g2d, interiorPaintRect.x + interiorPaintRect.width, interiorPaintRect.y,
				getActivityDeclaration().isInstantly() ? 0 : (getActivityDeclaration() instanceof IActivityGraphDeclaration) ? 2 : 1);
		drawLine(g2d, rectForString);
		// The remaining rectangle starts one pixel below the line. For example, a caption height
		// of 17 moves y down by 18 and shrinks the height by 18.
		interiorPaintRect.y = interiorPaintRect.y + 1 + rectForString.height;
		interiorPaintRect.height = interiorPaintRect.height - 1 - rectForString.height;
		return interiorPaintRect;
	}

	/**
	 * @return the rectangle of one text line at the top of the interior rectangle
	 */
	protected Rectangle calculateRectForStringTopLocation(Graphics2D g2d, FontMetrics fm, String str, Rectangle interiorPaintRect) {
		// The rectangle is one text line plus 2 pixels, capped at the interior height so it never
		// reaches below the figure.
		return new Rectangle(interiorPaintRect.x, interiorPaintRect.y, interiorPaintRect.width,
				Math.min(fm.getHeight() + 2, interiorPaintRect.height));
	}

	/**
	 * Draws the line below the caption across the figure.
	 */
	protected void drawLine(Graphics2D g2d, Rectangle rectForString) {
		int lineY = rectForString.y + rectForString.height;
		// The line spans the whole figure width, not only the interior.
		g2d.drawLine(getX(), lineY, getX() + getWidth(), lineY);
	}
}
