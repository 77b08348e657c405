package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.AbstractNamed;

/**
 * Base of proposals, holding the active flag.
 */
public abstract class AbstractProposal extends AbstractNamed implements IProposal {

	/**
	 * A proposal is active until setActive(false) is called.
	 */
	private boolean _active = true;

	public boolean isActive() {
		return _active;
	}

	public void setActive(boolean active) {
		_active = active;
	}
}
