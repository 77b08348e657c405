/*
 * Supplies a concrete state named "Add" with a 24-pixel user icon; it adds no mouse behaviour and
 * keeps every inherited empty hook.
 */
package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.gui.util.SwingMoreUtilities;

import javax.swing.Icon;

public class AddRectangularMapPanelState
	extends de.daltalia.ki.gui.util.rectangular.AbstractRectangularMapPanelState
{
	public AddRectangularMapPanelState()
	{
		super();
	}
	public AddRectangularMapPanelState(JRectangularMap rectangularMap)
	{
		super(rectangularMap);
	}
	public Icon getIcon()
	{
		return SwingMoreUtilities.getJavaSunIcon(24,
			"User24.gif");
	}
	public String getName()
	{
		return "Add";
	}
}
