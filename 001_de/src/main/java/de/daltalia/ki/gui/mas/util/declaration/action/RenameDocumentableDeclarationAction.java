package de.daltalia.ki.gui.mas.util.declaration.action;

import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

import java.awt.Container;

import javax.swing.JOptionPane;

/**
 * Asks for a new name of a declaration and sets it; an empty answer or Cancel keeps the name.
 */
public class RenameDocumentableDeclarationAction extends AbstractBoundAction {

	private final Container _parent;

	private final IDocumentableDeclaration _declaration;

	/**
	 * @param declaration an IDocumentableDeclaration
	 */
	public RenameDocumentableDeclarationAction(Container parent, IDeclaration declaration) {
		super("Rename");
		_parent = parent;
		// A declaration that is not documentable fails here, when the action is built, not when it
		// runs.
		_declaration = (IDocumentableDeclaration) declaration;
	}

	public void doit() {
		// With no choice values a text field appears, prefilled with the current name; Cancel
		// returns null.
		Object newName = JOptionPane.showInputDialog(_parent, "New name:", "Rename", JOptionPane.QUESTION_MESSAGE,
				null, null, _declaration.getName());
		// Surrounding blanks are dropped, e.g. "  Agent " becomes "Agent"; a blank answer keeps
		// the name.
		if (newName != null && newName.toString().trim().length() > 0) {
			_declaration.setName(newName.toString().trim());
		}
	}
}
