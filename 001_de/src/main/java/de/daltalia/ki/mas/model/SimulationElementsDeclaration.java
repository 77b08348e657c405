/*
 * Owns the five simulation element lists of a model: situations, analyses, simulations,
 * experiments and user interfaces. Analyses and user interfaces use the generic
 * DeclarationListAndFactory; the other three have list classes of their own. remove empties all
 * five lists in a fixed order.
 */
package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.sim.analysis.AnalysisDeclarationFactory;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.experiment.ExperimentDeclarationListAndFactory;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationListAndFactory;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationListAndFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.io.Serializable;

/**
 * The implementation of {@link ISimulationElementsDeclaration}.
 */
final class SimulationElementsDeclaration implements ISimulationElementsDeclaration, Serializable {

	private final SituationDeclarationListAndFactory _situationDeclarationListAndFactory = new SituationDeclarationListAndFactory();

	/**
	 * This list accepts only IAnalysisDeclaration objects, and new elements come from the analysis
	 * factory.
	 */
	private final DeclarationListAndFactory _analysisDeclarationListAndFactory = new DeclarationListAndFactory("Analyses", IAnalysisDeclaration.class, AnalysisDeclarationFactory.getInstance());

	private final SimulationDeclarationListAndFactory _simulationDeclarationListAndFactory = new SimulationDeclarationListAndFactory();

	private final ExperimentDeclarationListAndFactory _experimentDeclarationListAndFactory = new ExperimentDeclarationListAndFactory();

	/**
	 * This list accepts any IDeclaration. Its factory is null, so getObjectFactory returns null,
	 * and callers must not expect to create user interfaces through it.
	 */
	private final DeclarationListAndFactory _userInterfaceDeclarationListAndFactory = new DeclarationListAndFactory("User Interfaces", IDeclaration.class, null);

	public SituationDeclarationListAndFactory getSituationDeclarationListAndFactory() {
		return _situationDeclarationListAndFactory;
	}

	public DeclarationListAndFactory getAnalysisDeclarationListAndFactory() {
		return _analysisDeclarationListAndFactory;
	}

	public SimulationDeclarationListAndFactory getSimulationDeclarationListAndFactory() {
		return _simulationDeclarationListAndFactory;
	}

	public ExperimentDeclarationListAndFactory getExperimentDeclarationListAndFactory() {
		return _experimentDeclarationListAndFactory;
	}

	public DeclarationListAndFactory getUserInterfaceDeclarationListAndFactory() {
		return _userInterfaceDeclarationListAndFactory;
	}

	/**
	 * Experiments first, situations last, since the later ones are referred to by the earlier.
	 */
	public void remove() {
		// The order is experiments, simulations, analyses, user interfaces, situations. Each step
		// removes every element over a copy of the list and then clears it.
		DeclarationListAndFactory.removeAll(_experimentDeclarationListAndFactory.getDeclarationList());
		DeclarationListAndFactory.removeAll(_simulationDeclarationListAndFactory.getDeclarationList());
		// The generic lists call their own removeAll, which uses the same static helper on their
		// list.
		_analysisDeclarationListAndFactory.removeAll();
		_userInterfaceDeclarationListAndFactory.removeAll();
		DeclarationListAndFactory.removeAll(_situationDeclarationListAndFactory.getDeclarationList());
	}
}
