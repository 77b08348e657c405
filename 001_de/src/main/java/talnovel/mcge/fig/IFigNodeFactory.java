package talnovel.mcge.fig;

import talnovel.mcge.net.INetNode;

/**
 * Creates the figure of a node.
 */
public interface IFigNodeFactory {

    public IFigNode createFigNode(IFigMapper figMapper, INetNode netNode);
}
