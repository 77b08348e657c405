package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.activityGraph.ActivityFactory;
import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * A note in an activity graph: its text is its documentation. Agents never enter it; documentation
 * edges connect it to the nodes it explains.
 */
public final class GraphDocumentationLeafDeclaration extends AbstractActivityGraphLeafDeclaration {

	/**
	 * Package-private: notes are made through GraphDocumentationLeafDeclarationFactory.
	 */
	GraphDocumentationLeafDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		super(activityGraphDeclaration);
		setName("Note");
	}

	public IActivityGraphLeaf createActivityGraphLeaf(IObjectCreateFunctionArgs objectCreateFunctionArgs) {
		// A note still gets a run-time leaf, a pseudo activity as for the entry, exit and decision
		// leaves.
		return ActivityFactory.createPseudoActivity(this);
	}

	/**
	 * The copy joins the copied graph if the mapping holds one, otherwise this note's own graph. A
	 * null mapping is allowed.
	 */
	protected ICopyable createInstance(Map objectMapping) {
		IActivityGraphDeclaration activityGraphDeclaration = getActivityGraphDeclaration();
		if (objectMapping != null && objectMapping.containsKey(activityGraphDeclaration)) {
			activityGraphDeclaration = (IActivityGraphDeclaration) objectMapping.get(activityGraphDeclaration);
		}
		return new GraphDocumentationLeafDeclaration(activityGraphDeclaration);
	}
}
