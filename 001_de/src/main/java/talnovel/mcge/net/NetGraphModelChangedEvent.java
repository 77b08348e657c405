package talnovel.mcge.net;

import java.util.EventObject;

/**
 * Tells which node or edge of a graph model (the source) was added or removed.
 */
public class NetGraphModelChangedEvent extends EventObject {

    /**
     * Each constructor sets one of these fields and leaves the other null, so a listener can tell
     * a node event from an edge event by which getter is non-null.
     */
    private final INetNode _netNode;
    private final INetEdge _netEdge;

    /** An event about a node. */
    public NetGraphModelChangedEvent(INetGraphModel source, INetNode netNode) {
        super(source);
        _netNode = netNode;
        _netEdge = null;
    }

    /** An event about an edge. */
    public NetGraphModelChangedEvent(INetGraphModel source, INetEdge netEdge) {
        // The constructor used is chosen by the static type of the argument.
        super(source);
        _netNode = null;
        _netEdge = netEdge;
    }

    /** Returns the node concerned, or null for an edge event. */
    public INetNode getNetNode() {
        return _netNode;
    }

    /** Returns the edge concerned, or null for a node event. */
    public INetEdge getNetEdge() {
        return _netEdge;
    }
}
