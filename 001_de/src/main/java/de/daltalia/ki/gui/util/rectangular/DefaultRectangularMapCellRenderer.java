/*
 * Paints each cell as the text "(count, row, column)", with square brackets when the cell is
 * selected. The font is scaled to a quarter of the cell width, and the text is centred vertically
 * and left-aligned. Because the component method returns null, JRectangularMap.paintCell always
 * takes the direct graphics path with this renderer.
 */
package de.daltalia.ki.gui.util.rectangular;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * A default implementation of IRectangularMapCellRenderer which paints a string
 * containing the object count and the position of a cell to the graphics
 * context.
 */
public class DefaultRectangularMapCellRenderer
	implements
		IRectangularMapCellRenderer
{
	public DefaultRectangularMapCellRenderer()
	{
	}
	public Component getRectangularMapCellRendererComponent(
		JRectangularMap jRectangularMap, Iterator objectsAt, boolean isSelected,
		boolean hasFocus, int currentColumn, int currentRow)
	{
		// Returning null tells the map to call renderCellInGraphics instead.
		return null;
	}
	/**
	 * @see IRectangularMapCellRenderer#renderCellInGraphics(JRectangularMap,
	 *      Rectangle, Graphics2D, boolean, boolean, int, int)
	 */
	public void renderCellInGraphics(JRectangularMap jRectangularMap,
		Rectangle rect, Graphics2D g2d, boolean isSelected, boolean hasFocus,
		int currentColumn, int currentRow)
	{
		final Font currFont = g2d.getFont();
		// For a 30-pixel cell width this gives a 7.5-point font. The derived font stays set on
		// g2d, so later cells of the same width skip deriving a new one.
		final float fontSize = jRectangularMap.getRectangleWidth() * 0.25f;
		if (currFont.getSize2D() != fontSize)
		{
			Font newFont = currFont.deriveFont(fontSize);
			g2d.setFont(newFont);
		}
		// For example, 2 objects at row 1, column 3 in the selected cell give "[2, 1, 3]"; note
		// the row comes before the column.
		String text =
			new StringBuffer().append(isSelected ? "[" : "(").append(
				jRectangularMap.getRectangularMapModel().getObjectCount(
					currentColumn, currentRow)).append(", ").append(currentRow)
				.append(", ").append(currentColumn).append(isSelected ? "]" : ")")
				.toString();
		final int ascent = g2d.getFontMetrics().getAscent();
		final int height = g2d.getFontMetrics().getHeight();
		// The baseline is the top plus half the spare height plus the ascent; for example, rect.y
		// 10, rect.height 29, font height 10 and ascent 8 give 10 + 9.5 + 8 = 27.5. Clipping to
		// the cell is left to the caller.
		g2d.drawString(text, rect.x, rect.y + (rect.height - height) * 0.5f
			+ ascent);
	}
}
