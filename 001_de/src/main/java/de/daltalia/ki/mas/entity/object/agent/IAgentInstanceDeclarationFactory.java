package de.daltalia.ki.mas.entity.object.agent;

/**
 * Creates the declarations of agents of one agent class.
 */
public interface IAgentInstanceDeclarationFactory
{
	/**
	 * Returns a new declaration on each call.
	 */
	public IAgentInstanceDeclaration createAgentInstanceDeclaration();
}
