package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.name.INamed;

/** A TreeNode which contains a {@link IMutableListModel}. The Children of this object are all elements of the
 * {@link IMutableListModel} in the same order the {@link IMutableListModel} contains them. If the {@link IMutableListModel}
 * is changed all {@link MutableListModelTreeNodeAdapter} created from a former call are invalid. */
public class MutableListModelTreeNodeAdapter extends AbstractMutableListTreeNode implements IMutableListTreeNode, INamed{

	public MutableListModelTreeNodeAdapter(IObjectTreeNode parent, IMutableListModel mutableListModel,IObjectTreeNodeFactory treeNodeFactory) {
		super(parent,mutableListModel, treeNodeFactory);
		// Listens on the given model; remove() unregisters from the same user object.
		addListener( mutableListModel);
	}
	

	public final IMutableListModel getMutableListModel() {
		// The user object is the list model passed to the constructor.
		return (IMutableListModel)getUserObject();
	}

	

	
}
