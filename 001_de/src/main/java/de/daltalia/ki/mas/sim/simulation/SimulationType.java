package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;

/**
 * The type of simulation runs, e.g. the argument of the experiment function Simulate.
 */
public final class SimulationType extends AbstractSpecificType {

	private static final SimulationType _instance = new SimulationType();

	/**
	 * Private, so getInstance returns the only instance.
	 */
	private SimulationType() {
	}

	public static SimulationType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Simulation";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		// Null passes, so a Simulation argument may be left unset.
		return value == null || value instanceof ISimulation;
	}
}
