package talnovel.mcge.net;

import java.util.EventListener;

/**
 * Is told of the nodes and edges added to or removed from an <code>INetGraphModel</code>.
 */
public interface NetGraphModelChangedListener extends EventListener {

    public void addedNode(NetGraphModelChangedEvent e);

    /**
     * DefaultNetGraphModel sends removedEdge for each edge of a removed node before removedNode.
     */
    public void removedNode(NetGraphModelChangedEvent e);

    public void addedEdge(NetGraphModelChangedEvent e);

    public void removedEdge(NetGraphModelChangedEvent e);
}
