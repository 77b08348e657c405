package talnovel.mcge.net;

import java.util.Iterator;

/**
 * A node of a graph model.
 */
public interface INetNode extends INetObject {

    /** Returns all the edges that begin or end at this node. */
    public Iterator getNodeEdges();

    /** Returns the edges that end at this node. */
    public Iterator getIncomingNodeEdges();

    /** Returns the edges that begin at this node. */
    public Iterator getOutgoingNodeEdges();
}
