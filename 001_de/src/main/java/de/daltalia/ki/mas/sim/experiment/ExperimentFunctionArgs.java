package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;

/**
 * The arguments the simulation action of an experiment is compiled and run with: they know the
 * experiment, which runs the simulations the action starts.
 */
public class ExperimentFunctionArgs extends CreateAndExecuteFunctionArgs {

	private final AbstractExperiment _experiment;

	/**
	 * The functions cast their execute args to this class, so the action must be executed with
	 * these args.
	 */
	public ExperimentFunctionArgs(AbstractExperiment experiment) {
		super();
		_experiment = experiment;
	}

	public AbstractExperiment getExperiment() {
		return _experiment;
	}
}
