package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclarationListAndFactory;

/**
 * A model: its basics (user functions, features, types), its object classes (agents, worlds,
 * ressources) and its simulation elements.
 */
public interface ISeSAmModelDeclaration {

	public ISeSAmModelBasicsDeclaration getSeSAmModelBasicsDeclaration();

	public IAgentClassDeclarationListAndFactory getAgentClassDeclarationListAndFactory();

	public IWorldClassDeclarationListAndFactory getWorldClassDeclarationListAndFactory();

	public IRessourceClassDeclarationListAndFactory getRessourceClassDeclarationListAndFactory();

	public ISimulationElementsDeclaration getSimulationElementsDeclaration();

	/**
	 * Removes all declarations of the model.
	 */
	public void remove();
}
