package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;
import de.daltalia.ki.mas.sim.experiment.ExperimentListAndFactory;

import java.io.File;

/**
 * A loaded model: its declaration, the file it was read from and the experiments started with it.
 */
public interface ISeSAmDeclaration {

	public ISeSAmModelDeclaration getSeSAmModelDeclaration();

	/**
	 * Experiments are kept apart from the model declaration, and clear removes them as well.
	 */
	public ExperimentListAndFactory getExperimentListAndFactory();

	/**
	 * @return the tree of the model, built on first use
	 */
	public ISeSAmDeclarationTreeModel getSeSAmDeclarationTreeModel();

	/**
	 * @return the model file, or null
	 */
	public File getFile();

	/**
	 * Only records which file the model belongs to; nothing is read or written.
	 */
	public void setFile(File file);

	/**
	 * Removes the experiments and all declarations of the model, leaving the model empty.
	 */
	public void clear();
}
