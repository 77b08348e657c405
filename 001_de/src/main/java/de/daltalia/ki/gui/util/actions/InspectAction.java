/*
 * An action labelled "Inspect" that, when run, passes the object given at construction to
 * Utils.inspect, using one shared icon held in INSPECT_ICON.
 */
package de.daltalia.ki.gui.util.actions;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.util.Utils;

import javax.swing.Icon;

public class InspectAction extends AbstractBoundAction
{
	
	public static final Icon INSPECT_ICON = SwingMoreUtilities.getJavaSunIcon (16, "general/Zoom16.gif");

	
	private final Object _object;

	public InspectAction (Object object)
	{
		super ("Inspect", INSPECT_ICON);
		_object = object;
	}
	
	public void doit ()
	{
		Utils.inspect (_object);
	}

}
