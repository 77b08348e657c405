package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.AbstractNamed;

/**
 * Base of restrictions; a restriction that does not override {@link #isActive()} is active.
 */
public abstract class AbstractRestriction extends AbstractNamed implements IRestriction {

	/**
	 * There is no setter; a subclass overrides this to switch a restriction off.
	 */
	public boolean isActive() {
		return true;
	}
}
