/*
 * An action that copies one declaration through its copy method and inserts the copy directly
 * after the original in the given list. Documentable copies get the name "Copy of " followed by
 * the original's name; other copies keep whatever name the copy carries.
 */
package de.daltalia.ki.gui.mas.util.declaration.action;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.util.list.IMutableListModel;

import java.util.HashMap;

/**
 * Puts a copy of an object instance declaration right after it into its list; the copy is named
 * "Copy of ...".
 */
public class CopyObjectInstanceDeclarationAction extends AbstractBoundAction {

	private final IDeclaration _declaration;

	private final IMutableListModel _mutableListModel;

	public CopyObjectInstanceDeclarationAction(IDeclaration declaration, IMutableListModel mutableListModel) {
		super("Copy", SwingMoreUtilities.getJavaSunIcon(16, "general/Copy16.gif"));
		_declaration = declaration;
		_mutableListModel = mutableListModel;
	}

	public void doit() {
		// A new empty map is passed for each copy.
		IDeclaration copy = (IDeclaration) _declaration.copy(new HashMap());
		if (copy instanceof IDocumentableDeclaration) {
			((IDocumentableDeclaration) copy).setName("Copy of " + _declaration.getName());
		}
		// The copy goes one place after the original: an original at index 2 puts the copy at
		// index 3, and the later entries move back by one.
		_mutableListModel.add(_mutableListModel.indexOf(_declaration) + 1, copy);
	}
}
