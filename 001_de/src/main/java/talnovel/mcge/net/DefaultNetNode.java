package talnovel.mcge.net;

import java.util.Iterator;
import java.util.Vector;

/**
 * Node of a graph model. Its edges are the edges of its model that begin or end at it.
 */
public class DefaultNetNode implements INetNode {

    protected INetGraphModel _graphModel;

    public DefaultNetNode(INetGraphModel graphModel) {
        _graphModel = graphModel;
    }

    /** Returns the graph model this node belongs to. */
    public INetGraphModel getGraphModel() {
        return _graphModel;
    }

    public Iterator getNodeEdges() {
        return selectEdges(true, true);
    }

    public Iterator getIncomingNodeEdges() {
        return selectEdges(false, true);
    }

    public Iterator getOutgoingNodeEdges() {
        return selectEdges(true, false);
    }

    /**
     * Scans every edge of the model on each call, in the model's edge order. An edge that begins
     * and ends at this node is listed once, even when both flags are set.
     */
    private Iterator selectEdges(boolean outgoing, boolean incoming) {
        Vector result = new Vector();
        for (Iterator it = _graphModel.getEdges(); it.hasNext(); ) {
            INetEdge edge = (INetEdge) it.next();
            if ((outgoing && edge.getBeginNode() == this) || (incoming && edge.getEndNode() == this))
                result.addElement(edge);
        }
        return result.iterator();
    }
}
