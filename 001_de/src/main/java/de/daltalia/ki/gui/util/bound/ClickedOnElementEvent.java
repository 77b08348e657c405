package de.daltalia.ki.gui.util.bound;

import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * Event of a click on an element of a list; it carries the mouse event of the click.
 */
public class ClickedOnElementEvent extends EventObject
{
	/**
	 * The mouse event gives the position, click count and modifiers of the click; the source is
	 * the clicked list.
	 */
	private final MouseEvent _mouseEvent;

	/**
	 * @param source the list that was clicked
	 * @param mouseEvent the mouse event of the click
	 */
	public ClickedOnElementEvent(Object source, MouseEvent mouseEvent)
	{
		super(source);
		_mouseEvent = mouseEvent;
	}

	public MouseEvent getMouseEvent()
	{
		return _mouseEvent;
	}
}
