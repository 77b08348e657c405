package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.entity.object.agent.IAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

/**
 * The class of agents.
 */
public interface IAgentClassDeclaration extends IObjectClassDeclaration
{
	public IAgentInstanceDeclaration createAgentInstanceDeclaration();
}
