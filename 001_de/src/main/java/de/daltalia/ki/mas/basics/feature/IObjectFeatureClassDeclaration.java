package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.name.INamed;

import java.util.Iterator;

/**
 * A feature of one object class, with the settings of the feature for this class.
 */
public interface IObjectFeatureClassDeclaration extends IDeclaration, INamed
{
	/**
	 * For AbstractFeaturePlusAllDeclaration this is the declaration itself.
	 */
	public IFeatureClassDeclaration getFeatureClassDeclaration();

	/**
	 * Returns the declaration of the feature for one object of the class, or null when the
	 * object does not get the feature.
	 */
	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(IObjectInstanceDeclaration objectInstanceDeclaration);

	public Iterator getFunctionDeclarations();

	public Iterator getVariableClassDeclarations();
}
