/*
 * Supplies the graph link and the edge lookup shared by activity graph nodes. A node keeps no edge
 * list of its own: each edge query scans all the edges of its graph on every call and picks edges
 * by the identity of their end nodes. Isomorphic equality compares name and documentation, while
 * the isomorphic hash uses the name alone, so equal nodes hash alike. Removing a node first takes
 * it out of its graph, which in ActivityGraphDeclaration also drops the edges at the node, and
 * then runs the inherited removal.
 */
package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the nodes of activity graphs: the graph the node belongs to and the edges of that graph
 * at this node. Two nodes are isomorphic equal if their names and documentations are equal.
 */
public abstract class AbstractActivityGraphNodeDeclaration extends AbstractDocumentableDeclaration implements IActivityGraphNodeDeclaration {

	/**
	 * Not final, since the graph sets it when the node is added.
	 */
	private IActivityGraphDeclaration _activityGraphDeclaration;

	/**
	 * @param activityGraphDeclaration the graph of the node, may be null
	 */
	protected AbstractActivityGraphNodeDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		super();
		_activityGraphDeclaration = activityGraphDeclaration;
	}

	public IActivityGraphDeclaration getActivityGraphDeclaration() {
		return _activityGraphDeclaration;
	}

	public void setActivityGraphDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		_activityGraphDeclaration = activityGraphDeclaration;
	}

	public Iterator getNodeEdges() {
		return selectEdges(true, true);
	}

	public Iterator getIncomingNodeEdges() {
		return selectEdges(false, true);
	}

	public Iterator getOutgoingNodeEdges() {
		return selectEdges(true, false);
	}

	/**
	 * With no graph, every query gives an empty iterator. The or-test adds each edge at most once,
	 * so a loop edge from this node to itself appears once in getNodeEdges. The result is a fresh
	 * list, so callers may change the graph while iterating.
	 */
	private Iterator selectEdges(boolean outgoing, boolean incoming) {
		final List result = new ArrayList();
		if (_activityGraphDeclaration != null) {
			for (Iterator it = _activityGraphDeclaration.getEdges(); it.hasNext();) {
				final IActivityGraphEdgeDeclaration edge = (IActivityGraphEdgeDeclaration) it.next();
				if ((outgoing && edge.getFromActivityGraphNodeDeclaration() == this) || (incoming && edge.getToActivityGraphNodeDeclaration() == this)) {
					result.add(edge);
				}
			}
		}
		return result.iterator();
	}

	public boolean isomorphicEquals(IIsomorphicHashable anObject) {
		if (anObject == this) { return true; }
		if (!(anObject instanceof IActivityGraphNodeDeclaration)) { return false; }
		final IActivityGraphNodeDeclaration node = (IActivityGraphNodeDeclaration) anObject;
		return Utils.equals(getName(), node.getName()) && Utils.equals(getDocumentation(), node.getDocumentation());
	}

	public int isomorphicHashCode() {
		return getName() == null ? 0 : getName().hashCode();
	}

	/**
	 * The same values Boolean.hashCode gives for true and false, for subclasses that mix flags
	 * into their hash.
	 */
	protected static int isomorphicHashCode(boolean value) {
		return value ? 1231 : 1237;
	}

	/**
	 * Takes the node out of its graph, then removes it.
	 */
	public void remove() {
		// A refusal from canBeRemoved stops the whole removal, including taking the node out of
		// its graph.
		if (!canBeRemoved()) { return; }
		final IActivityGraphDeclaration activityGraphDeclaration = _activityGraphDeclaration;
		// Asks the graph to remove the node only if the graph's list holds it.
		if (activityGraphDeclaration != null && activityGraphDeclaration.getActivityGraphNodeDeclarationList().contains(this)) {
			activityGraphDeclaration.removeActivityGraphNodeDeclaration(this);
		}
		super.remove();
	}
}
