package de.daltalia.ki.util.table;

import de.daltalia.ki.util.IRemoveable;

import java.io.Serializable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.jfree.ui.SortableTableModel;

/**
 * A {@link javax.swing.table.TableModel} which delegates all methods to another TableModel. All changes
 * of the delegate TableModel are implemented as {@link javax.swing.event.TableModelEvent}. After using
 * this Object please remove it using the {@link #remove()} method! Never let this object
 * registrated somewhere or it will never be garbage collected.
 * 
 */
public class DelegateSortableTableModel extends SortableTableModel implements IRemoveable {
	
	/** Bridges Changes in the delegate TableModel. */
	private final class MyTableModelListener implements TableModelListener, Serializable{
		/**
		 * As an inner class, this listener holds a reference to the enclosing model. The delegate
		 * therefore keeps this model reachable until remove() is called.
		 */
		public void tableChanged(TableModelEvent e) {
			delegateTableChanged(e);
		}
	}
	
	/** Propagates changes of the delegate TableModel to this object. */
	private final MyTableModelListener	_myTableModelListener	= new MyTableModelListener();
	/** The TableModel to delegate all methods to. */
	protected final TableModel					_delegate							;
		
	/**
	 * Create a TableModel to delegate all methods to and tell it to let this object instance get
	 * notified of changes in delegate.
   * @param delegate may implement the {@link SortableTableModel} interface so the class below implements this
   * too i.e. delegates all sortable methods to this delegate
	 */
	public DelegateSortableTableModel(TableModel delegate){
		_delegate	= delegate;
		// Registering here ties this model's lifetime to the delegate's. remove() must undo it, or
		// this model receives events and stays reachable as long as the delegate does.
		delegate.addTableModelListener( _myTableModelListener);
	}

	public Class getColumnClass(int columnIndex) {
		return _delegate.getColumnClass(columnIndex);
	}

	public int getColumnCount() {
		return _delegate.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return _delegate.getColumnName(columnIndex);
	}

	public int getRowCount() {
		return _delegate.getRowCount();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return _delegate.getValueAt(rowIndex, columnIndex);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return _delegate.isCellEditable(rowIndex, columnIndex);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		_delegate.setValueAt(aValue, rowIndex, columnIndex);
	}

	/**
	 * Only unregisters from the delegate. Afterwards this model no longer forwards changes but
	 * still answers queries through the delegate.
	 */
	public void remove() {
		_delegate.removeTableModelListener(_myTableModelListener);
	}

	/** Propagates all changes of the delegate to this instance. */
	protected void delegateTableChanged(TableModelEvent e) {
		// The event is rebuilt with this model as source. Rows, column and type are copied
		// unchanged, so the indexes are those of the delegate.
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e
				.getType()));
	}

	/**
	 * If the delegate is a SortableTableModel its sorts this table model otherwise this method has no
	 * effect.
	 */
	public void sortByColumn(int column, boolean ascending) {
		// For a non-sortable delegate the sort request is dropped. Sorting state then lives only
		// in the superclass fields.
		if(_delegate instanceof SortableTableModel)
			((SortableTableModel)_delegate).sortByColumn( column, ascending);
	}

	
	/**
	 * Checks if the delegate is a {@link SortableTableModel} and will delegate this
	 * query to it. Otherwise <code>false</code> is returned.
	 * 
	 * @return <code>true</code> if the delegate is a {@link SortableTableModel} and it
	 *         is sortable. <code>false</code> is returned otherwise.
	 */
	public boolean isSortable( int column) {
		if(_delegate instanceof SortableTableModel)
			return ((SortableTableModel)_delegate).isSortable(column);
		else return false;		
	}

	public int getSortingColumn() {
		// Sorting state comes from the delegate when it is sortable, otherwise from the inherited
		// fields. Getters and setters follow the same split.
		if(_delegate instanceof SortableTableModel)
			return ((SortableTableModel)_delegate).getSortingColumn();
		else return super.getSortingColumn();
	}

	public boolean getAscending() {
		if(_delegate instanceof SortableTableModel)
			return ((SortableTableModel)_delegate).getAscending();
		else return super.getAscending();
	}

	public void setAscending(boolean flag) {
		if(_delegate instanceof SortableTableModel)
			((SortableTableModel)_delegate).setAscending(flag);
		else super.setAscending(flag);
	}
	
}
