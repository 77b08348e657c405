package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The started experiments of a model. Experiments are created by {@link ExperimentFactory}, so
 * the list has no factory of new elements.
 */
public class ExperimentListAndFactory implements IMutableListModelAndFactory, Serializable {

	/**
	 * Transient: started experiments are never serialized.
	 */
	private final transient ExperimentList _experimentList = new ExperimentList();

	public ExperimentList getExperimentList() {
		return _experimentList;
	}

	public IMutableListModel getMutableListModel() {
		return _experimentList;
	}

	public IObjectFactory getObjectFactory() {
		// No factory, so no element can be created through this list.
		return null;
	}

	public String toString() {
		return "Started Experiments";
	}

	/**
	 * A deserialized instance would have a null transient list, so it is replaced by a new one
	 * with an empty list.
	 */
	private Object readResolve() {
		return new ExperimentListAndFactory();
	}
}
