package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.util.list.IMutableListModelAndFactory;

/**
 * The agent classes of a model together with the factory of new ones.
 */
public interface IAgentClassDeclarationListAndFactory extends IMutableListModelAndFactory {

	public AgentClassDeclarationList getDeclarationList();

	public AgentClassDeclarationList getAgentClassDeclarationList();

	public AgentClassDeclarationListAndFactory getAgentClassDeclarationFactory();
}
