package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;

/**
 * A node of an activity graph without inner graph. At run time an agent is in exactly one leaf.
 */
public interface IActivityGraphLeafDeclaration extends IActivityGraphNodeDeclaration {

	/**
	 * Compiles the run-time leaf of the object the arguments create.
	 */
	public IActivityGraphLeaf createActivityGraphLeaf(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException;
}
