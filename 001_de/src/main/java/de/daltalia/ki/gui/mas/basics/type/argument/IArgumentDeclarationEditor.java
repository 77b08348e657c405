/*
 * Contract for a panel that edits one argument value: the caller hands over a parameter object,
 * later reads back the built argument declaration, and disposes the editor when done.
 */
package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

public interface IArgumentDeclarationEditor extends IDisposeable {

    public IArgumentDeclaration getArgumentDeclaration();

    public String getTitle();

    public void setArgumentDeclarationEditorParameter(IArgumentDeclarationEditorParameter argumentDeclarationEditorParameter);

    public boolean inModalPanel();

}
