/*
 * Holds one object class's start spatial info, which has no object, and hands it to the instance
 * declarations made for that class; each of them copies it when created.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

import java.util.Map;

/**
 * The spatial info feature of one object class; its spatial info gives the start values of the
 * spatial infos of the class's objects.
 */
public class SpatialInfoObjectFeatureClassDeclaration extends AbstractObjectFeatureClassDeclaration implements IHasSpatialInfoDeclaration
{
	private final SpatialInfo _spatialInfo = new SpatialInfo();

	public SpatialInfoObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		super(objectClassDeclaration);
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return SpatialInfoFeatureClassDeclaration.getInstance();
	}

	public ISpatialInfo getSpatialInfo()
	{
		return _spatialInfo;
	}

	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(IObjectInstanceDeclaration objectInstanceDeclaration)
	{
		// The instance declaration argument is not passed on. The new declaration copies this
		// class's spatial info at construction, so later edits here don't reach instance
		// declarations made earlier.
		return new SpatialInfoObjectFeatureInstanceDeclaration(this);
	}

	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		// The target must be a SpatialInfoObjectFeatureClassDeclaration, or the cast throws
		// ClassCastException.
		getSpatialInfo().copyInto(((SpatialInfoObjectFeatureClassDeclaration) intoObject).getSpatialInfo());
	}
}
