package de.daltalia.ki.mas.entity.object.world;

import java.io.Serializable;
import java.util.EventListener;

/**
 * The listener interface for receiving world events.
 *
 */
public interface WorldListener extends EventListener, Serializable
{
	/**
	 * Invoked when an object has been
	 * added to this world.
	 * @param e   The world event.
	 */
	public void addedObject(WorldEvent e);


	/**
	 * Invoked when an object has been
	 * removed from this world.
	 * @param e   The world event.
	 */
	public void removedObject(WorldEvent e);
}
