package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.featureList.ObjectFeatureInstanceDeclarationList;
import de.daltalia.ki.mas.entity.body.IBodyInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * The declaration of one object of an object class, e.g. a start object of a world: it can hold
 * own start values of the body variables and the feature instance declarations, and creates the
 * object.
 */
public interface IObjectInstanceDeclaration extends IDocumentableDeclaration
{
	/**
	 * Each call creates a new object; its functions are not compiled and it has no features until
	 * initialize runs.
	 */
	public IObject createObject(IObjectCreateFunctionArgs objectCreateFunctionArgs)
		throws ModelCompilingException;

	public IObjectClassDeclaration getObjectClassDeclaration();

	public IBodyInstanceDeclaration getBodyInstanceDeclaration();

	/**
	 * In the shown declarations, one entry per class feature that declared one, in the order of
	 * the class.
	 */
	public ObjectFeatureInstanceDeclarationList getObjectFeatureInstanceDeclarationList();
}
