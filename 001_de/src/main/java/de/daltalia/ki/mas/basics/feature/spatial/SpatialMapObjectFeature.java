/*
 * Keeps a world's working spatial map as a separate model filled from the declared start model,
 * ties it to the world being created, and refills it from the start model on reset.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.world.IWorld;

/**
 * The spatial map of a world at run time; a reset puts back the declared settings.
 */
public class SpatialMapObjectFeature extends AbstractObjectFeature implements ISpatialMapObjectFeature
{
	/**
	 * Held by reference, not copied, so edits made to the declaration's model after creation show
	 * up at the next reset.
	 */
	private final ISpatialMapModel _startSpatialMapModel;

	private final SpatialMapModel _spatialMapModel = new SpatialMapModel();

	/**
	 * @param objectCreateFunctionArgs the arguments of the world being initialized, its object
	 */
	public SpatialMapObjectFeature(ISpatialMapModel startSpatialMapModel, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		_startSpatialMapModel = startSpatialMapModel;
		startSpatialMapModel.copyInto(_spatialMapModel);
		// The cast requires the created object to be a world.
		_spatialMapModel.setWorld((IWorld) objectCreateFunctionArgs.getObject(), objectCreateFunctionArgs);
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
		// Only the copy from the start model is repeated here; setWorld is called just in the
		// constructor.
		_startSpatialMapModel.copyInto(_spatialMapModel);
	}
}
