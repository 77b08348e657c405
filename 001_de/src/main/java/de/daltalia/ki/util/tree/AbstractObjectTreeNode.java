package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.name.INamed;

import java.util.LinkedList;

import javax.swing.tree.TreeNode;

/**
 * Base of {@link IObjectTreeNode}s: holds the parent and the user object. The name of a node is
 * the name of its user object, or its string if the user object is not {@link INamed}.
 */
public abstract class AbstractObjectTreeNode implements IObjectTreeNode {

	/** The parent of this node; null for the root. */
	private final IObjectTreeNode _parent;

	/** The object this node stands for. */
	private final Object _userObject;

	/**
	 * @param parent the parent of this node, null for the root
	 * @param userObject the object this node stands for
	 */
	public AbstractObjectTreeNode(IObjectTreeNode parent, Object userObject) {
		_parent = parent;
		_userObject = userObject;
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		// The depths are passed on unchanged, so a node does not count as a level of its own.
		if (_userObject instanceof INamed) {
			((INamed) _userObject).appendName(buff, currDepth, maxDepth);
		} else {
			// A null user object appends "null", as String.valueOf does in getName.
			buff.append(_userObject);
		}
	}

	public String getName() {
		if (_userObject instanceof INamed) {
			return ((INamed) _userObject).getName();
		}
		return String.valueOf(_userObject);
	}

	public TreeNode getParent() {
		// Null for the root, which ends the walk in getPath.
		return _parent;
	}

	/**
	 * @return the nodes from the root down to this node
	 */
	public TreeNode[] getPath() {
		final LinkedList path = new LinkedList();
		// addFirst puts each parent before its child, so the root comes first.
		for (TreeNode node = this; node != null; node = node.getParent()) {
			path.addFirst(node);
		}
		return (TreeNode[]) path.toArray(new TreeNode[path.size()]);
	}

	public Object getUserObject() {
		return _userObject;
	}

	public String toString() {
		return getName();
	}
}
