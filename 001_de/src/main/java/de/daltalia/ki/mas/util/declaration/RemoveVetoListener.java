package de.daltalia.ki.mas.util.declaration;

import java.util.EventListener;

/**
 * Asked before a declaration is removed; one veto keeps the declaration.
 */
public interface RemoveVetoListener extends EventListener {

	/**
	 * @param declaration the declaration about to be removed
	 * @return true to keep the declaration
	 */
	public boolean vetoRemove(IDeclaration declaration);
}
