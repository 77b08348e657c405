package de.daltalia.ki.gui.mas.behaviour.activityGraph.fig;

import de.daltalia.ki.gui.mas.model.graph.FigUMLGraphEdgeFactory;

import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.net.INetEdge;

/**
 * Creates the figures of the rules (edges) of activity graphs: arrows with the rule's name, a
 * loop for a rule from a node to itself.
 */
public final class FigActivityGraphRuleDeclarationFactory implements IFigEdgeFactory {

	private static final FigActivityGraphRuleDeclarationFactory _instance = new FigActivityGraphRuleDeclarationFactory();

	/**
	 * One edge factory serves all graphs, as this class is a singleton.
	 */
	private final FigUMLGraphEdgeFactory _edgeFactory = new FigUMLGraphEdgeFactory();

	private FigActivityGraphRuleDeclarationFactory() {
	}

	public static FigActivityGraphRuleDeclarationFactory getInstance() {
		return _instance;
	}

	/**
	 * Every rule figure comes from the shared edge factory with the mapper and edge passed on
	 * unchanged.
	 */
	public IFigEdge createFigEdge(IFigMapper figMapper, INetEdge netEdge) {
		return _edgeFactory.createFigEdge(figMapper, netEdge);
	}
}
