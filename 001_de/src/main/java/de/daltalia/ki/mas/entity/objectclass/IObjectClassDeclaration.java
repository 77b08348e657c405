package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.basics.featureList.IObjectFeatureClassDeclarationList;
import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;

/**
 * The class of objects: its body declares the variables, its feature list the features every
 * object of the class has.
 */
public interface IObjectClassDeclaration extends IClassDeclaration
{
	public IBodyClassDeclaration getBodyClassDeclaration();

	/**
	 * The features every object of the class has; a new activity world class already holds the
	 * spatial map feature here.
	 */
	public IObjectFeatureClassDeclarationList getObjectFeatureClassDeclarationList();

	/**
	 * Creates a new declaration of one object of this class.
	 */
	public IObjectInstanceDeclaration createObjectInstanceDeclaration();
}
