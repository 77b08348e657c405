package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.activityGraph.ActivityFactory;
import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The exit leaf of an activity graph. Every graph has exactly one; it is created with the graph and copied with it.
 */
final class ExitActivityGraphLeafDeclaration extends AbstractActivityGraphLeafDeclaration implements IExitActivityGraphLeafDeclaration {

	ExitActivityGraphLeafDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		super(activityGraphDeclaration);
		setName("Exit");
	}

	public IActivityGraphLeaf createActivityGraphLeaf(IObjectCreateFunctionArgs objectCreateFunctionArgs) {
		return ActivityFactory.createPseudoActivity(this);
	}

	/**
	 * The leaf of the graph copy (a graph maps its fixed leaves before its nodes are copied).
	 */
	protected ICopyable createInstance(Map objectMapping) {
		// The mapping must already hold this leaf's graph. With a null mapping or a missing graph
		// this throws a NullPointerException.
		final IActivityGraphDeclaration copiedGraph = (IActivityGraphDeclaration) objectMapping.get(getActivityGraphDeclaration());
		// No new leaf is made: the copied graph already has its own exit leaf, and a second one
		// would break the one-per-graph rule.
		return (ICopyable) copiedGraph.getExitActivityGraphLeafDeclaration();
	}
}
