/*
 * Adds to the agent declaration access to its class, typed as an activity agent class.
 */
package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;

/**
 * The declaration of one activity agent.
 */
public interface IActivityAgentInstanceDeclaration extends IAgentInstanceDeclaration
{
	public IActivityAgentClassDeclaration getActivityAgentClassDeclaration();
}
