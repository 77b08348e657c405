/*
 * Bundles a model's user function list with the naming factory under the fixed name "User
 * Functions". It exposes the list as declaration list and mutable list model, and the factory as
 * object factory; remove() removes each contained function, then empties the list.
 */
package de.daltalia.ki.mas.basics.functionUser;

import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.Serializable;

/**
 * The user functions of a model (or of a user feature) with the factory of new ones.
 */
public class UserFunctionDeclarationListAndFactory extends AbstractNamed implements IMutableListModelAndFactory, IRemoveable, Serializable {

	private final UserFunctionDeclarationList _userFunctionDeclarationList = new UserFunctionDeclarationList();

	public String getName() {
		return "User Functions";
	}

	public UserFunctionDeclarationList getUserFunctionDeclarationList() {
		return _userFunctionDeclarationList;
	}

	public IDeclarationList getDeclarationList() {
		return _userFunctionDeclarationList;
	}

	public UserFunctionDeclarationFactory getUserFunctionDeclarationFactory() {
		// Always the naming factory, so functions created here get numbered names that keep
		// counting across every bundle.
		return UserFunctionDeclarationFactory.getInstance(true);
	}

	public IMutableListModel getMutableListModel() {
		return _userFunctionDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return getUserFunctionDeclarationFactory();
	}

	/**
	 * Removes the user functions.
	 */
	public void remove() {
		// Walks from the last index down, which keeps unvisited indices valid even if a function's
		// remove drops it from this list; an empty list skips the loop.
		for (int i = _userFunctionDeclarationList.size() - 1; i >= 0; i--) {
			_userFunctionDeclarationList.getUserFunctionDeclaration(i).remove();
		}
		_userFunctionDeclarationList.clear();
	}
}
