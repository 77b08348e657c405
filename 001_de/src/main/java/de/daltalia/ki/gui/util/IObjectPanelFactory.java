package de.daltalia.ki.gui.util;

public interface IObjectPanelFactory
{
	/**
	 * Creates an object panel for the given object. 
	 * @param object The object the created object panel will get set as editing object.
	 * @return An object panel for the given object.
	 */
	public JDisposeablePanel createObjectPanel(Object object);
	
	/**
	 * Used as a display title for the given object, next to the panel built for it.
	 */
	public String getObjectTitle(Object object);
	
}
