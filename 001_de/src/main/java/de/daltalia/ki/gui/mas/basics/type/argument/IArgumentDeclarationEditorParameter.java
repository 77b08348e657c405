/*
 * Bundles the inputs an argument editor receives: the model declaration, the argument declaration
 * to edit, and the calling function-call tree panel, from which the function editor copies its
 * settings.
 */
package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

public interface IArgumentDeclarationEditorParameter {

    public IGUISeSAmDeclaration getGUISeSAmDeclaration();

    public IArgumentDeclaration getArgumentDeclaration();

    public FunctionCallDeclarationTreeListPanel getFunctionCallDeclarationTreeListPanel();

}
