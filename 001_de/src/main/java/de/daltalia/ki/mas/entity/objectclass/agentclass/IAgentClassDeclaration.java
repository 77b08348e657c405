package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.behaviour.reasoning.ReasoningEngineDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.object.agent.IAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

/**
 * The class of agents.
 */
public interface IAgentClassDeclaration extends IObjectClassDeclaration
{
	/**
	 * Each call creates a new agent instance declaration of this class.
	 */
	public IAgentInstanceDeclaration createAgentInstanceDeclaration();

	/**
	 * @return the reasoning engines that give the agents of this class their behaviour
	 */
	public ReasoningEngineDeclarationListAndFactory getReasoningEngineDeclarationListAndFactory();
}
