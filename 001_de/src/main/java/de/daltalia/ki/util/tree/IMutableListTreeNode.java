package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.list.IMutableListModel;

/**
 * A TreeNode which stores a {@link IMutableListModel}.
 * 
 */
public interface IMutableListTreeNode extends IObjectTreeNode{

	/** Get the Store list model. */
	public IMutableListModel getMutableListModel();
	
}
