/*
 * Narrows the agent class so that its instance creation can return the activity agent instance
 * type.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.entity.object.agent.IActivityAgentInstanceDeclaration;

/**
 * The class of activity agents.
 */
public interface IActivityAgentClassDeclaration extends IAgentClassDeclaration
{
	public IActivityAgentInstanceDeclaration createActivityAgentInstanceDeclaration();
}
