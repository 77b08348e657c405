/*
 * Holds the spatial map settings a world declaration starts with, in a model the declaration owns.
 * Copying the declaration copies those settings into the target's own model. Creating the object
 * feature hands this same model to the new world feature as its start model.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;

import java.util.Map;


/**
 * The spatial map of one world declaration: the settings its world starts with.
 */
public class SpatialMapObjectFeatureInstDeclaration extends AbstractDeclaration implements IObjectFeatureInstanceDeclaration
{
	private final SpatialMapObjectFeatureClassDeclaration _objectFeatureClassDeclaration;

	private final SpatialMapModel _spatialMapModel = new SpatialMapModel();

	public SpatialMapObjectFeatureInstDeclaration(SpatialMapObjectFeatureClassDeclaration objectFeatureClassDeclaration)
	{
		_objectFeatureClassDeclaration = objectFeatureClassDeclaration;
	}

	public String getName()
	{
		// The instance declaration is named like its class declaration.
		return _objectFeatureClassDeclaration.getName();
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return _objectFeatureClassDeclaration;
	}

	public ISpatialMapModel getSpatialMapModel()
	{
		return _spatialMapModel;
	}

	/**
	 * Copies the map settings.
	 */
	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		// The cast requires the target to be of this class; its own model receives the settings,
		// so the two declarations do not share one model.
		getSpatialMapModel().copyInto(((SpatialMapObjectFeatureInstDeclaration) intoObject).getSpatialMapModel());
	}

	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		// Passes the model itself, not a copy; the feature copies from it at creation and at every
		// reset.
		return new SpatialMapObjectFeature(getSpatialMapModel(), objectCreateFunctionArgs);
	}
}
