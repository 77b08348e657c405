/*
 * Aggregates the parts of a model: the basics, three object class lists (agents, worlds,
 * ressources) and the simulation elements, each created once and kept for the object's lifetime.
 * remove empties these parts in a fixed order. getAvailibleTypeListForVariableClassDeclaration
 * combines the library's variable types with the types of the model's user types.
 */
package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.RessourceClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.AgentClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.WorldClassDeclarationListAndFactory;

import java.io.Serializable;

/**
 * The implementation of {@link ISeSAmModelDeclaration}.
 */
final class SeSAmModelDeclaration implements ISeSAmModelDeclaration, Serializable {

	private final ISeSAmModelBasicsDeclaration _seSAmModelBasicsDeclaration = new SeSAmModelBasicsDeclaration();

	private final IAgentClassDeclarationListAndFactory _agentClassDeclarationListAndFactory = new AgentClassDeclarationListAndFactory();

	private final IWorldClassDeclarationListAndFactory _worldClassDeclarationListAndFactory = new WorldClassDeclarationListAndFactory();

	private final IRessourceClassDeclarationListAndFactory _ressourceClassDeclarationListAndFactory = new RessourceClassDeclarationListAndFactory();

	private final ISimulationElementsDeclaration _simulationElementsDeclaration = new SimulationElementsDeclaration();

	public ISeSAmModelBasicsDeclaration getSeSAmModelBasicsDeclaration() {
		return _seSAmModelBasicsDeclaration;
	}

	public IAgentClassDeclarationListAndFactory getAgentClassDeclarationListAndFactory() {
		return _agentClassDeclarationListAndFactory;
	}

	public IWorldClassDeclarationListAndFactory getWorldClassDeclarationListAndFactory() {
		return _worldClassDeclarationListAndFactory;
	}

	public IRessourceClassDeclarationListAndFactory getRessourceClassDeclarationListAndFactory() {
		return _ressourceClassDeclarationListAndFactory;
	}

	public ISimulationElementsDeclaration getSimulationElementsDeclaration() {
		return _simulationElementsDeclaration;
	}

	/**
	 * Simulation elements first, the basics last, since each part may use the ones after it.
	 */
	public void remove() {
		_simulationElementsDeclaration.remove();
		// Worlds, agents and ressources are emptied in this order through removeAll, each list
		// copied, its elements removed, and then cleared.
		DeclarationListAndFactory.removeAll(_worldClassDeclarationListAndFactory.getDeclarationList());
		DeclarationListAndFactory.removeAll(_agentClassDeclarationListAndFactory.getDeclarationList());
		DeclarationListAndFactory.removeAll(_ressourceClassDeclarationListAndFactory.getDeclarationList());
		// The basics go last, after all classes that may use them.
		_seSAmModelBasicsDeclaration.remove();
	}

	public java.util.List getAvailibleTypeListForVariableClassDeclaration() {
		// The list starts with the types that TypeManager reports for variables.
		java.util.List types = de.daltalia.ki.util.collection.CollectionsHelper.asLinkedList(
				de.daltalia.ki.mas.basics.type.TypeManager.getInstance().getAllTypesForVariableClassDeclaration());
		// The user types are appended after the library types, in list order.
		for (java.util.Iterator it = getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList()
				.iterator(); it.hasNext();) {
			// Each entry added is the user type's specific type, not its declaration.
			types.add(((de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration) it.next()).getSpecificType());
		}
		return types;
	}
}
