package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.list.IMutableListModel;

/**
 * A list of declarations. A declaration that is removed from the model ({@link IDeclaration#remove()})
 * leaves every list holding it; taking a declaration out of a list only detaches it.
 */
public interface IDeclarationList extends IMutableListModel {

	/**
	 * These listeners belong to the list itself, apart from the listeners kept by each declaration
	 * it holds.
	 */
	public void addDeclarationListListener(DeclarationListListener listener);

	public void removeDeclarationListListener(DeclarationListListener listener);
}
