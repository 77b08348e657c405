package de.daltalia.ki.util;

/**
 * An object that holds references to others (listeners, children, delegates) and has to release
 * them when it is no longer used. Call {@link #remove()} every time such an object is dropped.
 */
public interface IRemoveable {

	/**
	 * Releases all references this object registered at others, e.g. its listeners and children.
	 */
	public void remove();
}
