package de.daltalia.ki.gui.mas.model.graph;

import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.net.INetEdge;

/**
 * Creates the edge figures of UML layout graphs; an edge from a node to itself gets a loop.
 */
public class FigUMLGraphEdgeFactory implements IFigEdgeFactory {

	public IFigEdge createFigEdge(IFigMapper figMapper, INetEdge netEdge) {
		// Nodes are compared by identity, so only the very same node object counts as a loop.
		if (netEdge.getBeginNode() == netEdge.getEndNode()) {
			FigUMLGraphReflectiveEdge reflectiveEdge = new FigUMLGraphReflectiveEdge();
			reflectiveEdge.setFigMapperAndNetEdge(figMapper, netEdge);
			return reflectiveEdge;
		}
		return new FigUMLGraphEdge(figMapper, netEdge);
	}
}
