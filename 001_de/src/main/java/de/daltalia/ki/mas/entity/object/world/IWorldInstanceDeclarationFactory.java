/*
 * Factory contract for world instance declarations, extending the agent declaration factory.
 */
package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.agent.IAgentInstanceDeclarationFactory;

public interface IWorldInstanceDeclarationFactory 
	extends IAgentInstanceDeclarationFactory
{
	public IWorldInstanceDeclaration createWorldInstanceDeclaration();
}
