package de.daltalia.ki.mas.model.tree;

import de.daltalia.ki.mas.util.declaration.IDeclaration;

import javax.swing.tree.TreeModel;

/**
 * The tree of a model that the editor shows: the model's lists and declarations, each declaration
 * with the parts it is made of (variables, behaviour, function calls, ...).
 */
public interface ISeSAmDeclarationTreeModel extends TreeModel {

	/**
	 * @return the user object of the parent node of the first node showing the declaration, or
	 *         null if the tree does not show it
	 */
	public Object getUserObjectParentOf(IDeclaration declaration);

	/**
	 * Builds the whole tree again.
	 */
	public void reload();

	/**
	 * Builds the children of the nodes showing the object again.
	 */
	public void reloadNode(Object userObject);
}
