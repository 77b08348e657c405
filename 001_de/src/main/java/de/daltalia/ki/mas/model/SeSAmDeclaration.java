/*
 * Bundles a model declaration, its list of running experiments, the model file and an editor tree
 * that is built lazily. The tree is created on first request, and only if the instance was made
 * with a tree. The tree is transient, so after deserialization it is null and gets rebuilt on the
 * next request. clear removes the experiments first, then empties the model, forgets the file, and
 * reloads the tree if one exists.
 */
package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;
import de.daltalia.ki.mas.model.tree.SeSAmDeclarationTreeModel;
import de.daltalia.ki.mas.sim.experiment.ExperimentListAndFactory;
import de.daltalia.ki.mas.sim.experiment.IExperiment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The implementation of {@link ISeSAmDeclaration}.
 */
final class SeSAmDeclaration implements ISeSAmDeclaration, Serializable {

	private final ISeSAmModelDeclaration _seSAmModelDeclaration = new SeSAmModelDeclaration();

	private final ExperimentListAndFactory _experimentListAndFactory = new ExperimentListAndFactory();

	private final boolean _withTreeModel;

	/**
	 * Null until the first getSeSAmDeclarationTreeModel, and always null when _withTreeModel is
	 * false.
	 */
	private transient ISeSAmDeclarationTreeModel _seSAmDeclarationTreeModel = null;

	private File _file = null;

	/**
	 * @param withTreeModel false for a model without editor, which never builds a tree
	 */
	SeSAmDeclaration(boolean withTreeModel) {
		_withTreeModel = withTreeModel;
	}

	public synchronized ISeSAmModelDeclaration getSeSAmModelDeclaration() {
		return _seSAmModelDeclaration;
	}

	public ExperimentListAndFactory getExperimentListAndFactory() {
		return _experimentListAndFactory;
	}

	public synchronized ISeSAmDeclarationTreeModel getSeSAmDeclarationTreeModel() {
		// If _withTreeModel is false, this returns null on every call.
		if (_seSAmDeclarationTreeModel == null && _withTreeModel) {
			_seSAmDeclarationTreeModel = new SeSAmDeclarationTreeModel(this);
		}
		return _seSAmDeclarationTreeModel;
	}

	public File getFile() {
		return _file;
	}

	public void setFile(File file) {
		_file = file;
	}

	public void clear() {
		// Experiments are removed over a copy of their list, outside the lock. The lock is taken
		// only for the model, the file and the tree.
		for (Iterator it = new ArrayList(_experimentListAndFactory.getExperimentList()).iterator(); it.hasNext();) {
			((IExperiment) it.next()).remove();
		}
		synchronized (this) {
			_seSAmModelDeclaration.remove();
			_file = null;
			if (_seSAmDeclarationTreeModel != null) {
				// A tree that was never built is not created here.
				_seSAmDeclarationTreeModel.reload();
			}
		}
	}

	public String toString() {
		return "Model";
	}
}
