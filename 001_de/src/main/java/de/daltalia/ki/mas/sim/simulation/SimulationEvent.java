package de.daltalia.ki.mas.sim.simulation;

import java.util.EventObject;

/**
 * An event of a simulation (the source).
 */
public class SimulationEvent extends EventObject {

	public SimulationEvent(ISimulation simulation) {
		super(simulation);
	}

	public ISimulation getSimulation() {
		// The cast holds because the constructor only takes an ISimulation.
		return (ISimulation) getSource();
	}
}
