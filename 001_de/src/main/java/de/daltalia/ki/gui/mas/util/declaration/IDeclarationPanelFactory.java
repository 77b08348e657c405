package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.gui.util.IObjectPanelFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

import javax.swing.Icon;

/**
 * Builds the panels that edit declarations, with their titles and icons.
 */
public interface IDeclarationPanelFactory extends IObjectPanelFactory {

	public IDeclarationPanel createDeclarationPanel(IDeclaration declaration);

	/**
	 * The title of the window that shows the declaration.
	 */
	public String getDeclarationTitle(IDeclaration declaration);

	/**
	 * @return the icon of the frame showing the declaration, or null
	 */
	public Icon getIcon(IDeclaration declaration);

	/**
	 * Tells whether this factory builds panels for the object shown in the parent.
	 */
	public boolean getCanProducePanels(Container parent, Object anObject);
}
