/*
 * Keeps the active flag that ISelector declares, starting true, and leaves selection, reset and
 * cloning to subclasses.
 */
package de.daltalia.ki.schedul.representation.selector;

import de.daltalia.ki.util.name.AbstractNamed;

/**
 * Base of selectors, holding the active flag.
 */
public abstract class AbstractSelector extends AbstractNamed implements ISelector {

	private boolean _active = true;

	public boolean isActive() {
		return _active;
	}

	public void setActive(boolean active) {
		_active = active;
	}
}
