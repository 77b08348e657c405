package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.TreeNode;

/** A default implementation of a {@link IObjectTreeNode} which stores its childrens itself. */
public class DefaultObjectTreeNode extends AbstractObjectTreeNode {

	/** The ordered list of childreans. */
	private final List	_childrenList;

	/**
	 * Constructs a Node without childrens. The children can be added by {@link #addChild(IObjectTreeNode)}.
	 * 
	 * @param parent
	 *          the parent of this value. Can't be null.
	 * @param userObject
	 *          an object which should be attached to this node
	 */
	public DefaultObjectTreeNode(IObjectTreeNode parent, Object userObject) {
		// With a LinkedList, getChildAt() and getIndex() walk the list.
		this(parent, userObject, new LinkedList());
	}
	/**
	 * Constructs a Node with childrens.
	 * 
	 * @param parent
	 *          the parent of this value. Can't be null.
	 * @param userObject
	 *          Object which should be attached to this value.
	 */
	public DefaultObjectTreeNode(IObjectTreeNode parent, Object userObject,Iterator childrens) {
		// Copies the iterated children into a new LinkedList.
		this( parent,userObject, CollectionsHelper.asLinkedList( childrens));
	}
	
	

	/**
	 * @param parent
	 *          the parent of this value. Can't be null.
	 * @param userObject
	 *          Object which should be attached to this value.
	 * @param childrenList
	 *          this list is used to store the childs.
	 */
	public DefaultObjectTreeNode(IObjectTreeNode parent, Object userObject, List childrenList) {
		super( parent, userObject);
		_childrenList = childrenList;
	}

	/** Add new children to this node. 
	 * <b>The parent of all new Childrens should be this node</b> */
	public void addChildrens(Iterator it) {
		CollectionsHelper.addAll( _childrenList, it);
	}
	
	/** Add a new children to this node. 
	 * <b>The parent of the new child should be this node</b> */
	public void addChild(IObjectTreeNode child) {
		// Neither the parent of the child nor duplicates are checked.
		_childrenList.add(child);				
	}
	
	
	/** Removes the child from this list. This removes also all children of the child. */
	public void removeChild(IObjectTreeNode child) {
		// The child is released first, then removed from the list by equals().
		child.remove();
		_childrenList.remove(child);
	}

	/** Removes all children from this list. */
	public void removeChildren() {
		// Needs a list whose iterator supports remove().
		for(Iterator it=iterator();it.hasNext();) {
			IObjectTreeNode element = (IObjectTreeNode)it.next();
			element.remove();
			it.remove();
		}
	}


	public Enumeration children() {
		return CollectionsHelper.asEnumeration( _childrenList.iterator());
	}
	
	public Iterator iterator() {
		return _childrenList.iterator();
	}
	
	public boolean getAllowsChildren() {
		return true;
	}

	public TreeNode getChildAt(int childIndex) {
		return (IObjectTreeNode) _childrenList.get(childIndex);
	}

	public int getChildCount() {
		return _childrenList.size();
	}

	public int getIndex(TreeNode node) {
		return _childrenList.indexOf(node);
	}

	public boolean isLeaf() {
		return false;
	}

	/**
	 * Removing a node releases and detaches its whole subtree.
	 */
	public void remove() {
		removeChildren();
	}

}
