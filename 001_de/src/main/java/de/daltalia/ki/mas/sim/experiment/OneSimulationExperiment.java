package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;

/**
 * An experiment that runs a single simulation. The simulation is created (its world compiled)
 * with the experiment, so it is current before the run starts.
 */
public class OneSimulationExperiment extends AbstractExperiment {

	private final ISimulation _simulation;

	/**
	 * The name of the experiment is that of its simulation declaration.
	 */
	public OneSimulationExperiment(ISimulationDeclaration simulationDeclaration, ExperimentList experimentList) throws ModelCompilingException {
		super(simulationDeclaration.getName(), experimentList);
		// Created here, so compile errors surface when the experiment is made, and the simulation
		// is current before the run starts.
		_simulation = createSimulation(simulationDeclaration);
		setCurrentSimulation(_simulation);
	}

	protected void runSimulations() throws SimulationRuntimeException {
		simulate(_simulation);
	}
}
