package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;

import java.util.ArrayList;
import java.util.List;

/**
 * The run of an experiment declaration: its simulation action, which creates and runs simulations
 * with the functions of {@link ExperimentFunctionDeclarationFactory} and is compiled with the
 * experiment. Without action the simulations of the declaration's list run, one after the other,
 * each as often as the declaration says; the first is created with the experiment, the others when
 * their turn comes.
 */
class Experiment extends AbstractExperiment {

	/**
	 * These args are made once per experiment and used both to compile the action and to run it.
	 * CreateSimulation and Simulate reach this experiment through them.
	 */
	private final ExperimentFunctionArgs _experimentFunctionArgs = new ExperimentFunctionArgs(this);

	private final IFunction _simulationAction;

	private final List _simulationDeclarations;

	private final int _runCount;

	private ISimulation _firstSimulation = null;

	Experiment(IExperimentDeclaration experimentDeclaration, ExperimentList experimentList) throws ModelCompilingException {
		super(experimentDeclaration.getName(), experimentList);
		final IFunctionCallDeclaration simulationAction = experimentDeclaration.getSimulationActionFunctionCallDeclaration();
		// An action call with no intern declaration counts as no action, and the experiment then
		// runs its list of simulations instead.
		_simulationAction = simulationAction.getFunctionCallInternDeclaration() == null ? null : simulationAction.createFunction(_experimentFunctionArgs);
		// A shallow copy of the declaration's list, so the loop in runSimulations keeps the same
		// order and length while the run goes on.
		_simulationDeclarations = new ArrayList(experimentDeclaration.getSimulationDeclarationList());
		_runCount = experimentDeclaration.getRunCount();
		// The first simulation is created here only if the loop will run it. With an action, an
		// empty list or a run count of 0 or less, nothing is created and nothing is current.
		if (_simulationAction == null && !_simulationDeclarations.isEmpty() && _runCount > 0) {
			_firstSimulation = createSimulation((ISimulationDeclaration) _simulationDeclarations.get(0));
			setCurrentSimulation(_firstSimulation);
		}
	}

	protected void runSimulations() throws ModelCompilingException, SimulationRuntimeException {
		if (_simulationAction != null) {
			_simulationAction.execute(_experimentFunctionArgs);
			return;
		}
		for (int i = 0; i < _simulationDeclarations.size(); i++) {
			// Removal is checked before each run, so it stops all remaining runs of every
			// declaration.
			for (int run = 0; run < _runCount && !isRemoved(); run++) {
				// The simulation made in the constructor serves only the very first run, and every
				// later run gets a new one. For example, 2 declarations with a run count of 3 make
				// 6 simulations, 5 of them created here.
				final ISimulation simulation = _firstSimulation != null ? _firstSimulation : createSimulation((ISimulationDeclaration) _simulationDeclarations.get(i));
				_firstSimulation = null;
				simulate(simulation);
			}
		}
	}
}
