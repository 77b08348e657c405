/*
 * Keeps the nodes and edges of a graph model in two lists and tells listeners of each change.
 * Every change to the graph goes through addNode, removeNode, addEdge or removeEdge, which each
 * call fireGraphChanged; that method calls fireStateChanged first and then the graph listeners.
 * Removing a node removes its edges first, so listeners hear of those edges before they hear of
 * the node. Readers get copies of the lists, so a change made while they iterate does not disturb
 * them.
 */
package de.daltalia.ki.mas.model.graph;

import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.EventListenerList;

import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetGraphModel;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.NetGraphModelChangedEvent;
import talnovel.mcge.net.NetGraphModelChangedListener;

/**
 * A declaration that is the graph model of a graph laid out by forces (a rubber graph): its nodes
 * and edges, and whether the layout is fixed, so the nodes no longer move.
 */
public abstract class RubberGraphDeclarationWithNetModel extends AbstractDocumentableDeclaration implements INetGraphModel {

	private final List _nodes = new ArrayList();

	private final List _edges = new ArrayList();

	private boolean _fixed = false;

	/**
	 * Transient, so it is null after deserialization until the next listener is added; every use
	 * checks for null.
	 */
	private transient EventListenerList _listeners = null;

	protected RubberGraphDeclarationWithNetModel(String name) {
		super(name);
	}

	public boolean isFixed() {
		return _fixed;
	}

	public void setFixed(boolean fixed) {
		// Only a real change fires; as the value differs, the old value is simply !fixed, e.g.
		// setFixed(true) on an unfixed graph reports false to true.
		if (fixed != _fixed) {
			_fixed = fixed;
			firePropertyChange("fixed", Boolean.valueOf(!fixed), Boolean.valueOf(fixed));
			fireStateChanged();
		}
	}

	public void addNode(INetNode node) {
		// A node already held (by equals) is ignored and fires no event.
		if (_nodes.contains(node)) { return; }
		_nodes.add(node);
		fireGraphChanged(new NetGraphModelChangedEvent(this, node), true);
	}

	/**
	 * Removes the node with the edges that begin or end at it.
	 */
	public void removeNode(INetNode node) {
		if (!_nodes.contains(node)) { return; }
		// Iterates over a copy because removeEdge changes _edges, and changing it during the loop
		// would make the iterator fail; nodes are compared by identity.
		for (Iterator it = new ArrayList(_edges).iterator(); it.hasNext();) {
			final INetEdge edge = (INetEdge) it.next();
			if (edge.getBeginNode() == node || edge.getEndNode() == node) {
				removeEdge(edge);
			}
		}
		_nodes.remove(node);
		fireGraphChanged(new NetGraphModelChangedEvent(this, node), false);
	}

	public void addEdge(INetEdge edge) {
		if (_edges.contains(edge)) { return; }
		_edges.add(edge);
		fireGraphChanged(new NetGraphModelChangedEvent(this, edge), true);
	}

	public void removeEdge(INetEdge edge) {
		// remove returns false for an edge not held, so removing it again fires nothing.
		if (_edges.remove(edge)) {
			fireGraphChanged(new NetGraphModelChangedEvent(this, edge), false);
		}
	}

	public Iterator getNodes() {
		return new ArrayList(_nodes).iterator();
	}

	public Iterator getEdges() {
		return new ArrayList(_edges).iterator();
	}

	public void addNetGraphModelChangedListener(NetGraphModelChangedListener listener) {
		if (_listeners == null) {
			_listeners = new EventListenerList();
		}
		_listeners.add(NetGraphModelChangedListener.class, listener);
	}

	public void removeNetGraphModelChangedListener(NetGraphModelChangedListener listener) {
		if (_listeners != null) {
			_listeners.remove(NetGraphModelChangedListener.class, listener);
		}
	}

	private void fireGraphChanged(NetGraphModelChangedEvent event, boolean added) {
		fireStateChanged();
		// Nobody has registered yet, so only the state change is told.
		if (_listeners == null) { return; }
		final NetGraphModelChangedListener[] listeners = (NetGraphModelChangedListener[]) _listeners.getListeners(NetGraphModelChangedListener.class);
		// Walks the listeners from last to first, so the most recently added hears first.
		for (int i = listeners.length - 1; i >= 0; i--) {
			// A node event is told apart from an edge event by getNetNode being non-null.
			if (event.getNetNode() != null) {
				if (added) {
					listeners[i].addedNode(event);
				} else {
					listeners[i].removedNode(event);
				}
			} else if (added) {
				listeners[i].addedEdge(event);
			} else {
				listeners[i].removedEdge(event);
			}
		}
	}
}
