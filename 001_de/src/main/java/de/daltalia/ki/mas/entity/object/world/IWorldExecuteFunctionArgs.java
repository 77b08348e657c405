package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.agent.IAgentExecuteFunctionArgs;

/**
 * Arguments for executing functions within a world.
 *
 */
public interface IWorldExecuteFunctionArgs
	extends IAgentExecuteFunctionArgs
{
	public IWorld getWorld();

	/**
	 * Sets the world in which execution happens.
	 */
	public void setWorld(IWorld activeWorld);
}
