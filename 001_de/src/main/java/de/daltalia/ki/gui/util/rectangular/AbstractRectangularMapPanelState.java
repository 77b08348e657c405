/*
 * Acts as a base mouse-handling state for a JRectangularMap, which installs it as a mouse listener
 * and hands it the map through setRectangularMap. Left-button clicks that are not yet consumed go
 * to overridable single- or double-click hooks. Right-button popup-trigger presses and releases go
 * to mousePopupClicked. Subclasses can turn a mouse position into a cell position through
 * convertMousePointToModelPoint, which relies on the map currently set. Every hook here is empty,
 * so a subclass only overrides the gestures it handles.
 */
package de.daltalia.ki.gui.util.rectangular;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public abstract class AbstractRectangularMapPanelState extends de.daltalia.ki.util.name.AbstractNamed
	implements
		de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
{
	public AbstractRectangularMapPanelState()
	{
		super();
	}
	public AbstractRectangularMapPanelState(JRectangularMap rectangularMap)
	{
		super();
		setRectangularMap(rectangularMap);
	}
	/**
	 * Converts a mouse point into the column and row of the cell under it.
	 */
	protected java.awt.Point convertMousePointToModelPoint(
		java.awt.Point aPoint)
	{
		// Either coordinate is -1 when the point lies outside the grid; for example, with 30-pixel
		// cells and a left inset of 5, x = 70 gives (70 - 5) / 30 = column 2.
		return new java.awt.Point(
			getRectangularMap().getColumnIndexAtX(aPoint.x),
			getRectangularMap().getRowIndexAtX(aPoint.y));
	}
	public javax.swing.Icon getIcon()
	{
		return null;
	}
	/**
	 * Starts as a new, unattached map, so getRectangularMap is not null before a map installs this
	 * state; JRectangularMap sets it back to null when it replaces this state.
	 */
	private JRectangularMap rectangularMap = new JRectangularMap();
	
	/**
	 * Getter of property rectangularMap
	 */
	public JRectangularMap getRectangularMap()
	{
		return rectangularMap;
	}
	public void mouseClicked(MouseEvent e)
	{
		// Consumed events and non-left buttons are ignored, and click counts of three or more
		// reach neither hook.
		if (!e.isConsumed() && SwingUtilities.isLeftMouseButton(e))
		{
			if (e.getClickCount() == 1)
			{
				mouseSingleClicked(e);
			}
			else if (e.getClickCount() == 2)
			{
				mouseDoubleClicked(e);
			}
		}
	}
	/**
	 * Empty hooks; subclasses override only the gestures they need.
	 */
	protected void mouseDoubleClicked(MouseEvent e)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}
	protected void mousePopupClicked(MouseEvent e)
	{
	}
	public void mousePressed(MouseEvent e)
	{
		// The popup trigger is reported on press on some platforms and on release on others, so
		// both methods test it.
		if (!e.isConsumed() && SwingUtilities.isRightMouseButton(e)
			&& e.isPopupTrigger())
		{
			mousePopupClicked(e);
		}
	}
	public void mouseReleased(MouseEvent e)
	{
		if (!e.isConsumed() && SwingUtilities.isRightMouseButton(e)
			&& e.isPopupTrigger())
		{
			mousePopupClicked(e);
		}
	}
	protected void mouseSingleClicked(MouseEvent e)
	{
	}
	/**
	 * Setter of property rectangularMap
	 */
	public void setRectangularMap(JRectangularMap rectangularMap)
	{
		this.rectangularMap = rectangularMap;
	}
}
