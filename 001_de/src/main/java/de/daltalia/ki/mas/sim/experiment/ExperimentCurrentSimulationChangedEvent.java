package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.sim.simulation.ISimulation;

import java.util.EventObject;

/**
 * The experiment (the source) moved on from one simulation to the next.
 */
public class ExperimentCurrentSimulationChangedEvent extends EventObject {

	private final ISimulation _oldSimulation;

	private final ISimulation _newSimulation;

	/**
	 * The experiment becomes the event source; getExperiment casts it back.
	 */
	public ExperimentCurrentSimulationChangedEvent(IExperiment experiment, ISimulation oldSimulation, ISimulation newSimulation) {
		super(experiment);
		_oldSimulation = oldSimulation;
		_newSimulation = newSimulation;
	}

	public IExperiment getExperiment() {
		// The constructor only accepts an IExperiment, so this cast holds.
		return (IExperiment) getSource();
	}

	/** @return the simulation before, may be null */
	public ISimulation getOldSimulation() {
		return _oldSimulation;
	}

	/** @return the current simulation, may be null */
	public ISimulation getNewSimulation() {
		return _newSimulation;
	}
}
