package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * A feature of one object instance declaration; it creates the feature of the object.
 */
public interface IObjectFeatureInstanceDeclaration extends IDeclaration
{
	/**
	 * The per-class declaration of the feature; AbstractFeaturePlusAllDeclaration returns itself
	 * for both.
	 */
	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration();

	/**
	 * Creates the feature of the object the arguments hold, or returns null when that object
	 * does not get the feature.
	 */
	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs objectCreateFunctionArgs)
		throws ModelCompilingException;
}
