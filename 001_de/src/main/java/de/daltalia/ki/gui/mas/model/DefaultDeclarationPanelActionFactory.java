/*
 * Fallback factory that accepts every declaration once a GUI declaration is set but supplies no
 * panel factory, so it offers the inherited search and context actions and never a Properties
 * action or property panel.
 */
package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

public class DefaultDeclarationPanelActionFactory extends AbstractDeclarationPanelAndActionFactory {

	public DefaultDeclarationPanelActionFactory() {
		super();
	}	
	
	public DefaultDeclarationPanelActionFactory(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super(guiSeSAmDeclaration);
	}

	protected boolean getCanProduceDeclarationActions(Container parent,
			IDeclaration anDeclaration) {
		return true;
	}

	public IDeclarationPanelFactory getDeclarationPanelFactory(
			Container parent, IDeclaration anDeclaration) {
		return null;
	}
}
