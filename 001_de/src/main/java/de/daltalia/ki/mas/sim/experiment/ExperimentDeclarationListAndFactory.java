/*
 * Pairs a model's experiment declaration list with the singleton declaration factory, so generic
 * list-and-factory code can both show the list and create new entries for it. getDeclarationList,
 * getExperimentDeclarationList and getMutableListModel all hand out the same list object.
 */
package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.model.SimulationElementDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The experiment declarations of a model and their factory.
 */
public class ExperimentDeclarationListAndFactory implements IMutableListModelAndFactory, Serializable {

	/**
	 * The list is built with IExperimentDeclaration.class as its element class.
	 */
	private final SimulationElementDeclarationList _experimentDeclarationList = new SimulationElementDeclarationList(IExperimentDeclaration.class);

	public SimulationElementDeclarationList getExperimentDeclarationList() {
		return _experimentDeclarationList;
	}

	public SimulationElementDeclarationList getDeclarationList() {
		return _experimentDeclarationList;
	}

	public ExperimentDeclarationFactory getExperimentDeclarationFactory() {
		return ExperimentDeclarationFactory.getInstance();
	}

	public IMutableListModel getMutableListModel() {
		return _experimentDeclarationList;
	}

	/**
	 * New elements come from the shared singleton, not from a per-list factory.
	 */
	public IObjectFactory getObjectFactory() {
		return getExperimentDeclarationFactory();
	}

	public String toString() {
		return "Experiments";
	}
}
