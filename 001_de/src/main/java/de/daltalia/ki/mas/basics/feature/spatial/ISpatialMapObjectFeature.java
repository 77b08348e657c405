package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;

/**
 * The spatial map feature of a world at run time.
 */
public interface ISpatialMapObjectFeature extends IObjectFeature
{
	/**
	 * SetPosition wraps positions around this model's map or holds them at its border.
	 */
	public ISpatialMapModel getSpatialMapModel();
}
