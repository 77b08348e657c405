/*
 * Gives one object its own working spatial info, bound to that object and seeded from a start
 * spatial info that stays held for resets.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObject;

/**
 * The spatial info of an object at run time; a reset puts it back to the declared start.
 */
public class SpatialInfoObjectFeature extends AbstractObjectFeature
{
	private final ISpatialInfo _startSpatialInfo;

	private final SpatialInfo _spatialInfo;

	public SpatialInfoObjectFeature(IObject object, ISpatialInfo startSpatialInfo)
	{
		// Kept by reference, not copied, so edits made to the start info later take effect at the
		// next reset.
		_startSpatialInfo = startSpatialInfo;
		_spatialInfo = new SpatialInfo(object);
		startSpatialInfo.copyInto(_spatialInfo);
	}

	public String getName()
	{
		return "SpatialInfo";
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return SpatialInfoFeatureClassDeclaration.getInstance();
	}

	public ISpatialInfo getSpatialInfo()
	{
		return _spatialInfo;
	}

	public void reset(IExecuteFunctionArgs executeFunctionArgs)
	{
		// Overwrites every value except the owning object; the arguments are not used.
		_startSpatialInfo.copyInto(_spatialInfo);
	}
}
