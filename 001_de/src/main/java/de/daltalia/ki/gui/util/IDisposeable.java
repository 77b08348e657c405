/*
 * Contract for components that can be disposed and report whether they were.
 */
package de.daltalia.ki.gui.util;

public interface IDisposeable
{
	public abstract void dispose ();
	
	public abstract boolean isDisposed ();

}
