package de.daltalia.ki.gui.mas.util.declaration.action;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.list.IMutableListModel;

/**
 * Takes a declaration out of its list and removes it, so that the other lists holding it lose
 * it too.
 */
public class RemoveMutableListModelAction extends AbstractBoundAction {

	private final IDeclaration _declaration;

	private final IMutableListModel _mutableListModel;

	public RemoveMutableListModelAction(IDeclaration declaration, IMutableListModel mutableListModel) {
		super("Remove", SwingMoreUtilities.getJavaSunIcon(16, "general/Remove16.gif"));
		_declaration = declaration;
		_mutableListModel = mutableListModel;
	}

	public void doit() {
		// This list is updated first, then the declaration's own remove runs, which the class
		// documentation relies on to reach the other lists.
		_mutableListModel.remove(_declaration);
		_declaration.remove();
	}
}
