/*
 * Owns the three basic lists of a model: user functions, user features and user types. Each list
 * is created once with the object and exposed through a getter. remove empties the lists one after
 * another with DeclarationListAndFactory.removeAll.
 */
package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.basics.feature.user.UserFeatureClassDeclarationListAndFactory;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationListAndFactory;
import de.daltalia.ki.mas.basics.type.user.UserTypeDeclarationListAndFactory;

import java.io.Serializable;

/**
 * The implementation of {@link ISeSAmModelBasicsDeclaration}.
 */
final class SeSAmModelBasicsDeclaration implements ISeSAmModelBasicsDeclaration, Serializable {

	private final UserFunctionDeclarationListAndFactory _userFunctionDeclarationListAndFactory = new UserFunctionDeclarationListAndFactory();

	private final UserFeatureClassDeclarationListAndFactory _userFeatureClassDeclarationListAndFactory = new UserFeatureClassDeclarationListAndFactory();

	private final UserTypeDeclarationListAndFactory _userTypeDeclarationListAndFactory = new UserTypeDeclarationListAndFactory();

	public UserFunctionDeclarationListAndFactory getUserFunctionDeclarationListAndFactory() {
		return _userFunctionDeclarationListAndFactory;
	}

	public UserFeatureClassDeclarationListAndFactory getUserFeatureClassDeclarationListAndFactory() {
		return _userFeatureClassDeclarationListAndFactory;
	}

	public UserTypeDeclarationListAndFactory getUserTypeDeclarationListAndFactory() {
		return _userTypeDeclarationListAndFactory;
	}

	/**
	 * Functions first, types last, since functions and features may use the types.
	 */
	public void remove() {
		// removeAll calls remove on each declaration over a copied list, then clears the list, so
		// each list is empty afterwards.
		DeclarationListAndFactory.removeAll(_userFunctionDeclarationListAndFactory.getDeclarationList());
		DeclarationListAndFactory.removeAll(_userFeatureClassDeclarationListAndFactory.getDeclarationList());
		// The list objects themselves stay in place, so the basics can be filled again after
		// remove.
		DeclarationListAndFactory.removeAll(_userTypeDeclarationListAndFactory.getDeclarationList());
	}
}
