/*
 * Static helpers that turn a declaration into a runnable experiment tied to the model's list of
 * started experiments: an experiment declaration becomes an Experiment, a lone simulation
 * declaration becomes a OneSimulationExperiment.
 */
package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;

/**
 * Creates experiments of a model; they are added to its list of experiments.
 */
public final class ExperimentFactory {

	private ExperimentFactory() {
	}

	public static IExperiment createExperiment(ISeSAmDeclaration seSAmDeclaration, IExperimentDeclaration experimentDeclaration) throws ModelCompilingException {
		return new Experiment(experimentDeclaration, seSAmDeclaration.getExperimentListAndFactory().getExperimentList());
	}

	public static IExperiment createExperiment(ISeSAmDeclaration seSAmDeclaration, ISimulationDeclaration simulationDeclaration) throws ModelCompilingException {
		// The OneSimulationExperiment constructor creates the simulation, so a
		// ModelCompilingException can come from here.
		return new OneSimulationExperiment(simulationDeclaration, seSAmDeclaration.getExperimentListAndFactory().getExperimentList());
	}
}
