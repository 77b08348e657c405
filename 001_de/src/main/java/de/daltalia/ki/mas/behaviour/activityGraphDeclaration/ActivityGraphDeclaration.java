/*
 * Holds one activity graph: three fixed leaves (entry, exit, emergency) made with the graph, a
 * list of further nodes, and an ordered list of edges. Each add or remove keeps three things in
 * step: the collection, one shared change listener on the element that passes its changes on as
 * changes of the graph, and events to net graph listeners followed by a change event of the graph.
 * Removing a node first removes every edge that touches it, and an edge removed from the model
 * elsewhere is dropped through a remove listener. Copying rebuilds nodes before edges through a
 * shared object mapping.
 */
package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.rule.ActivityGraphRuleDeclarationFactory;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphTransitionEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IOtherwiseActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.DeclarationRemoveListener;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectInputValidation;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.NetGraphModelChangedEvent;
import talnovel.mcge.net.NetGraphModelChangedListener;

/**
 * The implementation of {@link IActivityGraphDeclaration}. Every change of a node or an edge is a
 * change of the graph.
 */
public class ActivityGraphDeclaration extends AbstractDocumentableDeclaration implements IActivityGraphDeclaration {

	/**
	 * Set only by the constructor; null for a root graph and for every copy made by
	 * createInstance.
	 */
	private final IActivityGraphComposedNodeDeclaration _activityGraphComposedNodeDeclaration;

	/**
	 * The three fixed leaves belong to this graph but are not in the node list; getNodes puts them
	 * in front of it.
	 */
	private final IEntryActivityGraphLeafDeclaration _entryActivityGraphLeafDeclaration = new EntryActivityGraphLeafDeclaration(this);

	private final IExitActivityGraphLeafDeclaration _exitActivityGraphLeafDeclaration = new ExitActivityGraphLeafDeclaration(this);

	private final IEmergencyActivityGraphLeafDeclaration _emergencyActivityGraphLeafDeclaration = new EmergencyActivityGraphLeafDeclaration(this);

	private final ActivityGraphNodeDeclarationList _activityGraphNodeDeclarationList = new ActivityGraphNodeDeclarationList();

	/** The edges in the order they were added, emergency rules included. */
	private final List _edges = new ArrayList();

	/**
	 * Made on the first addNetGraphModelChangedListener; transient, so net graph listeners are not
	 * serialized and a read graph starts with none.
	 */
	private transient EventListenerList _netGraphModelChangedListeners = null;

	/**
	 * Transient, so readObject rebuilds it. One instance is shared by all nodes and edges, which
	 * lets the remove methods detach it by identity.
	 */
	private transient ChangeListener _changeListener = createChangeListener();

