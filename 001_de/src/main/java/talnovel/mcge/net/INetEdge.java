package talnovel.mcge.net;

/**
 * A directed edge of a graph model, going from its begin node to its end node.
 */
public interface INetEdge extends INetObject {

    /** Returns the node this edge starts at. */
    public INetNode getBeginNode();

    /** Returns the node this edge ends at. */
    public INetNode getEndNode();
}
