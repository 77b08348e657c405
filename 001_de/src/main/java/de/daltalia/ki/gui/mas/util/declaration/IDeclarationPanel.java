package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * A panel (a Swing component) that shows and edits one declaration of a model.
 */
public interface IDeclarationPanel extends IDisposeable {

	/**
	 * Implementations are cast to Component when they are embedded, so they must be Swing
	 * components.
	 */
	public IDeclaration getDeclaration();

	public void setDeclaration(IDeclaration declaration);

	public IGUISeSAmDeclaration getGUISeSAmDeclaration();

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration);
}
