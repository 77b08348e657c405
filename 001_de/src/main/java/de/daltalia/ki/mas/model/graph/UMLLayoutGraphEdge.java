package de.daltalia.ki.mas.model.graph;

import java.io.Serializable;

import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;

/**
 * An edge of a UML layout graph: the class of its begin node has the feature of its end node.
 */
public final class UMLLayoutGraphEdge implements INetEdge, Serializable {

	private final UMLLayoutGraphNode _beginNode;

	private final UMLLayoutGraphNode _endNode;

	/**
	 * Ends are held as given. There is no equals, so two edges with the same ends are still
	 * different edges.
	 */
	UMLLayoutGraphEdge(UMLLayoutGraphNode beginNode, UMLLayoutGraphNode endNode) {
		_beginNode = beginNode;
		_endNode = endNode;
	}

	public INetNode getBeginNode() {
		return _beginNode;
	}

	public INetNode getEndNode() {
		return _endNode;
	}
}
