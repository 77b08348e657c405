package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.util.rectangular.IRectangularMapModel;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * State named "Remove": a single left click removes the element under the cursor, that is the
 * last element added to the cell. Clicks on empty cells or outside the grid do nothing.
 */
public class RemoveRectangularMapPanelState
	extends de.daltalia.ki.gui.util.rectangular.AbstractRectangularMapPanelState
{
	public RemoveRectangularMapPanelState()
	{
		super();
	}
	public RemoveRectangularMapPanelState(JRectangularMap rectangularMap)
	{
		super(rectangularMap);
	}
	public String getName()
	{
		return "Remove";
	}
	protected void mouseSingleClicked(MouseEvent e)
	{
		final IRectangularMapModel model = getRectangularMap().getRectangularMapModel();
		if (model == null)
			return;
		final Point cell = convertMousePointToModelPoint(e.getPoint());
		if (cell.x < 0 || cell.y < 0 || cell.x >= model.getColsCount()
			|| cell.y >= model.getRowsCount())
			return;
		// Index count-1 is the element added last, so repeated clicks remove the elements in
		// reverse order of adding.
		final int count = model.getObjectCount(cell.x, cell.y);
		if (count > 0)
		{
			model.removeObjectAt(cell.x, cell.y, count - 1);
			// Only a click that removed something is consumed.
			e.consume();
		}
	}
}
