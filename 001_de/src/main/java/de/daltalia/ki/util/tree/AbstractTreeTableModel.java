package de.daltalia.ki.util.tree;

import javax.swing.tree.TreePath;

/**
 * An abstract implementation of the <code>TreeTableModel</code> interface.
 */

public abstract class AbstractTreeTableModel extends AbstractTreeModel implements TreeTableModel {
	/**
   * Root of the tree. This is a node in the tree, which means it can have children, but it might be
   * a leaf in the tree. 
   */
	private Object _root;
  /** The column currently sorted. <code>-1</code> for no column.*/
  private int _sortingColum = -1;
  /** Ascending or descending order ?*/
  private boolean _ascending = true;
  
	/**
	 * Creates a tree model without a root node.
	 */
	public AbstractTreeTableModel() {
		super();
	}

	/**
	 * Creates a tree model where the root node is <code>root</code>.
	 */
	public AbstractTreeTableModel(Object root) {
		super();
		setRoot(root);
	}
	
	// Default implementations for methods in the TreeModel interface.

	/**
	 * Returns the root of the tree. The root is a node of the tree. This can be any object.
	 * 
	 * @return the root of the tree.
	 */
	public Object getRoot() {
		return _root;
	}

	/**
	 * Sets the root, which should be a node of the tree.
	 */
	public void setRoot(Object root) {
		_root = root;
	}

	/**
	 * Returns <code>true</code> if <code>node</code> is a leaf of the tree.
	 * 
	 * @return <code>true</code> if <code>node</code> is a leaf of the tree.
	 */
	public boolean isLeaf(Object node) {
		// A node counts as a leaf exactly when it has no children, so empty parents display as
		// leaves.
		return (getChildCount(node) == 0);
	}

	/**
	 * Does nothing by default. Subclasses should probably provide an implementation for this method.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/**
	 * Searches through the children of the parent. If the child is not found it returns -1.
	 * 
	 * @return the index of a child given a parent
	 * @param parent
	 *          the parent of a node in the tree
	 * @param child
	 *          the node for which we want the index
	 */
	public int getIndexOfChild(Object parent, Object child) {
		// Compares by identity, not equals(), and re-reads the child count on every pass.
		for (int i = 0; i < getChildCount(parent); i++) {
			if (getChild(parent, i) == child)
				return i;
		}
		return -1;
	}

	// The first column contains the JTree. So by default return the type for a
	// node
	public Class getColumnClass(int column) {
		return Object.class;
	}

	// Only the column showing the tree is editable
	public boolean isCellEditable(Object node, int column) {
		// True only for columns whose class a subclass reports as TreeTableModel.class.
		return getColumnClass(column) == TreeTableModel.class;
	}

	// Does nothing by default. Subclasses can override this.
	public void setValueAt(Object aValue, Object node, int column) {
	}

  public boolean getAscending() {
    return _ascending;
  }

  public int getSortingColumn() {
    // Stays -1 here, since sortByColumn does nothing in this class.
    return _sortingColum;
  }

  public boolean isSortable(int sortable) {
  	// No column is sortable unless a subclass overrides this.
  	return false;
  }

  public void setAscending(boolean ascending) {
   // Only stored; no sorting happens here.
   _ascending=ascending;
    
  }

  public void sortByColumn(int col, boolean asc) {  	
  	
  }

}
