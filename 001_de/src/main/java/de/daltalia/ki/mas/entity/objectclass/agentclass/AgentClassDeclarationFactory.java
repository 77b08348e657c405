/*
 * Produces agent classes. Both the typed and the generic create method yield a new activity agent
 * class named "Agent" through the static activity agent class factory.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates the agent classes of a model (activity agent classes).
 */
public class AgentClassDeclarationFactory extends AbstractDeclarationFactory
{
	public IAgentClassDeclaration createAgentClassDeclaration()
	{
		return ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
	}

	public IDeclaration createDeclaration()
	{
		return createAgentClassDeclaration();
	}
}
