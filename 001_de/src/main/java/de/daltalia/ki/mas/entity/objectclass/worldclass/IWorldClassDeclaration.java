package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;

/**
 * The class of worlds: agents that hold the other objects of a simulation.
 */
public interface IWorldClassDeclaration extends IAgentClassDeclaration
{
	public IWorldInstanceDeclaration createWorldInstanceDeclaration();

	/**
	 * Tells whether the world is updated before (true) or after (false) its objects in a step.
	 */
	public boolean isUpdateBeforeAllObjects();

	/**
	 * The activity implementation fires a state change only when the value actually changes.
	 */
	public void setUpdateBeforeAllObjects(boolean updateBeforeAllObjects);
}
