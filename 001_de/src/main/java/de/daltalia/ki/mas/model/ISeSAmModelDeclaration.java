package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclarationListAndFactory;

/**
 * A model: its basics (user functions, features, types), its object classes (agents, worlds,
 * ressources) and its simulation elements.
 */
public interface ISeSAmModelDeclaration {

	/**
	 * Each getter returns the same object for the life of the model; remove empties the lists and
	 * keeps them.
	 */
	public ISeSAmModelBasicsDeclaration getSeSAmModelBasicsDeclaration();

	public IAgentClassDeclarationListAndFactory getAgentClassDeclarationListAndFactory();

	public IWorldClassDeclarationListAndFactory getWorldClassDeclarationListAndFactory();

	/**
	 * Ressource classes are removed after the world and agent classes, and before the basics.
	 */
	public IRessourceClassDeclarationListAndFactory getRessourceClassDeclarationListAndFactory();

	public ISimulationElementsDeclaration getSimulationElementsDeclaration();

	/**
	 * @return the types a variable of the model may have: the library's types and the model's
	 *         user types
	 */
	public java.util.List getAvailibleTypeListForVariableClassDeclaration();

	/**
	 * Removes all declarations of the model; the model is empty afterwards.
	 */
	public void remove();
}
