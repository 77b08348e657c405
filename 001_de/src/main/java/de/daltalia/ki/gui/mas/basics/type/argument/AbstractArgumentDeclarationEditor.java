package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

/**
 * Base of the editors of one argument value shown in a modal dialog: the editor takes the
 * argument declaration from the parameter it is given.
 */
public abstract class AbstractArgumentDeclarationEditor extends JDisposeablePanel implements IArgumentDeclarationEditor {

	public AbstractArgumentDeclarationEditor() {
		super();
	}

	/**
	 * Receives the argument declaration taken from the editor parameter.
	 */
	protected abstract void setArgumentDeclaration(IArgumentDeclaration argumentDeclaration);

	/**
	 * Only the argument declaration of the parameter is used.
	 */
	public void setArgumentDeclarationEditorParameter(IArgumentDeclarationEditorParameter argumentDeclarationEditorParameter) {
		setArgumentDeclaration(argumentDeclarationEditorParameter.getArgumentDeclaration());
	}

	/**
	 * Always true: these editors are shown in a modal panel.
	 */
	public boolean inModalPanel() {
		return true;
	}
}
