package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;

import java.util.ArrayList;
import java.util.List;

/**
 * The run of an experiment declaration: its simulations one after the other, each repeated as
 * often as the declaration says. The first simulation is created with the experiment, the others
 * when their turn comes.
 */
class Experiment extends AbstractExperiment {

	private final List _simulationDeclarations;

	private final int _runCount;

	private ISimulation _firstSimulation;

	Experiment(IExperimentDeclaration experimentDeclaration, ExperimentList experimentList) throws ModelCompilingException {
		super(experimentDeclaration.getName(), experimentList);
		_simulationDeclarations = new ArrayList(experimentDeclaration.getSimulationDeclarationList());
		_runCount = experimentDeclaration.getRunCount();
		if (!_simulationDeclarations.isEmpty() && _runCount > 0) {
			_firstSimulation = createSimulation((ISimulationDeclaration) _simulationDeclarations.get(0));
			setCurrentSimulation(_firstSimulation);
		}
	}

	protected void runSimulations() throws ModelCompilingException, SimulationRuntimeException {
		for (int i = 0; i < _simulationDeclarations.size(); i++) {
			for (int run = 0; run < _runCount && !isRemoved(); run++) {
				ISimulation simulation;
				if (_firstSimulation != null) {
					simulation = _firstSimulation;
					_firstSimulation = null;
				} else {
					simulation = createSimulation((ISimulationDeclaration) _simulationDeclarations.get(i));
				}
				simulate(simulation);
			}
		}
	}
}
