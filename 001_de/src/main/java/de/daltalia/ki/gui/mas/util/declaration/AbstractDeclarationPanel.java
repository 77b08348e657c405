/*
 * Abstract base for panels that edit one declaration: it joins the GUI declaration context of its
 * superclass with the IDeclarationPanel contract and leaves getting and setting the declaration to
 * subclasses.
 */
package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Base of the panels that edit one declaration.
 */
public abstract class AbstractDeclarationPanel extends JPanelWithGUISeSAmDeclaration implements IDeclarationPanel {

	public AbstractDeclarationPanel() {
		super();
	}

	public abstract IDeclaration getDeclaration();

	public abstract void setDeclaration(IDeclaration declaration);
}
