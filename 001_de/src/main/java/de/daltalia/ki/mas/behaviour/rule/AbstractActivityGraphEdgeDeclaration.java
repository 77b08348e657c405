/*
 * Holds the start and end node of an activity graph edge and exposes them as the begin and end
 * node of a net edge. Setting either node fires a named property change and then a state change.
 * Copying first runs the inherited copy, then links the copy's nodes: each node is replaced by its
 * entry in the object mapping when it has one, and otherwise the copy points to the same node as
 * this edge.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;

import java.util.Map;

import talnovel.mcge.net.INetNode;

/**
 * Base of the edges of activity graphs. A copy connects the copies of the nodes when the mapping
 * holds them.
 */
public abstract class AbstractActivityGraphEdgeDeclaration extends AbstractDocumentableDeclaration implements IActivityGraphEdgeDeclaration {

	/**
	 * The node the edge leaves; null until it is set.
	 */
	private IActivityGraphNodeDeclaration _fromActivityGraphNodeDeclaration;

	private IActivityGraphNodeDeclaration _toActivityGraphNodeDeclaration;

	public IActivityGraphNodeDeclaration getFromActivityGraphNodeDeclaration() {
		return _fromActivityGraphNodeDeclaration;
	}

	public void setFromActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration fromActivityGraphNodeDeclaration) {
		// The old value is captured before the field is overwritten, so the property change event
		// can carry both values.
		final IActivityGraphNodeDeclaration old = _fromActivityGraphNodeDeclaration;
		_fromActivityGraphNodeDeclaration = fromActivityGraphNodeDeclaration;
		firePropertyChange("fromActivityGraphNodeDeclaration", old, fromActivityGraphNodeDeclaration);
		fireStateChanged();
	}

	public IActivityGraphNodeDeclaration getToActivityGraphNodeDeclaration() {
		return _toActivityGraphNodeDeclaration;
	}

	public void setToActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration toActivityGraphNodeDeclaration) {
		final IActivityGraphNodeDeclaration old = _toActivityGraphNodeDeclaration;
		_toActivityGraphNodeDeclaration = toActivityGraphNodeDeclaration;
		firePropertyChange("toActivityGraphNodeDeclaration", old, toActivityGraphNodeDeclaration);
		fireStateChanged();
	}

	public INetNode getBeginNode() {
		// Net view of the same nodes: the begin node is the from node and the end node is the to
		// node.
		return getFromActivityGraphNodeDeclaration();
	}

	public INetNode getEndNode() {
		return getToActivityGraphNodeDeclaration();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final IActivityGraphEdgeDeclaration into = (IActivityGraphEdgeDeclaration) intoObject;
		// When the nodes have already been copied and entered in the mapping, the copy connects
		// those copies; otherwise it keeps pointing to the original nodes.
		into.setFromActivityGraphNodeDeclaration(mapped(getFromActivityGraphNodeDeclaration(), objectMapping));
		into.setToActivityGraphNodeDeclaration(mapped(getToActivityGraphNodeDeclaration(), objectMapping));
	}

	private static IActivityGraphNodeDeclaration mapped(IActivityGraphNodeDeclaration node, Map objectMapping) {
		// A null mapping, or a node absent from it, leaves the node unchanged. Example: with the
		// mapping {A→A'} and an edge A→B, the copy is A'→B.
		if (objectMapping != null && objectMapping.containsKey(node)) {
			return (IActivityGraphNodeDeclaration) objectMapping.get(node);
		}
		return node;
	}
}
