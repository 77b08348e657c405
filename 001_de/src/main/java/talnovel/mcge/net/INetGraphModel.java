package talnovel.mcge.net;

import java.util.Iterator;

/**
 * The model of a graph: its nodes and edges. Listeners are told of every node and edge
 * added or removed.
 */
public interface INetGraphModel {

    /**
     * In DefaultNetGraphModel, adding an object already held does nothing and fires no event.
     */
    public void addNode(INetNode node);

    /** Removes the node together with the edges that begin or end at it. */
    public void removeNode(INetNode node);

    public void addEdge(INetEdge edge);

    /**
     * In DefaultNetGraphModel, removing an edge that is not held fires no event.
     */
    public void removeEdge(INetEdge edge);

    /** Returns the nodes of the model. */
    public Iterator getNodes();

    /** Returns the edges of the model. */
    public Iterator getEdges();

    public void addNetGraphModelChangedListener(NetGraphModelChangedListener listener);

    public void removeNetGraphModelChangedListener(NetGraphModelChangedListener listener);
}
