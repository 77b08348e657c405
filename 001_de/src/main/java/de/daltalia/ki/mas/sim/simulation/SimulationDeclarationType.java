package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;

/**
 * The type of simulation declarations, e.g. the argument of the experiment function
 * CreateSimulation.
 */
public final class SimulationDeclarationType extends AbstractSpecificType {

	private static final SimulationDeclarationType _instance = new SimulationDeclarationType();

	private SimulationDeclarationType() {
	}

	public static SimulationDeclarationType getInstance() {
		return _instance;
	}

	public String getName() {
		return "SimulationDeclaration";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		// Null is accepted, so an argument of this type may be left unset.
		return value == null || value instanceof ISimulationDeclaration;
	}
}
