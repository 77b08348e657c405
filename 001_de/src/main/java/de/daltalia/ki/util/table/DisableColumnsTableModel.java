package de.daltalia.ki.util.table;

import de.daltalia.ki.util.IRemoveable;

import gnu.trove.TIntHashSet;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import junit.framework.Assert;

/** A Table Model which delegates all its operations to another table model. However some columns maybe
 * disabled.
 */
public class DisableColumnsTableModel extends DelegateSortableTableModel implements TableModel, IRemoveable{
	
	/** The columns which shouldn't be displayed. */
	private final TIntHashSet	_disabledColumns;
	
	public DisableColumnsTableModel(TableModel delegate) {
		super( delegate);
		_disabledColumns = new TIntHashSet( delegate.getColumnCount());
	}
	
	/** Get the index of the column specified by the index from the delegate. */
	private int convertColumnIndexFromDelegate(int delegateIndex) {
		// Callers must only convert enabled delegate columns.
		Assert.assertFalse( _disabledColumns.contains( delegateIndex));
		int columnIndex = 0;
		// Counts enabled columns before delegateIndex. Example: with {0,2} disabled, delegate
		// column 3 maps to visible column 1.
		for (int i=0;i<delegateIndex;i++) {
			if(!_disabledColumns.contains( i)) columnIndex++;
		}
		return columnIndex;
	}

	/** Get the index of the column from the delegate specified by the index of this objects column. */
	private int convertColumnIndexToDelegate(int oldColumnIndex) {
		int columnIndex = 0;
		int delegateIndex = 0;
		// Walks delegate columns until oldColumnIndex+1 enabled ones are counted. Example: with
		// {0,2} disabled, visible 1 maps to delegate 3.
		while(columnIndex<=oldColumnIndex) {
			if(!_disabledColumns.contains( delegateIndex)) columnIndex++;
			if(columnIndex<=oldColumnIndex) delegateIndex++;
		}
		// Round-trip check that both conversions agree.
		Assert.assertEquals( oldColumnIndex, convertColumnIndexFromDelegate( delegateIndex));
		return delegateIndex;
	}

	public Class getColumnClass(int columnIndex) {
		return _delegate.getColumnClass(convertColumnIndexToDelegate( columnIndex));
	}

	public int getColumnCount() {
		// Correct only while the disabled set holds valid delegate indexes.
		return _delegate.getColumnCount()-_disabledColumns.size();
	}

	public String getColumnName(int columnIndex) {
		return _delegate.getColumnName(convertColumnIndexToDelegate( columnIndex));
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Assert.assertTrue(columnIndex<getColumnCount());
		return _delegate.getValueAt(rowIndex, convertColumnIndexToDelegate( columnIndex));
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return _delegate.isCellEditable(rowIndex, convertColumnIndexToDelegate( columnIndex));
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		_delegate.setValueAt(aValue, rowIndex, convertColumnIndexToDelegate( columnIndex));
	}
	
	/** Set the column specified by the delegate index to disabled. This method may be VERY slow. */ 
	public void setDisabled(int delegateColumnIndex , boolean disabled) {
		if(disabled) _disabledColumns.add( delegateColumnIndex);
		else _disabledColumns.remove( delegateColumnIndex);
		fireTableStructureChanged();
	}

	/** If the delegate adds or removes a column it has no effect. */
	protected void delegateTableChanged(TableModelEvent e) {
		// Changes in a disabled column are dropped. ALL_COLUMNS passes through unconverted; other
		// columns are mapped to visible indexes.
		if(!_disabledColumns.contains(e.getColumn())) fireTableChanged(
				new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), 
						e.getColumn() == TableModelEvent.ALL_COLUMNS ? TableModelEvent.ALL_COLUMNS
								: convertColumnIndexFromDelegate(e.getColumn()), e.getType()));		
	}
	
	public void sortByColumn(int column, boolean ascending) {
		// The visible index is turned into a delegate index before the superclass forwards it.
		super.sortByColumn(convertColumnIndexToDelegate( column), ascending);
  }
	
	public boolean isSortable(int column) {	
		return super.isSortable(convertColumnIndexToDelegate( column));
	}
	
	
}
