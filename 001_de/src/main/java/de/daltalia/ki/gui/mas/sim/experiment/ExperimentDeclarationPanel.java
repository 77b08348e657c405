/*
 * Edits an experiment declaration by handing its simulation-action function call to the inherited
 * function-call tree panel. The constructor installs a filter list that adds the experiment
 * functions to the model's functions. setDeclaration keeps the experiment so that getDeclaration
 * can return it.
 */
package de.daltalia.ki.gui.mas.sim.experiment;

import de.daltalia.ki.gui.mas.basics.functionCall.ExpertFilterFunctionDeclarationList;
import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.sim.experiment.ExperimentFunctionDeclarationFactory;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.util.Iterator;

/**
 * Edits the simulation action of an experiment: besides the functions of the model it offers the
 * experiment functions (<code>CreateSimulation</code>, <code>Simulate</code>).
 */
public class ExperimentDeclarationPanel extends FunctionCallDeclarationTreeListPanel implements IDeclarationPanel {

	/**
	 * Kept only to answer getDeclaration; the editing itself works on the function call
	 * declaration passed to the base panel.
	 */
	private IExperimentDeclaration _experimentDeclaration;

	public ExperimentDeclarationPanel() {
		super();
		setExpertFilterFunctionDeclarationListAble(new ExpertFilterFunctionDeclarationList() {
			public IFunctionDeclarationList getFunctionDeclarationList() {
				// Starts from the declarations the base filter list supplies and appends every
				// declaration from the experiment factory after them, so the tree offers both
				// kinds.
				final IFunctionDeclarationList functionDeclarationList = super.getFunctionDeclarationList();
				for (Iterator it = ExperimentFunctionDeclarationFactory.getFunctionDeclarations().iterator(); it.hasNext();) {
					functionDeclarationList.add(it.next());
				}
				return functionDeclarationList;
			}
		});
	}

	public IDeclaration getDeclaration() {
		return _experimentDeclaration;
	}

	public void setDeclaration(IDeclaration declaration) {
		// Any declaration that is not an IExperimentDeclaration fails here with a
		// ClassCastException; null passes the cast.
		_experimentDeclaration = (IExperimentDeclaration) declaration;
		// A null experiment clears the function call shown by the base panel.
		setFunctionCallDeclaration(_experimentDeclaration == null ? null : _experimentDeclaration.getSimulationActionFunctionCallDeclaration());
	}
}
