package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;

/**
 * The spatial map of a world at run time; a reset puts back the declared settings.
 */
public class SpatialMapObjectFeature extends AbstractObjectFeature implements ISpatialMapObjectFeature
{
	private final ISpatialMapModel _startSpatialMapModel;

	private final SpatialMapModel _spatialMapModel = new SpatialMapModel();

	public SpatialMapObjectFeature(ISpatialMapModel startSpatialMapModel)
	{
		_startSpatialMapModel = startSpatialMapModel;
		startSpatialMapModel.copyInto(_spatialMapModel);
	}

	public String getName()
	{
		return "SpatialMap";
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return SpatialMapFeatureClassDeclaration.getInstance();
	}

	public ISpatialMapModel getSpatialMapModel()
	{
		return _spatialMapModel;
	}

	public void reset(IExecuteFunctionArgs executeFunctionArgs)
	{
		_startSpatialMapModel.copyInto(_spatialMapModel);
	}
}
