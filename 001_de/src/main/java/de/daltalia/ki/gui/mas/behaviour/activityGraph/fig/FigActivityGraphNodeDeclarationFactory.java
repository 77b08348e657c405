package de.daltalia.ki.gui.mas.behaviour.activityGraph.fig;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclarationTypeable;

import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigNodeFactory;
import talnovel.mcge.net.INetNode;

/**
 * Creates the figures of the nodes of activity graphs: typeable nodes get the figure of their
 * type, the other nodes a plain one. New figures are placed in rows; the model reader moves
 * figures to their stored places.
 */
public final class FigActivityGraphNodeDeclarationFactory implements IFigNodeFactory {

	private static final FigActivityGraphNodeDeclarationFactory _instance = new FigActivityGraphNodeDeclarationFactory();

	/**
	 * Counts the figures created for all graphs, as the factory is a shared singleton;
	 * synchronized keeps the count consistent.
	 */
	private int _created = 0;

	private FigActivityGraphNodeDeclarationFactory() {
	}

	public static FigActivityGraphNodeDeclarationFactory getInstance() {
		return _instance;
	}

	public synchronized IFigNode createFigNode(IFigMapper figMapper, INetNode netNode) {
		// Five columns 140 apart, rows 90 apart, back to the top after 8 rows. E.g. the 7th figure
		// (_created 6) lands at 160, 110; the 41st lands on the first place again.
		int x = 20 + (_created % 5) * 140;
		int y = 20 + ((_created / 5) % 8) * 90;
		_created++;
		Class figClass = netNode instanceof IActivityGraphNodeDeclarationTypeable ? FigTypeableActivityGraphNodeDeclaration.class
				: FigInstantlyActivityGraphNodeDeclaration.class;
		// The cast holds only for nodes of activity graphs; other nodes throw a
		// ClassCastException.
		return FigInstantlyActivityGraphNodeDeclaration.create(figClass, (IActivityGraphNodeDeclaration) netNode, x, y);
	}
}
