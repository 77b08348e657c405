/*
 * Declares a decision leaf of an activity graph. It is named "Decision" when built, it compiles to
 * a run-time leaf through ActivityFactory.createPseudoActivity, and a copy of it is placed in the
 * graph that the copy mapping names.
 */
package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.activityGraph.ActivityFactory;
import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of {@link IDecisionGraphLeafDeclaration}.
 */
final class DecisionGraphLeafDeclaration extends AbstractActivityGraphLeafDeclaration implements IDecisionGraphLeafDeclaration {

	DecisionGraphLeafDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		super(activityGraphDeclaration);
		setName("Decision");
	}

	/**
	 * The create arguments are unused: every decision leaf compiles to the same kind of pseudo
	 * activity, built from this declaration alone.
	 */
	public IActivityGraphLeaf createActivityGraphLeaf(IObjectCreateFunctionArgs objectCreateFunctionArgs) {
		return ActivityFactory.createPseudoActivity(this);
	}

	protected ICopyable createInstance(Map objectMapping) {
		IActivityGraphDeclaration activityGraphDeclaration = getActivityGraphDeclaration();
		// A copy joins the copied graph only when the mapping holds this node's graph. With a null
		// mapping, or with the graph not in the mapping, it keeps the original graph.
		if (objectMapping != null && objectMapping.containsKey(activityGraphDeclaration)) {
			activityGraphDeclaration = (IActivityGraphDeclaration) objectMapping.get(activityGraphDeclaration);
		}
		return new DecisionGraphLeafDeclaration(activityGraphDeclaration);
	}
}
