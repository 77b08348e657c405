package de.daltalia.ki.mas.basics.featureList;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.name.INamed;

/**
 * The features of an object class.
 */
public interface IObjectFeatureClassDeclarationList extends IDeclarationList, INamed
{
	/**
	 * Tells whether the list holds a feature of the given name.
	 */
	public boolean containsDeclaration(String name);

	/**
	 * Returns the feature of the given feature class, or null.
	 */
	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration(Class featureClassDeclarationClass);
}
