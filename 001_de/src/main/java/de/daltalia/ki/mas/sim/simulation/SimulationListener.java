package de.daltalia.ki.mas.sim.simulation;

import java.util.EventListener;

/**
 * Told when a simulation has reset its situation to time 0.
 */
public interface SimulationListener extends EventListener {

	/**
	 * The source of the event is the simulation, read with getSimulation.
	 */
	public void reseted(SimulationEvent event);
}
