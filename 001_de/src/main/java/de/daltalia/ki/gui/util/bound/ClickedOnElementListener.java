package de.daltalia.ki.gui.util.bound;

import java.util.EventListener;

/**
 * Listener for double-clicks and popup clicks on the elements of a list.
 */
public interface ClickedOnElementListener extends EventListener
{
	/**
	 * Called when an element was double-clicked with the left mouse button.
	 */
	public void doubleClick(ClickedOnElementEvent event);

	/**
	 * Called when the popup trigger was clicked over the list.
	 */
	public void popupClick(ClickedOnElementEvent event);
}