	private ChangeListener createChangeListener() {
		return new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fireStateChanged();
			}
		};
	}

	/**
	 * The listener is rebuilt first; the validation callback then gives it to every node and edge
	 * once the whole stream has been read, when those objects are complete.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		_changeListener = createChangeListener();
		in.registerValidation(new ObjectInputValidation() {
			public void validateObject() {
				for (Iterator it = _activityGraphNodeDeclarationList.iterator(); it.hasNext();) {
					((IActivityGraphNodeDeclaration) it.next()).addChangeListener(_changeListener);
				}
				for (Iterator it = _edges.iterator(); it.hasNext();) {
					((IActivityGraphEdgeDeclaration) it.next()).addChangeListener(_changeListener);
				}
			}
		}, 0);
	}

	/** Drops an edge that is removed from the model. */
	private final DeclarationRemoveListener _edgeRemoveListener = new EdgeRemoveListener();

	/**
	 * Serializable so the listener stored on each edge can be written with the graph.
	 */
	private final class EdgeRemoveListener implements DeclarationRemoveListener, Serializable {
		public void declarationRemoved(IDeclaration declaration) {
			removeActivityGraphEdgeDeclaration((IActivityGraphEdgeDeclaration) declaration);
		}
	}

	/**
	 * @param activityGraphComposedNodeDeclaration the composed node whose inner graph this is, or
	 *            null for a root graph
	 */
	public ActivityGraphDeclaration(IActivityGraphComposedNodeDeclaration activityGraphComposedNodeDeclaration) {
		super("Activity Graph");
		_activityGraphComposedNodeDeclaration = activityGraphComposedNodeDeclaration;
	}

	public IActivityGraphComposedNodeDeclaration getActivityGraphComposedNodeDeclaration() {
		return _activityGraphComposedNodeDeclaration;
	}

	public ActivityGraphNodeDeclarationList getActivityGraphNodeDeclarationList() {
		return _activityGraphNodeDeclarationList;
	}

	public IEntryActivityGraphLeafDeclaration getEntryActivityGraphLeafDeclaration() {
		return _entryActivityGraphLeafDeclaration;
	}

	public IExitActivityGraphLeafDeclaration getExitActivityGraphLeafDeclaration() {
		return _exitActivityGraphLeafDeclaration;
	}

	public IEmergencyActivityGraphLeafDeclaration getEmergencyActivityGraphLeafDeclaration() {
		return _emergencyActivityGraphLeafDeclaration;
	}

	public void addActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration activityGraphNodeDeclaration) {
		// Adding a node that is already listed does nothing, so listeners get no second event for
		// it.
		if (_activityGraphNodeDeclarationList.contains(activityGraphNodeDeclaration)) { return; }
		// The node points at this graph before anyone hears of it, so a listener that asks the
		// node for its graph or its edges gets this graph.
		activityGraphNodeDeclaration.setActivityGraphDeclaration(this);
		_activityGraphNodeDeclarationList.add(activityGraphNodeDeclaration);
		activityGraphNodeDeclaration.addChangeListener(_changeListener);
		// Net graph listeners hear of the change first, then the graph's change listeners.
		fireNetGraphModelChanged(new NetGraphModelChangedEvent(this, activityGraphNodeDeclaration), true);
		fireStateChanged();
	}

	public void removeActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration activityGraphNodeDeclaration) {
		if (!_activityGraphNodeDeclarationList.contains(activityGraphNodeDeclaration)) { return; }
		// Loops over a copy because removeActivityGraphEdgeDeclaration changes _edges inside the
		// loop. Example: removing node B from the edges A to B, B to C and A to C removes the
		// first two and keeps A to C.
		for (Iterator it = new ArrayList(_edges).iterator(); it.hasNext();) {
			final IActivityGraphEdgeDeclaration edge = (IActivityGraphEdgeDeclaration) it.next();
			if (edge.getFromActivityGraphNodeDeclaration() == activityGraphNodeDeclaration || edge.getToActivityGraphNodeDeclaration() == activityGraphNodeDeclaration) {
				removeActivityGraphEdgeDeclaration(edge);
			}
		}
		// The listener comes off before the node leaves the list, so later changes of the removed
		// node no longer count as changes of this graph.
		activityGraphNodeDeclaration.removeChangeListener(_changeListener);
		_activityGraphNodeDeclarationList.remove(activityGraphNodeDeclaration);
		fireNetGraphModelChanged(new NetGraphModelChangedEvent(this, activityGraphNodeDeclaration), false);
		fireStateChanged();
	}

	public void addActivityGraphEdgeDeclaration(IActivityGraphEdgeDeclaration activityGraphEdgeDeclaration) {
		// An edge already listed is ignored; List.contains compares with equals.
		if (_edges.contains(activityGraphEdgeDeclaration)) { return; }
		_edges.add(activityGraphEdgeDeclaration);
		activityGraphEdgeDeclaration.addChangeListener(_changeListener);
		// The remove listener makes the graph drop the edge when the edge itself is removed from
		// the model.
		activityGraphEdgeDeclaration.addDeclarationRemoveListener(_edgeRemoveListener);
		fireNetGraphModelChanged(new NetGraphModelChangedEvent(this, activityGraphEdgeDeclaration), true);
		fireStateChanged();
	}

	public IActivityGraphRuleDeclaration addActivityGraphEdgeDeclaration(IActivityGraphNodeDeclaration fromActivityGraphNodeDeclaration, IActivityGraphNodeDeclaration toActivityGraphNodeDeclaration) {
		// Both ends are set before the rule is added, so the added event already carries a
		// connected edge.
		final IActivityGraphRuleDeclaration rule = ActivityGraphRuleDeclarationFactory.createActivityGraphRuleDeclaration();
		rule.setFromActivityGraphNodeDeclaration(fromActivityGraphNodeDeclaration);
		rule.setToActivityGraphNodeDeclaration(toActivityGraphNodeDeclaration);
		addActivityGraphEdgeDeclaration(rule);
		return rule;
	}

	public void addEmergencyRuleDeclaration(IActivityGraphRuleDeclaration activityGraphRuleDeclaration) {
		// Any start node the rule had is replaced by the emergency leaf; emergency rules are
		// therefore the outgoing edges of that leaf, which is how getEmergencyRuleDeclarations
		// finds them.
		activityGraphRuleDeclaration.setFromActivityGraphNodeDeclaration(_emergencyActivityGraphLeafDeclaration);
		addActivityGraphEdgeDeclaration(activityGraphRuleDeclaration);
	}

	public void removeActivityGraphEdgeDeclaration(IActivityGraphEdgeDeclaration activityGraphEdgeDeclaration) {
		// List.remove answers false for an edge not in the list, so a second removal, such as the
		// call back through the remove listener when the edge removes itself, does nothing more.
		if (!_edges.remove(activityGraphEdgeDeclaration)) { return; }
		activityGraphEdgeDeclaration.removeChangeListener(_changeListener);
		activityGraphEdgeDeclaration.removeDeclarationRemoveListener(_edgeRemoveListener);
		fireNetGraphModelChanged(new NetGraphModelChangedEvent(this, activityGraphEdgeDeclaration), false);
		fireStateChanged();
	}

	public Iterator getEmergencyRuleDeclarations() {
		return getOutgoingTransitionEdges(_emergencyActivityGraphLeafDeclaration);
	}

	/**
	 * Keeps only transition edges whose start node is the given node by identity, in insertion
	 * order, but moves every otherwise edge behind the rest. Example: otherwise edge O, then rules
	 * R1 and R2 added in that order come out as R1, R2, O.
	 */
	public Iterator getOutgoingTransitionEdges(IActivityGraphNodeDeclaration activityGraphNodeDeclaration) {
		final List rules = new ArrayList();
		final List otherwise = new ArrayList();
		for (Iterator it = _edges.iterator(); it.hasNext();) {
			final IActivityGraphEdgeDeclaration edge = (IActivityGraphEdgeDeclaration) it.next();
			if (edge.getFromActivityGraphNodeDeclaration() == activityGraphNodeDeclaration && edge instanceof IActivityGraphTransitionEdgeDeclaration) {
				if (edge instanceof IOtherwiseActivityGraphEdgeDeclaration) {
					otherwise.add(edge);
				} else {
					rules.add(edge);
				}
			}
		}
		rules.addAll(otherwise);
		return rules.iterator();
	}

	// INetGraphModel

	public void addNode(INetNode node) {
		// The net graph model methods cast to the declaration types, so any other node or edge
		// type raises a ClassCastException.
		addActivityGraphNodeDeclaration((IActivityGraphNodeDeclaration) node);
	}

	public void removeNode(INetNode node) {
		removeActivityGraphNodeDeclaration((IActivityGraphNodeDeclaration) node);
	}

	public void addEdge(INetEdge edge) {
		addActivityGraphEdgeDeclaration((IActivityGraphEdgeDeclaration) edge);
	}

	public void removeEdge(INetEdge edge) {
		removeActivityGraphEdgeDeclaration((IActivityGraphEdgeDeclaration) edge);
	}

	/**
	 * @return the entry, exit and emergency leaves, then the nodes of the node list
	 */
	public Iterator getNodes() {
		// The capacity is the list size plus the three fixed leaves.
		final List nodes = new ArrayList(_activityGraphNodeDeclarationList.size() + 3);
		nodes.add(_entryActivityGraphLeafDeclaration);
		nodes.add(_exitActivityGraphLeafDeclaration);
		nodes.add(_emergencyActivityGraphLeafDeclaration);
		nodes.addAll(_activityGraphNodeDeclarationList);
		return nodes.iterator();
	}

	public Iterator getEdges() {
		// Returns an iterator over a copy, so callers may add or remove edges while iterating.
		return new ArrayList(_edges).iterator();
	}

	public void addNetGraphModelChangedListener(NetGraphModelChangedListener listener) {
		if (_netGraphModelChangedListeners == null) {
			_netGraphModelChangedListeners = new EventListenerList();
		}
		// EventListenerList keeps duplicates, so a listener added twice hears each event twice.
		_netGraphModelChangedListeners.add(NetGraphModelChangedListener.class, listener);
	}

	public void removeNetGraphModelChangedListener(NetGraphModelChangedListener listener) {
		if (_netGraphModelChangedListeners != null) {
			_netGraphModelChangedListeners.remove(NetGraphModelChangedListener.class, listener);
		}
	}

	private void fireNetGraphModelChanged(NetGraphModelChangedEvent event, boolean added) {
		if (_netGraphModelChangedListeners == null) { return; }
		final NetGraphModelChangedListener[] listeners = (NetGraphModelChangedListener[]) _netGraphModelChangedListeners.getListeners(NetGraphModelChangedListener.class);
		// Walks the listeners from last to first. Whether the node methods or the edge methods are
		// called depends only on whether the event reports a net node.
		for (int i = listeners.length - 1; i >= 0; i--) {
			if (event.getNetNode() != null) {
				if (added) {
					listeners[i].addedNode(event);
				} else {
					listeners[i].removedNode(event);
				}
			} else {
				if (added) {
					listeners[i].addedEdge(event);
				} else {
					listeners[i].removedEdge(event);
				}
			}
		}
	}

	// copy, isomorphic hash, remove

	protected ICopyable createInstance(Map objectMapping) {
		// The copy is always a root graph with no composed node; copyInto then fills it.
		return new ActivityGraphDeclaration(null);
	}

	/**
	 * Copies the nodes and the edges into the given graph; the mapping gets this graph, its fixed
	 * leaves and its nodes, so the copied edges connect the copied nodes.
	 */
	public void copyInto(Object intoObject, Map objectMapping) {
		// A mapping is always used here, even if the caller passes none, so that edge copies can
		// look up the copied nodes.
		if (objectMapping == null) {
			objectMapping = new HashMap();
		}
		super.copyInto(intoObject, objectMapping);
		final IActivityGraphDeclaration into = (IActivityGraphDeclaration) intoObject;
		// This graph and its fixed leaves are mapped before any node or edge is copied, so an edge
		// copy that starts or ends at a fixed leaf can map it to the target's leaf.
		objectMapping.put(this, into);
		objectMapping.put(_entryActivityGraphLeafDeclaration, into.getEntryActivityGraphLeafDeclaration());
		objectMapping.put(_exitActivityGraphLeafDeclaration, into.getExitActivityGraphLeafDeclaration());
		objectMapping.put(_emergencyActivityGraphLeafDeclaration, into.getEmergencyActivityGraphLeafDeclaration());
		// The fixed leaves are not copied as objects; only their texts go onto the target's own
		// leaves.
		copyLeafTexts(_entryActivityGraphLeafDeclaration, into.getEntryActivityGraphLeafDeclaration(), objectMapping);
		copyLeafTexts(_exitActivityGraphLeafDeclaration, into.getExitActivityGraphLeafDeclaration(), objectMapping);
		copyLeafTexts(_emergencyActivityGraphLeafDeclaration, into.getEmergencyActivityGraphLeafDeclaration(), objectMapping);
		// copied into a graph with nodes and edges (the Cancel of an editor), the copies replace them
		for (Iterator it = new ArrayList(into.getActivityGraphNodeDeclarationList()).iterator(); it.hasNext();) {
			into.removeActivityGraphNodeDeclaration((IActivityGraphNodeDeclaration) it.next());
		}
		// Nodes are removed first, which also removes the edges at them; this pass then clears the
		// edges that remain, such as ones between fixed leaves.
		for (Iterator it = CollectionsHelper.asArrayList(into.getEdges()).iterator(); it.hasNext();) {
			into.removeActivityGraphEdgeDeclaration((IActivityGraphEdgeDeclaration) it.next());
		}
		// Nodes before edges: each node copy is in the mapping before any edge is copied, so edge
		// copies can connect the copied nodes and not the originals.
		for (Iterator it = _activityGraphNodeDeclarationList.iterator(); it.hasNext();) {
			final IActivityGraphNodeDeclaration node = (IActivityGraphNodeDeclaration) it.next();
			final IActivityGraphNodeDeclaration nodeCopy = (IActivityGraphNodeDeclaration) node.copy(objectMapping);
			objectMapping.put(node, nodeCopy);
			into.addActivityGraphNodeDeclaration(nodeCopy);
		}
		for (Iterator it = _edges.iterator(); it.hasNext();) {
			final IActivityGraphEdgeDeclaration edge = (IActivityGraphEdgeDeclaration) it.next();
			final IActivityGraphEdgeDeclaration edgeCopy = (IActivityGraphEdgeDeclaration) edge.copy(objectMapping);
			objectMapping.put(edge, edgeCopy);
			into.addActivityGraphEdgeDeclaration(edgeCopy);
		}
	}

	/**
	 * Copies the four text properties only; the target leaf keeps its own graph link.
	 */
	private static void copyLeafTexts(IActivityGraphNodeDeclaration leaf, IActivityGraphNodeDeclaration into, Map objectMapping) {
		into.setName(leaf.getName());
		into.setDocumentation(leaf.getDocumentation());
		into.setShortDescription(leaf.getShortDescription());
		into.setUsesShortDescription(leaf.getUsesShortDescription());
	}

	/**
	 * Graphs are isomorphic equal if their names are equal and their nodes and edges are pairwise
	 * isomorphic equal, in order.
	 */
	public boolean isomorphicEquals(IIsomorphicHashable anObject) {
		if (anObject == this) { return true; }
		if (!(anObject instanceof IActivityGraphDeclaration)) { return false; }
		final IActivityGraphDeclaration graph = (IActivityGraphDeclaration) anObject;
		if (!Utils.equals(getName(), graph.getName())) { return false; }
		// Order matters: the same nodes in another order are not isomorphic equal. The fixed
		// leaves are not compared.
		if (!pairwiseIsomorphicEquals(_activityGraphNodeDeclarationList.iterator(), graph.getActivityGraphNodeDeclarationList().iterator())) { return false; }
		return pairwiseIsomorphicEquals(getEdges(), graph.getEdges());
	}

	private static boolean pairwiseIsomorphicEquals(Iterator it1, Iterator it2) {
		// Elements are compared side by side; an element that is not IIsomorphicHashable only
		// needs the same class as its partner. Example: node lists of length 2 and 3 that match in
		// their first two elements still differ, because after the loop one iterator has an
		// element left.
		while (it1.hasNext() && it2.hasNext()) {
			final Object object1 = it1.next();
			final Object object2 = it2.next();
			if (object1 instanceof IIsomorphicHashable) {
				if (!(object2 instanceof IIsomorphicHashable) || !((IIsomorphicHashable) object1).isomorphicEquals((IIsomorphicHashable) object2)) { return false; }
			} else if (object1.getClass() != object2.getClass()) {
				return false;
			}
		}
		return !it1.hasNext() && !it2.hasNext();
	}

	public int isomorphicHashCode() {
		// Mixes in the name and the node hashes in order but only the number of edges, which
		// agrees with isomorphicEquals as long as node hashes agree with node equality.
		int hash = getName() == null ? 0 : getName().hashCode();
		for (Iterator it = _activityGraphNodeDeclarationList.iterator(); it.hasNext();) {
			hash = 31 * hash + ((IActivityGraphNodeDeclaration) it.next()).isomorphicHashCode();
		}
		// Example: name hash h, two nodes with hashes a and b and three edges give 31 * (31 * h +
		// a) + b + 21.
		return hash + 7 * _edges.size();
	}

	/**
	 * Removes the edges and the nodes, then the graph.
	 */
	public void remove() {
		if (!canBeRemoved()) { return; }
		// Both loops run over copies because removing an edge or a node calls back into this graph
		// and changes these lists.
		for (Iterator it = new ArrayList(_edges).iterator(); it.hasNext();) {
			((IDeclaration) it.next()).remove();
		}
		for (Iterator it = new ArrayList(_activityGraphNodeDeclarationList).iterator(); it.hasNext();) {
			((IDeclaration) it.next()).remove();
		}
		// Clears whatever the removals above left in the lists.
		_edges.clear();
		_activityGraphNodeDeclarationList.clear();
		// The fixed leaves go last, after every edge that could start or end at them is gone.
		_entryActivityGraphLeafDeclaration.remove();
		_exitActivityGraphLeafDeclaration.remove();
		_emergencyActivityGraphLeafDeclaration.remove();
		super.remove();
	}
}
