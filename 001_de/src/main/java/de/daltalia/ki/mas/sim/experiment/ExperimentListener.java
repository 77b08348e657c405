package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.sim.simulation.StartPauseFinishListener;

/**
 * Told when an experiment starts, moves on to another simulation and finishes.
 */
public interface ExperimentListener extends StartPauseFinishListener {

	/**
	 * Either simulation of the event may be null.
	 */
	public void currentSimulationChanged(ExperimentCurrentSimulationChangedEvent event);
}
