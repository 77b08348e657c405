package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The experiments of a model that have been started and not yet removed.
 */
public class ExperimentList extends DefaultMutableListModel {

	public ExperimentList() {
		// Backed by a synchronized list, so each single call on it is serialized, since
		// experiments run in threads of their own.
		super(Collections.synchronizedList(new ArrayList()));
	}

	public boolean accept(Object object) {
		return object instanceof IExperiment;
	}
}
