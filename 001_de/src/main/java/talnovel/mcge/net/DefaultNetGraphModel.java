/*
 * Keeps a graph's nodes and edges in two vectors in the order they were added, and tells the
 * registered listeners after each actual addition or removal. Adding an element already present,
 * or removing one that is absent, changes nothing and fires no event. Removing a node first
 * removes each of its edges, so listeners hear of those edges before the node itself. Both getters
 * return iterators over copies.
 */
package talnovel.mcge.net;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * Graph model that keeps its nodes and edges in the order they were added.
 */
public class DefaultNetGraphModel implements INetGraphModel {

    protected Vector _nodes = new Vector();
    protected Vector _edges = new Vector();
    protected EventListenerList _listeners = new EventListenerList();

    public DefaultNetGraphModel() {
    }

    public void addNode(INetNode node) {
        if (_nodes.contains(node))
            return;
        _nodes.addElement(node);
        fireNodeEvent(node, true);
    }

    public void removeNode(INetNode node) {
        if (!_nodes.contains(node))
            return;
        // The edges of the node are removed first, so that no edge is left without its node.
        Vector nodeEdges = new Vector();
        // The edges are collected before any is removed, because removeEdge changes _edges and
        // would break this iteration of it.
        for (Iterator it = _edges.iterator(); it.hasNext(); ) {
            INetEdge edge = (INetEdge) it.next();
            if (edge.getBeginNode() == node || edge.getEndNode() == node)
                nodeEdges.addElement(edge);
        }
        for (Iterator it = nodeEdges.iterator(); it.hasNext(); )
            removeEdge((INetEdge) it.next());
        _nodes.removeElement(node);
        fireNodeEvent(node, false);
    }

    public void addEdge(INetEdge edge) {
        if (_edges.contains(edge))
            return;
        _edges.addElement(edge);
        fireEdgeEvent(edge, true);
    }

    public void removeEdge(INetEdge edge) {
        // The event is fired only when the edge was actually present.
        if (_edges.removeElement(edge))
            fireEdgeEvent(edge, false);
    }

    public Iterator getNodes() {
        // Iterating over a copy keeps callers unaffected by nodes added or removed while they
        // iterate.
        return new Vector(_nodes).iterator();
    }

    public Iterator getEdges() {
        return new Vector(_edges).iterator();
    }

    public void addNetGraphModelChangedListener(NetGraphModelChangedListener listener) {
        _listeners.add(NetGraphModelChangedListener.class, listener);
    }

    public void removeNetGraphModelChangedListener(NetGraphModelChangedListener listener) {
        _listeners.remove(NetGraphModelChangedListener.class, listener);
    }

    protected void fireNodeEvent(INetNode node, boolean added) {
        NetGraphModelChangedEvent event = new NetGraphModelChangedEvent(this, node);
        NetGraphModelChangedListener[] listeners = (NetGraphModelChangedListener[])
            _listeners.getListeners(NetGraphModelChangedListener.class);
        // Listeners are called from the end of the array back to the start. Each event is fired
        // after the vector has changed, so a listener that queries the model sees the new state.
        for (int i = listeners.length - 1; i >= 0; i--) {
            if (added)
                listeners[i].addedNode(event);
            else
                listeners[i].removedNode(event);
        }
    }

    protected void fireEdgeEvent(INetEdge edge, boolean added) {
        NetGraphModelChangedEvent event = new NetGraphModelChangedEvent(this, edge);
        NetGraphModelChangedListener[] listeners = (NetGraphModelChangedListener[])
            _listeners.getListeners(NetGraphModelChangedListener.class);
        for (int i = listeners.length - 1; i >= 0; i--) {
            if (added)
                listeners[i].addedEdge(event);
            else
                listeners[i].removedEdge(event);
        }
    }
}
