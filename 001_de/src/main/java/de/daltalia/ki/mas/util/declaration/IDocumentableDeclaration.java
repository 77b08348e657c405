package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.name.IDocumentable;

/**
 * A declaration with a name the user gives and a documentation.
 */
public interface IDocumentableDeclaration extends IDeclaration, IDocumentable {

	/**
	 * The user's name. A new name is a change of the declaration, so its change listeners are
	 * told.
	 */
	public void setName(String name);

	public void setDocumentation(String documentation);
}
