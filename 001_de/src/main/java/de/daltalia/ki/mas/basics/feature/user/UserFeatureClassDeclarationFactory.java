/*
 * Creates each user feature declaration as a fresh, empty instance; the class holds no state and
 * cannot be instantiated.
 */
package de.daltalia.ki.mas.basics.feature.user;

/**
 * Creates user feature class declarations.
 */
public final class UserFeatureClassDeclarationFactory
{
	private UserFeatureClassDeclarationFactory()
	{
	}

	public static IUserFeatureClassDeclaration createUserFeatureClassDeclaration()
	{
		return new UserFeatureClassDeclaration();
	}
}
