/*
 * Pairs a model's list of simulation declarations with the factory that creates new ones. Each of
 * the two is offered under its own getter and under the IMutableListModelAndFactory getter. Both
 * getters return the same instance, so a change made through either is the same change. The list
 * is created for ISimulationDeclaration elements.
 */
package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.model.SimulationElementDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The simulation declarations of a model and their factory.
 */
public class SimulationDeclarationListAndFactory implements IMutableListModelAndFactory, Serializable {

	private final SimulationElementDeclarationList _simulationDeclarationList = new SimulationElementDeclarationList(ISimulationDeclaration.class);

	private final SimulationDeclarationFactory _simulationDeclarationFactory = new SimulationDeclarationFactory();

	public SimulationElementDeclarationList getSimulationDeclarationList() {
		return _simulationDeclarationList;
	}

	public SimulationElementDeclarationList getDeclarationList() {
		return _simulationDeclarationList;
	}

	public SimulationDeclarationFactory getSimulationDeclarationFactory() {
		return _simulationDeclarationFactory;
	}

	public IMutableListModel getMutableListModel() {
		return _simulationDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return _simulationDeclarationFactory;
	}

	public String toString() {
		return "Simulations";
	}
}
