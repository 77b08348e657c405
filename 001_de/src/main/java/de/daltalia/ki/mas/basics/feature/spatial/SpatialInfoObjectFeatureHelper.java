package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

/**
 * Finds the spatial infos of object declarations and objects.
 */
public final class SpatialInfoObjectFeatureHelper
{
	private SpatialInfoObjectFeatureHelper()
	{
	}

	/**
	 * @return the start spatial info of the declared object, or null if its class has no spatial
	 *         info feature
	 */
	public static ISpatialInfo getSpatialInfo(IObjectInstanceDeclaration objectInstanceDeclaration)
	{
		// The first spatial info declaration found is returned.
		for (Iterator it = objectInstanceDeclaration.getObjectFeatureInstanceDeclarationList().iterator(); it.hasNext();)
		{
			final Object objectFeatureInstanceDeclaration = it.next();
			if (objectFeatureInstanceDeclaration instanceof SpatialInfoObjectFeatureInstanceDeclaration)
				return ((SpatialInfoObjectFeatureInstanceDeclaration) objectFeatureInstanceDeclaration).getSpatialInfo();
		}
		return null;
	}

	/**
	 * @return the current spatial info of the object, or null if it has none
	 */
	public static ISpatialInfo getSpatialInfo(IObject object)
	{
		// The object must not be null.
		final SpatialInfoObjectFeature objectFeature = (SpatialInfoObjectFeature) object.getObjectFeature(SpatialInfoObjectFeature.class);
		return objectFeature == null ? null : objectFeature.getSpatialInfo();
	}

	/**
	 * @return a new list of the agent and ressource classes of the model that have the spatial
	 *         info feature
	 */
	public static IDeclarationList getAllObjectClassesWithSpatialInfoFeature(ISeSAmModelDeclaration seSAmModelDeclaration)
	{
		final IDeclarationList list = new DefaultDeclarationList();
		// Agent classes come first, then resource classes, in the order of their declaration
		// lists.
		for (Iterator it = CollectionsHelper.concatenate(seSAmModelDeclaration.getAgentClassDeclarationListAndFactory().getDeclarationList().iterator(),
				seSAmModelDeclaration.getRessourceClassDeclarationListAndFactory().getDeclarationList().iterator()); it.hasNext();)
		{
			final IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) it.next();
			// A class counts only if its own feature list holds the SpatialInfo feature class.
			if (objectClassDeclaration.getObjectFeatureClassDeclarationList().getObjectFeatureClassDeclaration(SpatialInfoFeatureClassDeclaration.class) != null)
				list.add(objectClassDeclaration);
		}
		return list;
	}
}
