package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

/**
 * The agent classes of a model together with the factory of new ones.
 */
public interface IAgentClassDeclarationListAndFactory extends IMutableListModelAndFactory
{
	public AgentClassDeclarationList getAgentClassDeclarationList();

	/**
	 * The default implementation returns the same list as getAgentClassDeclarationList.
	 */
	public AgentClassDeclarationList getDeclarationList();

	public AgentClassDeclarationFactory getAgentClassDeclarationFactory();

	/**
	 * The agent class factory under its generic declaration factory type.
	 */
	public AbstractDeclarationFactory getDeclarationFactory();

	/**
	 * Returns the first agent class, after adding a new one if there is none.
	 */
	public IDeclaration getFirstDeclarationOrCreateNewIfEmpty();
}
