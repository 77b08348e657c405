package talnovel.mcge.fig;

import talnovel.mcge.net.INetEdge;

/**
 * Creates the figure of an edge; the mapper gives the figures of its nodes.
 */
public interface IFigEdgeFactory {

    /**
     * The mapper is passed so the new edge can reach the figures of its nodes.
     */
    public IFigEdge createFigEdge(IFigMapper figMapper, INetEdge netEdge);
}
