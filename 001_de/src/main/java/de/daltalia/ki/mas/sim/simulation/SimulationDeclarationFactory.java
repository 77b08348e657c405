/*
 * Creates simulation declarations. When a situation is given, the name is taken from it: a
 * situation named "Market" gives "Simulation of Market". The generic createDeclaration gives a
 * declaration without a situation.
 */
package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates simulation declarations.
 */
public class SimulationDeclarationFactory extends AbstractDeclarationFactory {

	public ISimulationDeclaration createSimulationDeclaration(ISituationDeclaration situationDeclaration) {
		final ISimulationDeclaration simulationDeclaration = new SimulationDeclaration(situationDeclaration);
		// With no situation, the name stays as the SimulationDeclaration constructor set it.
		if (situationDeclaration != null) {
			simulationDeclaration.setName("Simulation of " + situationDeclaration.getName());
		}
		return simulationDeclaration;
	}

	/**
	 * @return a simulation without situation; one must be set before it can run
	 */
	public ISimulationDeclaration createSimulationDeclaration() {
		return createSimulationDeclaration(null);
	}

	public IDeclaration createDeclaration() {
		return createSimulationDeclaration();
	}
}
