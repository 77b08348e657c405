package de.daltalia.ki.mas.basics.feature.spatial;

import java.util.EventListener;

/**
 * Hears of the changes made to the spatial infos through a spatial map model.
 */
public interface SpatialMapModelListener extends EventListener
{
	/**
	 * The event's property name says which value changed; its old and new values carry the change.
	 */
	public void spatialInfoChanged(SpatialMapModelEvent event);
}
