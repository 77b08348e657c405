package de.daltalia.ki.util.tree;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * Base of tree models: keeps the TreeModelListeners and tells them of changes. Subclasses supply
 * the nodes.
 */
public abstract class AbstractTreeModel implements TreeModel {

	private final EventListenerList _listenerList = new EventListenerList();

	public AbstractTreeModel() {
		super();
	}

	public void addTreeModelListener(TreeModelListener listener) {
		_listenerList.add(TreeModelListener.class, listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		_listenerList.remove(TreeModelListener.class, listener);
	}

	/**
	 * Tells the listeners that the nodes with the given indices, children of the node at the end
	 * of the path, have changed.
	 */
	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
		// One event object is shared by all listeners.
		final TreeModelEvent event = new TreeModelEvent(source, path, childIndices, children);
		final Object[] listeners = _listenerList.getListenerList();
		// The list holds {class, listener} pairs. Walking from the end notifies the last-added
		// listener first. Only TreeModelListeners are added here, so every listener entry can be
		// cast.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((TreeModelListener) listeners[i + 1]).treeNodesChanged(event);
		}
	}

	/**
	 * Tells the listeners that nodes were inserted below the node at the end of the path.
	 */
	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
		final TreeModelEvent event = new TreeModelEvent(source, path, childIndices, children);
		final Object[] listeners = _listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((TreeModelListener) listeners[i + 1]).treeNodesInserted(event);
		}
	}

	/**
	 * Tells the listeners that nodes were removed below the node at the end of the path.
	 */
	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
		final TreeModelEvent event = new TreeModelEvent(source, path, childIndices, children);
		final Object[] listeners = _listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((TreeModelListener) listeners[i + 1]).treeNodesRemoved(event);
		}
	}

	/**
	 * Tells the listeners that the structure below the node at the end of the path has changed;
	 * a path of only the root stands for the whole tree.
	 */
	protected void fireTreeStructureChanged(Object source, Object[] path) {
		// No child indices: the whole subtree below the path is to be read again.
		final TreeModelEvent event = new TreeModelEvent(source, path);
		final Object[] listeners = _listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((TreeModelListener) listeners[i + 1]).treeStructureChanged(event);
		}
	}
}
