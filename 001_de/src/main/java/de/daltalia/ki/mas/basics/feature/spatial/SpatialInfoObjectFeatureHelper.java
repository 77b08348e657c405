package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;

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
		final SpatialInfoObjectFeature objectFeature = (SpatialInfoObjectFeature) object.getObjectFeature(SpatialInfoObjectFeature.class);
		return objectFeature == null ? null : objectFeature.getSpatialInfo();
	}
}
