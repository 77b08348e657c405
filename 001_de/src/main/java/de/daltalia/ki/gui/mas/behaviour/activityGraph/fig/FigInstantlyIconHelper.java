package de.daltalia.ki.gui.mas.behaviour.activityGraph.fig;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws the small icon in the upper right corner of an activity: a flash for activities that are
 * done instantly, a clock for those taking a step, two nested boxes for activity graphs.
 */
public final class FigInstantlyIconHelper {

	/** Width and height of the icon. */
	public static final int ICON_SIZE = 9;

	private FigInstantlyIconHelper() {
	}

	/**
	 * Narrows the rectangle of the caption so that the icon fits right of it.
	 */
	public static void setDrawInstantlyIconBounds(Graphics2D g2d, Rectangle rectForString) {
		// This keeps a 2-pixel gap to the icon, and the width never goes negative. For example,
		// 104 becomes 104 - 9 - 2 = 93.
		rectForString.width = Math.max(0, rectForString.width - ICON_SIZE - 2);
	}

	/**
	 * @param right the right edge of the icon
	 * @param top the upper edge of the icon
	 * @param kind 0: instantly, 1: taking a step, 2: activity graph
	 */
	public static void drawInstantlyIcon(Graphics2D g2d, int right, int top, int kind) {
		// The icon box ends one pixel left of right. For example, right = 107 gives x = 97, and
		// drawRect(x, y, 8, 8) covers 97 to 105.
		int x = right - ICON_SIZE - 1;
		int y = top + 1;
		// Any kind other than 0 and 2 draws the clock.
		if (kind == 0) {
			int[] xs = { x + 6, x + 2, x + 5, x + 3, x + 8, x + 5 };
			int[] ys = { y, y + 5, y + 5, y + ICON_SIZE, y + 3, y + 3 };
			g2d.drawPolyline(xs, ys, xs.length);
		} else if (kind == 2) {
			g2d.drawRect(x, y, ICON_SIZE - 1, ICON_SIZE - 1);
			g2d.drawRect(x + 2, y + 2, ICON_SIZE - 5, ICON_SIZE - 5);
		} else {
			g2d.drawOval(x, y, ICON_SIZE - 1, ICON_SIZE - 1);
			int cx = x + ICON_SIZE / 2;
			int cy = y + ICON_SIZE / 2;
			g2d.drawLine(cx, cy, cx, y + 2);
			g2d.drawLine(cx, cy, x + ICON_SIZE - 3, cy);
		}
	}
}
