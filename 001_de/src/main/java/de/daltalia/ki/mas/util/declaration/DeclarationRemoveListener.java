package de.daltalia.ki.mas.util.declaration;

import java.util.EventListener;

/**
 * Told when a declaration has been removed from the model.
 */
public interface DeclarationRemoveListener extends EventListener {

	/**
	 * Called once per removal, after the declaration is marked removed.
	 */
	public void declarationRemoved(IDeclaration declaration);
}
