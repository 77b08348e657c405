package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;

/**
 * Arguments for creating objects within a world.
 *
 */
public interface IWorldCreateFunctionArgs
	extends IObjectCreateFunctionArgs
{
	public IWorld getWorld();

	/**
	 * Sets the world new objects are created in; callers restore the previous world afterwards.
	 */
	public void setWorld(IWorld activeWorld);
}
