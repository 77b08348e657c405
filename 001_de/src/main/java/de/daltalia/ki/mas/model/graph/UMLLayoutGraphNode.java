/*
 * Wraps one declaration as a graph node named after it. The node keeps no edges; it finds them on
 * each call by scanning every edge of its graph model and comparing begin and end nodes with
 * itself by identity.
 */
package de.daltalia.ki.mas.model.graph;

import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetGraphModel;
import talnovel.mcge.net.INetNode;

/**
 * A node of a UML layout graph: it shows one declaration.
 */
public final class UMLLayoutGraphNode implements INetNode, INamed, Serializable {

	private final INetGraphModel _graphModel;

	private final IDeclaration _declaration;

	UMLLayoutGraphNode(INetGraphModel graphModel, IDeclaration declaration) {
		_graphModel = graphModel;
		_declaration = declaration;
	}

	public IDeclaration getDeclaration() {
		return _declaration;
	}

	public String getName() {
		return _declaration.getName();
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		buff.append(getName());
	}

	public String toString() {
		return getName();
	}

	public Iterator getNodeEdges() {
		return selectEdges(true, true);
	}

	/**
	 * Incoming edges are those that end at this node.
	 */
	public Iterator getIncomingNodeEdges() {
		return selectEdges(false, true);
	}

	public Iterator getOutgoingNodeEdges() {
		return selectEdges(true, false);
	}

	/**
	 * Costs one pass over all edges of the model per call. As the test is an or, an edge from this
	 * node to itself appears once in getNodeEdges, not twice.
	 */
	private Iterator selectEdges(boolean outgoing, boolean incoming) {
		final List result = new ArrayList();
		for (Iterator it = _graphModel.getEdges(); it.hasNext();) {
			final INetEdge edge = (INetEdge) it.next();
			if ((outgoing && edge.getBeginNode() == this) || (incoming && edge.getEndNode() == this)) {
				result.add(edge);
			}
		}
		return result.iterator();
	}
}
