package de.daltalia.ki.mas.util.declaration;

import java.util.EventListener;

/**
 * Told when declarations are added to or removed from an {@link IDeclarationList}. Moving a
 * declaration inside the list is neither.
 */
public interface DeclarationListListener extends EventListener {

	public void declarationAdded(DeclarationListEvent event);

	/**
	 * When a declaration is replaced by set, declarationRemoved comes first, then
	 * declarationAdded.
	 */
	public void declarationRemoved(DeclarationListEvent event);
}
