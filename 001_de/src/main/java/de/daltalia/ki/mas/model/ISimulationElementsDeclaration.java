package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.sim.experiment.ExperimentDeclarationListAndFactory;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationListAndFactory;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationListAndFactory;

/**
 * The simulation elements of a model: situations, analyses, simulations, experiments and user
 * interfaces.
 */
public interface ISimulationElementsDeclaration {

	public SituationDeclarationListAndFactory getSituationDeclarationListAndFactory();

	/**
	 * Analyses and user interfaces use the plain list; the user interface list has no factory of
	 * new elements.
	 */
	public DeclarationListAndFactory getAnalysisDeclarationListAndFactory();

	public SimulationDeclarationListAndFactory getSimulationDeclarationListAndFactory();

	public ExperimentDeclarationListAndFactory getExperimentDeclarationListAndFactory();

	public DeclarationListAndFactory getUserInterfaceDeclarationListAndFactory();

	/**
	 * Removes all simulation elements.
	 */
	public void remove();
}
