package de.daltalia.ki.gui.util.rectangular;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * Renders single cells of a JRectangularMap, either through a component or by painting directly.
 */
public interface IRectangularMapCellRenderer
{
	/**
	 * Returns a component which renders the given cell, or <code>null</code>
	 * to let renderCellInGraphics paint the cell.
	 */
	public Component getRectangularMapCellRendererComponent(
		JRectangularMap jRectangularMap, Iterator objectsAt, boolean isSelected,
		boolean hasFocus, int currentColumn, int currentRow);
	/**
	 * Paints the given cell directly into the graphics context.
	 *
	 * @param r
	 *           The rectangle to which this method must be capable to draw
	 *           itself.
	 */
	public void renderCellInGraphics(JRectangularMap jRectangularMap,
		Rectangle r, Graphics2D g2d, boolean isSelected, boolean hasFocus,
		int currentColumn, int currentRow);
}
