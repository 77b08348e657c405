package de.daltalia.ki.util.tree;

import javax.swing.tree.TreeModel;

/**
 * This is the interface to use a TreeModel in a TreeTable.
 */

public interface TreeTableModel extends TreeModel {
	/**
	 * Returns the number ofs availble column.
	 */
	public int getColumnCount();

	/**
	 * Returns the name for column number <code>column</code>.
	 */
	public String getColumnName(int column);

	/**
	 * Returns the type for column number <code>column</code>.
	 */
	public Class getColumnClass(int column);

	/**
	 * Returns the value to be displayed for node <code>node</code>, at column number <code>column</code>.
	 */
	public Object getValueAt(Object node, int column);

	/**
	 * Indicates whether the the value for node <code>node</code>, at column number <code>column</code> is
	 * editable.
	 */
	public boolean isCellEditable(Object node, int column);

	/**
	 * Sets the value for node <code>node</code>, at column number <code>column</code>.
	 */
	public void setValueAt(Object aValue, Object node, int column);
	
	
	/** Ascending or descending order ? See {@link TreeTableModel#getSortingColumn()}.
	 * @return <code>true</code> for ascending <code>false</code> for descending oder.
	 */
	public boolean getAscending();
	
  /** The tree table is sorted by one column. This column is called the sorting
   * column. This method returns the column index of the currently sorted column.
   * The call {@link #isSortable(int)} should return <code>true</code> for this column.
   *  <code>-1</code> should be returned if no column is sorted. */
  public int getSortingColumn();
  
  /**
   * Checks if a column is sortable. 
  * @param column a column index
  * @return <code>true</code> if it is possible to sort after this column 
  */
  public boolean isSortable(int column);
	
	/** Specify the order which should be used for the sorting when the method 
	 * {@link TreeTableModel#sortByColumn(int, boolean)} is called. See {@link #getSortingColumn()} to
	 * know which column is sorted. {@link #getAscending()} should return the order of
	 * the current column. 
	 * @param aAscending descending or ascending
	 */
	public void setAscending(boolean aAscending);
	
	/** Sort the values in column <code>column</code> in ascending or
	 * descending order. Use {@link TreeTableModel#setAscending(boolean)} to set the descending value. */
	public void sortByColumn(int column, boolean ascending);
	
}
