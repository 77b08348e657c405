/*
 * Gives a tree node whose children, the parts of its user object, are built by the tree model on
 * first access and then kept. When the user object is a declaration, the node listens to it and,
 * on a change, queues itself on UpdateChildrenAbleNodeThread, which later calls updateChildren to
 * rebuild the children and tell the tree model. remove detaches that listener and removes the
 * children in turn, so a node that leaves the tree must be removed or it keeps listening.
 */
package de.daltalia.ki.mas.model.tree;

import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.tree.AbstractObjectTreeNode;
import de.daltalia.ki.util.tree.IObjectTreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeNode;

/**
 * A node of the model tree whose children are the parts of its user object, as the tree model
 * says. If the user object is a declaration, a change of it rebuilds the children (through
 * {@link UpdateChildrenAbleNodeThread}).
 */
final class UpdateChildrenAbleNode extends AbstractObjectTreeNode {

	private final SeSAmDeclarationTreeModel _treeModel;

	/**
	 * Null until first asked for and again after removeChildren.
	 */
	private List _children = null;

	private final transient ChangeListener _changeListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			// Does not rebuild here, in the thread that changed the declaration; it only queues
			// the node, and the queue holds each node once.
			UpdateChildrenAbleNodeThread.getInstance().updateChildrenLater(UpdateChildrenAbleNode.this);
		}
	};

	UpdateChildrenAbleNode(IObjectTreeNode parent, Object userObject, SeSAmDeclarationTreeModel treeModel) {
		super(parent, userObject);
		_treeModel = treeModel;
		if (userObject instanceof IDeclaration) {
			((IDeclaration) userObject).addChangeListener(_changeListener);
		}
	}

	/**
	 * Synchronized so two threads asking at once build the children only once.
	 */
	private synchronized List getChildren() {
		if (_children == null) {
			_children = _treeModel.createChildNodes(this);
		}
		return _children;
	}

	/**
	 * Builds the children again and tells the tree model.
	 */
	void updateChildren() {
		synchronized (this) {
			// Children never built need no rebuild; the next access builds them from the current
			// parts.
			if (_children == null) {
				return;
			}
			// The old children are removed first so their listeners are detached before new nodes
			// replace them.
			removeChildren();
			_children = _treeModel.createChildNodes(this);
		}
		// Told outside the lock, since nodeStructureChanged may fire straight into tree listeners.
		_treeModel.nodeStructureChanged(this);
	}

	private void removeChildren() {
		if (_children != null) {
			for (Iterator it = _children.iterator(); it.hasNext();) {
				((IObjectTreeNode) it.next()).remove();
			}
			_children = null;
		}
	}

	public Enumeration children() {
		// Hands out a copy, so a rebuild during the enumeration does not disturb it.
		return Collections.enumeration(new ArrayList(getChildren()));
	}

	public Iterator iterator() {
		return new ArrayList(getChildren()).iterator();
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public TreeNode getChildAt(int childIndex) {
		return (TreeNode) getChildren().get(childIndex);
	}

	public int getChildCount() {
		return getChildren().size();
	}

	public int getIndex(TreeNode node) {
		// Returns -1 for a node that is not one of the current children, e.g. one from before a
		// rebuild.
		return getChildren().indexOf(node);
	}

	public boolean isLeaf() {
		// Builds the children, so asking whether a node is a leaf runs getParts for it.
		return getChildCount() == 0;
	}

	public synchronized void remove() {
		if (getUserObject() instanceof IDeclaration) {
			((IDeclaration) getUserObject()).removeChangeListener(_changeListener);
		}
		removeChildren();
	}
}
