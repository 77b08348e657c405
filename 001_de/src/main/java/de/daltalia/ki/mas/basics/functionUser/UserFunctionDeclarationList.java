package de.daltalia.ki.mas.basics.functionUser;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * The user functions of a model (or of a user feature).
 */
public class UserFunctionDeclarationList extends DefaultDeclarationList {

	/**
	 * Admits only user function declarations.
	 */
	public boolean accept(final Object object) {
		return object instanceof IUserFunctionDeclaration;
	}

	public IUserFunctionDeclaration getUserFunctionDeclaration(final int index) {
		// The cast holds as long as the list stores only objects that pass accept.
		return (IUserFunctionDeclaration) get(index);
	}
}
