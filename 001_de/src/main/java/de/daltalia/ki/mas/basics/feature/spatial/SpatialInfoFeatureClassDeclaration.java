/*
 * Describes the spatial info feature once for the whole program. A single shared instance lists
 * GetPosition and SetPosition as its own functions and the position arithmetic as its defaults.
 * For each object class that takes the feature it makes a fresh per-class declaration, whose
 * spatial info gives that class's objects their start values.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.position.PositionFunctionDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton feature class named "SpatialInfo": objects with it have a position, a direction and
 * an image on the spatial map of their world. Its default functions are the position
 * arithmetic.
 */
public final class SpatialInfoFeatureClassDeclaration extends AbstractFeatureClassDeclaration
{
	private static final SpatialInfoFeatureClassDeclaration _instance = new SpatialInfoFeatureClassDeclaration();

	private final List _functionDeclarations = new ArrayList();

	private final List _defaultFunctionDeclarations = new ArrayList();

	private SpatialInfoFeatureClassDeclaration()
	{
		super("SpatialInfo");
		_functionDeclarations.add(SpatialInfoFunctionDeclaration.GET_POSITION);
		_functionDeclarations.add(SpatialInfoFunctionDeclaration.SET_POSITION);
		// Both lists are filled once, when the singleton is built, and the iterators below read
		// these lists directly rather than copies.
		_defaultFunctionDeclarations.addAll(PositionFunctionDeclaration.createPositionFunctionDeclarations());
	}

	public static SpatialInfoFeatureClassDeclaration getInstance()
	{
		return _instance;
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		// A new declaration on each call, so every object class keeps its own start spatial info.
		return new SpatialInfoObjectFeatureClassDeclaration(objectClassDeclaration);
	}

	public Iterator getFunctionDeclarations()
	{
		return _functionDeclarations.iterator();
	}

	public Iterator getDefaultFunctionDeclarations()
	{
		return _defaultFunctionDeclarations.iterator();
	}
}
