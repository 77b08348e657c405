package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.IActionFactory;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.IObjectPanelFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

/**
 * Action factory on declarations that also knows the factory of the panel editing a declaration.
 */
public interface IDeclarationPanelAndActionFactory extends IActionFactory {

	/**
	 * @return the factory of the panel that edits the declaration, or null if there is none
	 */
	public IDeclarationPanelFactory getDeclarationPanelFactory(Container parent, IDeclaration anDeclaration);

	/**
	 * Takes any object, not only an IDeclaration, and returns an IObjectPanelFactory rather than a
	 * declaration panel factory.
	 */
	public IObjectPanelFactory getPanelFactory(Container parent, Object anObject);
}
