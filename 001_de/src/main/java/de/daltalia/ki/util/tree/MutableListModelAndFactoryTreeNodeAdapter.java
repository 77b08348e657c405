/*
 * Shows the list model inside an IMutableListModelAndFactory as a tree node whose children are
 * made by the given factory, one per list element.
 */
package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;
import de.daltalia.ki.util.name.INamed;

public class MutableListModelAndFactoryTreeNodeAdapter extends AbstractMutableListTreeNode implements IMutableListTreeNode, INamed{

	public MutableListModelAndFactoryTreeNodeAdapter(IObjectTreeNode parent, IMutableListModelAndFactory mutableListModelAndFactory,IObjectTreeNodeFactory treeNodeFactory) {
		super(parent,mutableListModelAndFactory, treeNodeFactory);
		// Registering here lets remove() unregister the listener later through
		// getMutableListModel().
		addListener( mutableListModelAndFactory.getMutableListModel());
	}
	

	public final IMutableListModel getMutableListModel() {
		return getMutableListModelAndFactory().getMutableListModel();
	}
	
	public final IMutableListModelAndFactory getMutableListModelAndFactory() {
		// The cast holds because the constructor passes the wrapper itself as the user object.
		return ((IMutableListModelAndFactory)getUserObject());
	}

	

	
}
