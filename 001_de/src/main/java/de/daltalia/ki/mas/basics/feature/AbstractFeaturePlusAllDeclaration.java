package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

/**
 * A feature that is its own object feature class declaration and object feature instance
 * declaration: it has no settings per class or per object.
 */
public abstract class AbstractFeaturePlusAllDeclaration extends AbstractFeatureClassDeclaration
	implements IObjectFeatureClassDeclaration, IObjectFeatureInstanceDeclaration
{
	protected AbstractFeaturePlusAllDeclaration(String name)
	{
		super(name);
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return this;
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return this;
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		// The same instance serves every object class that may have the feature; null marks a
		// class that may not.
		return canAddFeatureClassDeclarationTo(objectClassDeclaration) ? this : null;
	}

	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(IObjectInstanceDeclaration objectInstanceDeclaration)
	{
		// Every object of such a class gets the feature, as this shared instance.
		return this;
	}
}
