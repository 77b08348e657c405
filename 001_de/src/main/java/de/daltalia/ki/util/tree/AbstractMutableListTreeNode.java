package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.tree.TreeNode;

import junit.framework.Assert;

/** A TreeNode which represents a {@link IMutableListModel}. The TreeNode is the parent of all other
 * TreeNodes representing the elements of the {@link IMutableListModel}. If the {@link IMutableListModel}
 * is changed by anyone besides this object all {@link AbstractMutableListTreeNode} created from a former
 * call are invalid.  This object is NOT threadsave seen from the TreeModel.  
 * 
 */
public abstract class AbstractMutableListTreeNode extends AbstractObjectTreeNode implements IMutableListTreeNode, INamed{

	/** A factory to create TreeNode out of the elements of the list. */
	private final IObjectTreeNodeFactory	_treeNodeFactory			;
	
	/** A list of all children représenting the elements of the list in the same order. */
	private List _childrenNodes = null;
	
	/** Listens for changes int the {@link IMutableListModel}. */
	private final ListDataListener	_listDataListener			= new ListDataListener() {
		// Each event is forwarded to an overridable method so subclasses can react.
		public void intervalAdded(ListDataEvent e) {AbstractMutableListTreeNode.this.intervalAdded(e);}
		public void intervalRemoved(ListDataEvent e) {AbstractMutableListTreeNode.this.intervalRemoved(e);}
		public void contentsChanged(ListDataEvent e) {AbstractMutableListTreeNode.this.contentsChanged(e);}
	};
	
	public AbstractMutableListTreeNode(IObjectTreeNode parent, Object userObject, IObjectTreeNodeFactory treeNodeFactory) {
		super( parent, userObject);
		_treeNodeFactory			= treeNodeFactory;
	}
	
	/** Registers itself at the {@link IMutableListModel}.  */
	protected void addListener(IMutableListModel mutableListModel) {	
		mutableListModel.addListDataListener( _listDataListener);
	}		
	
	public Enumeration children() {
		return CollectionsHelper.asEnumeration( iterator());
	}
	
	public Iterator iterator() {
		return getChildrenNodes().iterator();
	}
	
	/** If the List is changed by someone besides this list this method is called an the children are reread. */
	protected void contentsChanged(ListDataEvent e) {
		if(isChildrenNodesCreated()) {
			removeChildren();
			// Reuses the list that removeChildren() just emptied, rebuilding one node per model
			// element.
			_childrenNodes = createChildrenNodeList(_childrenNodes);
		}
	}

	/** Creates a new list with a TreeNode for every element of the list model. */
	private List createChildrenNodeList() {
		return createChildrenNodeList(new ArrayList(getMutableListModel().size()));
	}
	/** Fills the given list with a TreeNode for every element of the list model. 
	 * @param childrenNodeList this list should be used to fill in the children
	 * @return the processed list
	 * */
	private List createChildrenNodeList(List childrenNodeList) {
		for(Iterator it = getMutableListModel().iterator(); it.hasNext();) {
			childrenNodeList.add(_treeNodeFactory.createObjectTreeNode(this,it.next()));			
		}
		return childrenNodeList;
	}
	
	public boolean getAllowsChildren() {
		return true;
	}

	public TreeNode getChildAt(int childIndex) {
		if( Assert.ASSERTION_ON) Assert.assertTrue( new StringBuffer().append("Index ").append( childIndex).append( " not available in ").append( getName()).toString(), childIndex<getChildCount());
		return (TreeNode)getChildrenNodes().get(childIndex);
	}

	public int getChildCount() {
		return getChildrenNodes().size();
	}

	protected final List getChildrenNodes() {
		if(!isChildrenNodesCreated()) {
			synchronized (this) {
				// The second check inside the lock keeps two threads from both creating the list.
				if(!isChildrenNodesCreated()) _childrenNodes  = createChildrenNodeList();
			}
		}
		return _childrenNodes;
	}

	public int getIndex(TreeNode node) {
		return getChildrenNodes().indexOf(node);
	}
	
	/** Please not that the children is only changed, if it is already used! This method is NOT threadsave !*/
	protected void intervalAdded(ListDataEvent e) {
		// Without created children nothing is updated. The list is built from the current model
		// when first needed.
		if(!isChildrenNodesCreated()) return;
		int index0 = e.getIndex0();
		int index1 = e.getIndex1();
		for(int i=index0;i<=index1;i++) {
			// The index range is inclusive and filled in ascending order, so each insert lands
			// where the model now holds the element.
			getChildrenNodes().add(i, _treeNodeFactory.createObjectTreeNode(this, getMutableListModel().get(i)));						
		}	
	}
	
	protected boolean isChildrenNodesCreated() {
		return _childrenNodes!=null;
	}

	/** Please not that the children is only changed, if it is already used! This method is NOT  threadsave !*/	
	protected void intervalRemoved(ListDataEvent e) {
		if(!isChildrenNodesCreated()) return;
		int index0 = e.getIndex0();
		int index1 = e.getIndex1();
		for(int i=0;i<=index1-index0;i++) {
			// Always removes at index0, because later children shift down. The loop runs
			// index1-index0+1 times.
			IObjectTreeNode objectTreeNode = (IObjectTreeNode)getChildrenNodes().remove(index0);
			// The removed child is released so it drops its own listeners and children.
			objectTreeNode.remove();
		}
	}

	/**
	 * Returns false.
	 * @return false
	 */
	public boolean isLeaf() {
		return false;
	}
	
	public void remove() {
		// Unregisters only when a model is present, then releases all children.
		if(getMutableListModel()!=null)removeListener( getMutableListModel());
		removeChildren();
	}

	private void removeChildren() {
		if(_childrenNodes!=null) {
			for(Iterator it = _childrenNodes.iterator(); it.hasNext();) {
				IObjectTreeNode currIObjectTreeNode = (IObjectTreeNode)it.next();
				// The child is released before it leaves the list.
				currIObjectTreeNode.remove();
				it.remove();
			}		
		}
	}

	/** Removes itself as a Listener. This method is called by {@link AbstractMutableListTreeNode#remove()}. */
	protected void removeListener(IMutableListModel mutableListModel) {
		mutableListModel.removeListDataListener( _listDataListener);		
	}
	
	
}
