/*
 * Describes the spatial map feature once for the program. Only world classes may take it, each
 * getting a new per-class declaration, and it brings no functions. Two static helpers find a world
 * instance declaration's map declaration by scanning its feature list for the first
 * SpatialMapObjectFeatureInstDeclaration.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.AbstractFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

/**
 * Singleton feature class named "SpatialMap": the spatial map of a world. Every world class has
 * it built in.
 */
public final class SpatialMapFeatureClassDeclaration extends AbstractFeatureClassDeclaration
{
	private static final SpatialMapFeatureClassDeclaration _instance = new SpatialMapFeatureClassDeclaration();

	private SpatialMapFeatureClassDeclaration()
	{
		super("SpatialMap");
	}

	public static SpatialMapFeatureClassDeclaration getInstance()
	{
		return _instance;
	}

	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration)
	{
		// Any class that is not a world class is refused, both here and by
		// createObjectFeatureClassDeclaration.
		return objectClassDeclaration instanceof IWorldClassDeclaration;
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		// Returns null for a non-world class, so callers have to check the result before use.
		return canAddFeatureClassDeclarationTo(objectClassDeclaration) ? new SpatialMapObjectFeatureClassDeclaration(objectClassDeclaration) : null;
	}

	public Iterator getFunctionDeclarations()
	{
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	/**
	 * @return the spatial map declaration of the world declaration, or null
	 */
	public static SpatialMapObjectFeatureInstDeclaration getSpatialMapBuildinObjectFeatureInstanceDeclaration(IWorldInstanceDeclaration worldInstanceDeclaration)
	{
		// Returns the first match in list order; a later match is never seen, and an empty list
		// gives null.
		for (Iterator it = worldInstanceDeclaration.getObjectFeatureInstanceDeclarationList().iterator(); it.hasNext();)
		{
			final Object objectFeatureInstanceDeclaration = it.next();
			if (objectFeatureInstanceDeclaration instanceof SpatialMapObjectFeatureInstDeclaration)
				return (SpatialMapObjectFeatureInstDeclaration) objectFeatureInstanceDeclaration;
		}
		return null;
	}

	public static boolean hasSpatialMapBuildinFeatureInstanceDeclaration(IWorldInstanceDeclaration worldInstanceDeclaration)
	{
		// True exactly when the lookup above finds a declaration.
		return getSpatialMapBuildinObjectFeatureInstanceDeclaration(worldInstanceDeclaration) != null;
	}
}
