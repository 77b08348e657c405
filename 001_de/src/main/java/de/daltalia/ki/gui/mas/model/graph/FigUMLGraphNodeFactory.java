package de.daltalia.ki.gui.mas.model.graph;

import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigNodeFactory;
import talnovel.mcge.net.INetNode;

/**
 * Creates the node figures of UML layout graphs, each at a random place so that the layout can
 * pull them apart.
 */
public class FigUMLGraphNodeFactory implements IFigNodeFactory {

	private static final int WIDTH = 120;

	private static final int HEIGHT = 40;

	public IFigNode createFigNode(IFigMapper figMapper, INetNode netNode) {
		// x falls in 50..549 and y in 50..449. Nodes start apart, so they do not all begin at one
		// point.
		return new FigUMLGraphNode(netNode, 50 + (int) (Math.random() * 500), 50 + (int) (Math.random() * 400), WIDTH, HEIGHT);
	}
}
