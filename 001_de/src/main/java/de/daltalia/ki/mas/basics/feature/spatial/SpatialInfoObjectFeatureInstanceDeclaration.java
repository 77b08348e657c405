/*
 * Sits between an object class's spatial info declaration and the objects made from one instance
 * declaration. It starts as a copy of the class's spatial info and can then be edited on its own.
 * createObjectFeature hands its spatial info to each new object feature, which uses it as the
 * start values now and on every reset.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;

import java.util.Map;


/**
 * The spatial info feature of one object instance declaration: its spatial info holds the start
 * position, direction and image of the object.
 */
public class SpatialInfoObjectFeatureInstanceDeclaration extends AbstractDeclaration implements IObjectFeatureInstanceDeclaration, IHasSpatialInfoDeclaration
{
	private final SpatialInfoObjectFeatureClassDeclaration _objectFeatureClassDeclaration;

	private final SpatialInfo _spatialInfo = new SpatialInfo();

	public SpatialInfoObjectFeatureInstanceDeclaration(SpatialInfoObjectFeatureClassDeclaration objectFeatureClassDeclaration)
	{
		_objectFeatureClassDeclaration = objectFeatureClassDeclaration;
		objectFeatureClassDeclaration.getSpatialInfo().copyInto(_spatialInfo);
	}

	public String getName()
	{
		// Takes the name of the class-level declaration, so every instance declaration of a class
		// shares it.
		return _objectFeatureClassDeclaration.getName();
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return _objectFeatureClassDeclaration;
	}

	public ISpatialInfo getSpatialInfo()
	{
		return _spatialInfo;
	}

	/**
	 * Copies the start spatial info.
	 */
	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		// Copies only the spatial values into the target's own info; the target keeps its own
		// class-level declaration.
		getSpatialInfo().copyInto(((SpatialInfoObjectFeatureInstanceDeclaration) intoObject).getSpatialInfo());
	}

	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		return new SpatialInfoObjectFeature(objectCreateFunctionArgs.getObject(), getSpatialInfo());
	}
}
