package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.basics.feature.user.UserFeatureClassDeclarationListAndFactory;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationListAndFactory;
import de.daltalia.ki.mas.basics.type.user.UserTypeDeclarationListAndFactory;

/**
 * The basics of a model that its classes build on: the user functions, user features and user
 * types.
 */
public interface ISeSAmModelBasicsDeclaration {

	/**
	 * The three lists last as long as the declaration; remove empties them instead of replacing
	 * them.
	 */
	public UserFunctionDeclarationListAndFactory getUserFunctionDeclarationListAndFactory();

	public UserFeatureClassDeclarationListAndFactory getUserFeatureClassDeclarationListAndFactory();

	public UserTypeDeclarationListAndFactory getUserTypeDeclarationListAndFactory();

	/**
	 * Removes the user functions, features and types.
	 */
	public void remove();
}
