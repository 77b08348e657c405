package de.daltalia.ki.mas.util.declaration;

import java.io.Serializable;

/**
 * Vetoes every removal as long as it is registered at a declaration.
 */
public final class NeverRemoveVetoListener implements RemoveVetoListener, Serializable {

	/**
	 * Who put the veto.
	 */
	private final Object _source;

	/**
	 * @param source who puts the veto
	 */
	public NeverRemoveVetoListener(Object source) {
		_source = source;
	}

	public Object getSource() {
		return _source;
	}

	public boolean vetoRemove(IDeclaration declaration) {
		// The declaration is not looked at. Only taking this listener off the declaration lifts
		// the veto.
		return true;
	}
}
