package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.IRemoveable;

import java.io.Serializable;
import java.util.Iterator;

import javax.swing.tree.TreeNode;

/**
 * A TreeNode which stores an object. All {@link IObjectTreeNode} are mutable so think to call remove
 * every time you delete it ! Like the AWT classes this interface it serializable but that doesn't
 * mean the object is usable if serialized. Please call {@link #remove()} instead.
 * 
 */
public interface IObjectTreeNode extends TreeNode, IRemoveable, Serializable{

	/** Get the object which is stored in this TreeNode. */
	public Object getUserObject();
	
	/** Iterates over all children of this node i.e. the nodes which return this as Parent over their
	 * {@link #getParent()} method. May be empty. */
	public Iterator iterator();
	
	/**
	 * Returns the nodes leading to this node.
	 */
	public TreeNode[] getPath();
	
}
