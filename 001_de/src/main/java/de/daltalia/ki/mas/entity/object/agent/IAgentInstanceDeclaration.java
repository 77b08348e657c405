/*
 * Extends the object declaration with access to its class, typed as an agent class.
 */
package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;

/**
 * The declaration of one agent.
 */
public interface IAgentInstanceDeclaration extends IObjectInstanceDeclaration
{
	public IAgentClassDeclaration getAgentClassDeclaration();
}
