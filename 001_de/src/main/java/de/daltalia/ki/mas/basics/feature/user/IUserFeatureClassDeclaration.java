package de.daltalia.ki.mas.basics.feature.user;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.variableclass.FeatureVariableClassDeclarationListAndFactory;

/**
 * A feature written by the modeller: variables every object with it gets in its body, and user
 * functions. It has no settings per class or per object, so it is its own class and instance
 * declaration.
 */
public interface IUserFeatureClassDeclaration extends IFeatureClassDeclaration, IObjectFeatureClassDeclaration, IObjectFeatureInstanceDeclaration
{
	/**
	 * The variables that every object with this feature gets in its body.
	 */
	public FeatureVariableClassDeclarationListAndFactory getFeatureVariableClassDeclarationListAndFactory();

	/**
	 * The feature's user functions, together with the factory for new ones.
	 */
	public UserFunctionDeclarationListAndFactory getUserFunctionDeclarationListAndFactory();
}
