package de.daltalia.ki.gui.util.rectangular;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * State named "Select": a single left click selects the cell under the cursor.
 */
public class SelectRectangularMapPanelState
	extends de.daltalia.ki.gui.util.rectangular.AbstractRectangularMapPanelState
{
	public SelectRectangularMapPanelState()
	{
		super();
	}
	public SelectRectangularMapPanelState(JRectangularMap rectangularMap)
	{
		super(rectangularMap);
	}
	public String getName()
	{
		return "Select";
	}
	/**
	 * JRectangularMap.setSelectedPoint ignores points outside the grid.
	 */
	protected void mouseSingleClicked(MouseEvent e)
	{
		// The cell may lie outside the grid.
		final Point cell = convertMousePointToModelPoint(e.getPoint());
		getRectangularMap().setSelectedPoint(cell);
		// The click is consumed in every case, even outside the grid.
		e.consume();
	}
}
