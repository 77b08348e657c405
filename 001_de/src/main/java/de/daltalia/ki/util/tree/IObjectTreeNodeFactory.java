package de.daltalia.ki.util.tree;

/** Creates an {@link IObjectTreeNode} out of an object and teh parent of the new object. The creator can return the
 * same object several times if he want. */
public interface IObjectTreeNodeFactory {

	/** Create a new TreeNode from an object. The new object can be a new instances or an already created
	 * instances related to the userObject. 
	 * @param parent the parent of the new TreeNode. The parent should be the super dependence element. Can be null.
	 * @param userObject the object to create the TreeNode from. An already created TreeNode can be returned 
	 * @return the new TreeOnde representing the Object. 
	 */
	public IObjectTreeNode createObjectTreeNode( IObjectTreeNode parent,Object userObject);
	
	
}
