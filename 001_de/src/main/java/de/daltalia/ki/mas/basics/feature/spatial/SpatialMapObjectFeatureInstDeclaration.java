package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;

import java.io.Serializable;

/**
 * The spatial map of one world declaration: the settings its world starts with.
 */
public class SpatialMapObjectFeatureInstDeclaration implements IObjectFeatureInstanceDeclaration, Serializable
{
	private final SpatialMapObjectFeatureClassDeclaration _objectFeatureClassDeclaration;

	private final SpatialMapModel _spatialMapModel = new SpatialMapModel();

	public SpatialMapObjectFeatureInstDeclaration(SpatialMapObjectFeatureClassDeclaration objectFeatureClassDeclaration)
	{
		_objectFeatureClassDeclaration = objectFeatureClassDeclaration;
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return _objectFeatureClassDeclaration;
	}

	public ISpatialMapModel getSpatialMapModel()
	{
		return _spatialMapModel;
	}

	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		return new SpatialMapObjectFeature(getSpatialMapModel());
	}
}
