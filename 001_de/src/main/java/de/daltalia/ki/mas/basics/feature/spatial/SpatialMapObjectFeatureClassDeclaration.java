package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

/**
 * The spatial map feature of a world class.
 */
public class SpatialMapObjectFeatureClassDeclaration extends AbstractObjectFeatureClassDeclaration
{
	public SpatialMapObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		super(objectClassDeclaration);
	}

	/**
	 * This is the same singleton that the run-time SpatialMapObjectFeature returns.
	 */
	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return SpatialMapFeatureClassDeclaration.getInstance();
	}

	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(IObjectInstanceDeclaration objectInstanceDeclaration)
	{
		// Each world declaration gets a new instance declaration with its own map model. The
		// object instance declaration argument is not used.
		return new SpatialMapObjectFeatureInstDeclaration(this);
	}

	/**
	 * The map of the world class is built in and stays with it.
	 */
	public boolean canBeRemoved()
	{
		return false;
	}
}
