/*
 * Pairs a model's list of situation declarations with the shared situation factory, so generic
 * list code can edit the list through getMutableListModel and add new entries through
 * getObjectFactory.
 */
package de.daltalia.ki.mas.sim.situation;

import de.daltalia.ki.mas.model.SimulationElementDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The situation declarations of a model and their factory.
 */
public class SituationDeclarationListAndFactory implements IMutableListModelAndFactory, Serializable {

	/**
	 * The list only holds ISituationDeclaration entries, as the class given here says; all three
	 * list getters return this same instance.
	 */
	private final SimulationElementDeclarationList _situationDeclarationList = new SimulationElementDeclarationList(ISituationDeclaration.class);

	public SimulationElementDeclarationList getSituationDeclarationList() {
		return _situationDeclarationList;
	}

	public SimulationElementDeclarationList getDeclarationList() {
		return _situationDeclarationList;
	}

	public SituationDeclarationFactory getSituationDeclarationFactory() {
		return SituationDeclarationFactory.getInstance();
	}

	public IMutableListModel getMutableListModel() {
		return _situationDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return getSituationDeclarationFactory();
	}

	public String toString() {
		return "Situations";
	}
}
