package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.ArrayManipulator;
import de.daltalia.ki.schedul.application.carpool.basics.MultipleEqualityComparatorIC;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Scroll pane that wraps an InternalTable. Rows are kept in insertion order in the model's list
 * and shown in the order of a TreeMap keyed by the values of one column, so view and store indices
 * differ.
 */
public class CarPoolTable extends JScrollPane {
    protected javax.swing.JTable table;

    /**
     * Listener
     */
    protected EventListenerList listenerList = new EventListenerList();
    static Class changeListenerClass;

    /**
     * Constructs a table and setup all necessary items.
     * 
     * @param list
     *            a list of entries to be inserted into the table.
     * @param titles
     *            the titles of the columns.
     * @param widthes
     *            the width of the columns.
     * @param alignments
     *            int-Array with elements LEFT, CENTER or RIGHT for each column (as given in SwingConstants).
     */
    public CarPoolTable(Object[][] list, String[] titles, int[] widthes, int[] alignments) {
	// A null or empty list is replaced by one row of empty strings, so the model has a column count when
	// the columns are built. That row is removed again once the table exists.
	boolean usedDummie = false;

	// generating empty dummie for header- and size-adjustment-generation
	if (list == null || list.length == 0) {
	    list = new Object[1][titles.length];
	    for (int i = 0; i < titles.length; i++)
		list[0][i] = new String();
	    usedDummie = true;
	}

	// count overall width and make some layout restructions
	int sum = 0;
	for (int i = 0; i < widthes.length; i++)
	    sum += widthes[i];

	// The same sum is used for both width and height, so the preferred viewport is square. For
	// example, widths 100 and 50 give 165 by 163.
	getViewport().setPreferredSize(new Dimension(sum + 15, sum + 13));
	getViewport().setDoubleBuffered(true);

	// This must run before setView and removeRow, because both use the table field.
	table = generateTable(list, titles, widthes, alignments);

	getViewport().setView(table);

	if (usedDummie) {
	    // The dummy row is removed at view index 0. It is the only row, so view and store index
	    // are the same.
	    removeRow(0);
	}
    }

    /** returns the underlying JTable */
    public javax.swing.JTable getTable() {
	return table;
    }

    /** returns the model of the underlying JTable */
    public InternalTableModel getModel() {
	return (InternalTableModel) table.getModel();
    }

    /** returns the indices of the selected rows */
    public int[] getSelectedIndices() {
	return table.getSelectedRows();
    }

    /** returns the specified TableRowObject */
    public Object getRow(int index) {
	return getModel().getRow(index);
    }

    /** returns the specified TableRowObjects */
    public Object[] getRows(int[] indices) {
	return getModel().getRows(indices);
    }

    /** returns the entries of this table as a matrix with object-entries */
    public Object[][] getEntryMatrix() {
	return getModel().getEntryMatrix();
    }

    /** returns the value of a table-cell */
    public Object getValueAt(int row, int column) {
	return getModel().getValueAt(row, column);
    }

    /** adds an array of Objects as a new TableRowObject to the table */
    public void addRow(Object[] obj) {
	getModel().addRow(obj);
    }

    /** adds a TableRowObject to the table */
    public void addRow(Object rowObj) {
	if (rowObj instanceof TableRowObject)
	    getModel().addRow((TableRowObject) rowObj);
    }

    /** adds an array of Object-arrays as new TableRowObjects to the table */
    public void addRows(Object[][] obj) {
	getModel().addRows(obj);
    }

    /** adds an array of TableRowObjects to the table */
    public void addRows(Object[] rowObj) {
	if (rowObj instanceof TableRowObject[])
	    getModel().addRows((TableRowObject[]) rowObj);
    }

    /** removes a single row from table */
    public Object removeRow(int index) {
	return getModel().removeRow(index);
    }

    /** removes several rows from table */
    public Object[] removeRows(int[] indices) {
	return getModel().removeRows(indices);
    }

    /** clears the entire table */
    public void clearTable() {
	getModel().clearTable();
    }

    /** adds a MouseListener to internal table for noticing the user's mouse inputs */
    public void addMouseListener(MouseListener listener) {
	table.addMouseListener(listener);
    }

    /** removes a MouseListener from internal table */
    public void removeMouseListener(MouseListener listener) {
	table.removeMouseListener(listener);
    }

    /**
     * Adds a ChangeListener to the internal list.
     * <p>
     * <b>The following events are notified:</b>
     * <p>
     * stateChanged
     * <p>
     * that tell the receiver, that the content of table entries has been changed.
     * 
     * @param l
     *            - ChangeListener to add
     */
    public void addChangeListener(ChangeListener l) {
	// The Class object is looked up once and cached in a static field. The same object keys both
	// add and fireEntriesChanged, so listeners are matched by identity.
	listenerList.add(changeListenerClass == null ? (changeListenerClass = findClass("javax.swing.event.ChangeListener"))
		: changeListenerClass, l);
    }

    /**
     * Removes a ChangeListener from the internal list.
     * 
     * @param listener
     *            - ChangeListener to remove
     */
    public void removeChangeListener(ChangeListener listener) {
	listenerList.remove(changeListenerClass == null ? (changeListenerClass = findClass("javax.swing.event.ChangeListener"))
		: changeListenerClass, listener);
    }

    /** adds a ListSelectionListener to the internal table */
    public void addListSelectionListener(ListSelectionListener listener) {
	table.getSelectionModel().addListSelectionListener(listener);
    }

    /** removes a ListSelectionListener from the internal table */
    public void removeListSelectionListener(ListSelectionListener listener) {
	table.getSelectionModel().removeListSelectionListener(listener);
    }

    /** returns the list of internally added ChangeListeners */
    public EventListenerList getChangeListeners() {
	return listenerList;
    }

    /** returns whether the specified row is selected */
    public boolean isRowSelected(int index) {
	return table.isRowSelected(index);
    }

    /** returns the rendering row of a view point in the table (or -1) */
    public int rowAtPoint(Point p) {
	return table.rowAtPoint(p);
    }

    /** selects/highlights an index from table */
    public void selectRow(int index) {
	// This adds to the current selection instead of replacing it. The table is in SINGLE_SELECTION
	// mode, though, so the new index replaces the old one.
	table.addRowSelectionInterval(index, index);
    }

    /** selects/highlights a TableRowObject from table */
    public void selectRow(Object rowObj) {
	if (rowObj instanceof TableRowObject)
	    getModel().selectRow((TableRowObject) rowObj);
    }

    /** selects/highlights an interval from table */
    public void selectRows(int index0, int index1) {
	table.addRowSelectionInterval(index0, index1);
    }

    /** selects/highlights the specified TableRowObjects from table */
    public void selectRows(Object[] rowObj) {
	if (rowObj instanceof TableRowObject[])
	    getModel().selectRows((TableRowObject[]) rowObj);
    }

    /** selects/highlights all index from table */
    public void selectAll() {
	table.selectAll();
    }

    /** deselects/unhighlights an index from table */
    public void deselectRow(int index) {
	if (table.isRowSelected(index))
	    table.changeSelection(index, 0, true, false);
    }

    /** deselects/unhighlights the specified indices from table */
    public void deselectRows(int[] indices) {
	for (int i = 0; i < indices.length; i++)
	    deselectRow(indices[i]);
    }

    /** deselects/unhighlights all indices from table */
    public void clearSelection() {
	table.clearSelection();
    }

    /** returns the count of rows in this table */
    public int getRowCount() {
	return table.getRowCount();
    }

    /** returns whether the table is empty or not */
    public boolean isEmpty() {
	if (getRowCount() == 0)
	    return true;
	return false;
    }

    /** ensures that the table contains at least a minimal specified capacity */
    public void ensureCapacity(int minCapacity) {
	// This only reserves list capacity. No rows are added and no events are fired.
	getModel().list.ensureCapacity(minCapacity);
    }

    /** repaints a specified table cell */
    public void repaintCell(int row, int column) {
	table.repaint(table.getCellRect(row, column, false));
    }

    /** prints the id of each KeyEvent */
    protected void processKeyEvent(KeyEvent evt) {
	System.out.println(evt.getID());
    }

    /**
     * Constructs the internal table with the model and the renderer and returns it.
     * 
     * @param list
     *            a list of entries to be inserted into the table.
     * @param titles
     *            the titles of the columns.
     * @param widthes
     *            the width of the columns.
     * @param alignments
     *            int-Array with elements LEFT, CENTER or RIGHT for each column (as given in SwingConstants).
     * @return the internal table element, that is added to the main table-column
     */
    protected InternalTable generateTable(Object[][] list, String[] titles, int[] widthes, int[] alignments) {
	// The key column is 0, so rows start out ordered by their first column.
	InternalTableModel tableModel = new InternalTableModel(this, list, 0);
	TableColumnModel tableColumnModel = new DefaultTableColumnModel();

	InternalCellRenderer cellRenderer = new InternalCellRenderer(this, alignments);

	// The column count comes from the first row of the model. Extra titles or widths are ignored,
	// and missing widths default to 50 with an empty title.
	for (int i = 0; i < tableModel.getColumnCount(); i++) {
	    TableColumn col = new TableColumn(i, i < widthes.length ? widthes[i] : 50);
	    col.setHeaderValue(i < titles.length ? titles[i] : "");
	    col.setCellRenderer(cellRenderer);

	    tableColumnModel.addColumn(col);
	}

	return new InternalTable(this, tableModel, tableColumnModel);
    }

    /** sorts the model-items depending to the specified key */
    protected void sortTable(int column) {
	getModel().changeOrder(column);
    }

    /**
     * Method fireEntriesChanged() notifies all listeners that during a modification of a table-cell the table content has been changed in some kind.
     */
    protected void fireEntriesChanged() {
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	for (int i = listeners.length - 2; i >= 0; i -= 2)
	    if (listeners[i] == (changeListenerClass == null ? (changeListenerClass = findClass("javax.swing.event.ChangeListener"))
		    : changeListenerClass)) {
		((ChangeListener) listeners[i + 1]).stateChanged(new ChangeEvent(this));
	    }
    }

    /** class for internal representation of a row */
    protected class TableRowObject implements Serializable {
	/**
	 * This array is held by reference, not copied, so a caller that changes its own array also
	 * changes the row.
	 */
	protected Object[] values;

	public TableRowObject(int columns) {
	    values = new Object[columns];
	}

	public TableRowObject(Object[] values) {
	    this.values = values;
	}

	public Object getValue(int column) {
	    return values[column];
	}

	public void setValue(Object value, int column) {
	    // A column past the end is ignored silently. A negative column still throws.
	    if (column < values.length)
		values[column] = value;
	}

	public void setValues(Object[] values) {
	    // A replacement array is taken only if it has the same length. Otherwise the call does
	    // nothing.
	    if (values.length == this.values.length)
		this.values = values;
	}

	public int getColumnCount() {
	    return values.length;
	}

	/**
	 * Equality is identity, so indexOf in selectRow finds only this exact instance, even when two
	 * rows hold equal values.
	 */
	public boolean equals(Object obj) {
	    if (obj == this)
		return true;
	    return false;
	}
    }

    /** class for internal representation of the model */
    protected static class InternalTableModel extends AbstractTableModel {
	/**
	 * List of TableRowObjects in store order. Rows are appended and never reordered; sorting
	 * affects only the index arrays.
	 */
	protected ArrayList list;

	/**
	 * Maps a sort-key value to its store index. Rows whose keys the comparator treats as equal
	 * share one entry, so only one index survives for them.
	 */
	protected TreeMap sort;

	/**
	 * indicesInView maps a view row to its store index, and indicesInStore is the inverse. Both
	 * are rebuilt from sort.
	 */
	protected int[] indicesInView, indicesInStore;

	protected int lastColumnOrdered;

	final CarPoolTable carPoolTable;

	public InternalTableModel(CarPoolTable table, Object[][] array, int keyIndex) {
	    carPoolTable = table;
	    list = generateArrayList(array);

	    sort = new TreeMap(new MultipleEqualityComparatorIC());

	    // The keys are taken from the raw array, so a null array fails here even though
	    // generateArrayList accepts null.
	    for (int i = 0; i < array.length; i++)
		sort.put(array[i][keyIndex], new Integer(i));

	    updateIndexArrays();

	    lastColumnOrdered = keyIndex;
	}

	public int getRowCount() {
	    if (list != null)
		return list.size();
	    // A null list reports -1 rows. getColumnCount returns 0 when there are no rows.
	    return -1;
	}

	public int getColumnCount() {
	    if (list == null || list.size() == 0)
		return 0;
	    return ((TableRowObject) list.get(0)).getColumnCount();
	}

	public Object getValueAt(int row, int column) throws ArrayIndexOutOfBoundsException {
	    // The row is translated through the view-to-store mapping, as in getRow. getEntryMatrix,
	    // by contrast, takes store indices directly.
	    return ((TableRowObject) list.get(getStoreIndex(row))).getValue(column);
	}

	public TableRowObject getRow(int index) {
	    return (TableRowObject) list.get(getStoreIndex(index));
	}

	public TableRowObject[] getRows(int[] indices) {
	    TableRowObject[] rows = new TableRowObject[indices.length];
	    for (int i = 0; i < indices.length; i++)
		rows[i] = getRow(indices[i]);
	    return rows;
	}

	public Object[][] getEntryMatrix() {
	    Object[][] entryMatrix = new Object[getRowCount()][getColumnCount()];
	    for (int i = 0; i < getRowCount(); i++) {
		for (int j = 0; j < getColumnCount(); j++) {
		    entryMatrix[i][j] = ((TableRowObject) list.get(i)).getValue(j);
		}
	    }
	    return entryMatrix;
	}

	public void addRow(Object[] obj) {
	    addRow(this.carPoolTable.new TableRowObject(obj));
	}

	public void addRow(TableRowObject rowObj) {
	    list.add(rowObj);
	    // tableChanged rebuilds the index arrays before the event fires, so listeners that read
	    // the table see the new ordering.
	    tableChanged();
	    // The inserted-range event names the view position of the new row after resorting.
	    int viewIndex = getViewIndex(list.size() - 1);
	    fireTableRowsInserted(viewIndex, viewIndex);
	    this.carPoolTable.fireEntriesChanged();
	}

	public void addRows(Object[][] obj) {
	    for (int i = 0; i < obj.length; i++)
		list.add(this.carPoolTable.new TableRowObject(obj[i]));
	    tableChanged();
	    fireTableRowsInserted(list.size() - obj.length, list.size() - 1);
	    this.carPoolTable.fireEntriesChanged();
	}

	public void addRows(TableRowObject[] rowObj) {
	    for (int i = 0; i < rowObj.length; i++)
		list.add(rowObj[i]);
	    tableChanged();
	    fireTableRowsInserted(list.size() - rowObj.length, list.size() - 1);
	    this.carPoolTable.fireEntriesChanged();
	}

	public TableRowObject removeRow(int index) {
	    int storeIndex = getStoreIndex(index);
	    // The view index is converted before removal, because later store indices shift down by
	    // one.
	    TableRowObject deletedRow = (TableRowObject) list.remove(storeIndex);
	    tableChanged();
	    fireTableRowsDeleted(index, index);
	    this.carPoolTable.fireEntriesChanged();

	    return deletedRow;
	}

	public TableRowObject[] removeRows(int[] indices) {
	    int[] storeIndices = new int[indices.length];
	    TableRowObject[] deletedRows = new TableRowObject[indices.length];

	    for (int i = 0; i < indices.length; i++)
		storeIndices[i] = getStoreIndex(indices[i]);
	    // Store indices are sorted, then removed from highest to lowest, so each removal leaves
	    // the lower indices still valid.
	    ArrayManipulator.bubbleSort(storeIndices);

	    for (int i = storeIndices.length - 1; i >= 0; i--)
		deletedRows[i] = (TableRowObject) list.remove(storeIndices[i]);
	    tableChanged();

	    for (int i = 0; i < indices.length; i++)
		fireTableRowsDeleted(indices[i], indices[i]);
	    this.carPoolTable.fireEntriesChanged();

	    return deletedRows;
	}

	public void clearTable() {
	    int size = list.size();
	    if (size > 0) {
		list.clear();
		// sort is cleared together with list, so updateIndexArrays sees no entries and the old
		// index arrays stay allocated.
		sort.clear();
		updateIndexArrays();
		fireTableRowsDeleted(0, size - 1);
		this.carPoolTable.fireEntriesChanged();
	    }
	}

	public void selectRow(TableRowObject rowObj) {
	    int index = list.indexOf(rowObj);
	    if (index != -1) {
		index = getViewIndex(index);
		this.carPoolTable.table.addRowSelectionInterval(index, index);
	    }
	}

	public void selectRows(TableRowObject[] rowObj) {
	    for (int i = 0; i < rowObj.length; i++)
		selectRow(rowObj[i]);
	}

	public void changeOrder() {
	    // saves selected objects in store
	    int[] oldSelection = this.carPoolTable.table.getSelectedRows();
	    int[] newSelection = new int[oldSelection.length];

	    // The selection is saved as store indices so it survives the reordering. It is restored
	    // afterwards by mapping each one back to its new view index.
	    for (int i = 0; i < newSelection.length; i++)
		newSelection[i] = getStoreIndex(oldSelection[i]);

	    sort.clear();

	    for (int i = 0; i < list.size(); i++) {
		sort.put(getField(i, 0), new Integer(i));
	    }

	    updateIndexArrays();

	    this.carPoolTable.table.clearSelection();
	    for (int i = 0; i < newSelection.length; i++) {
		int index = getViewIndex(newSelection[i]);
		this.carPoolTable.table.addRowSelectionInterval(index, index);
	    }

	}

	public void changeOrder(int column) {
	    // saves selected objects in store
	    int[] oldSelection = this.carPoolTable.table.getSelectedRows();
	    int[] newSelection = new int[oldSelection.length];

	    for (int i = 0; i < newSelection.length; i++)
		newSelection[i] = getStoreIndex(oldSelection[i]);

	    // utilise old ordering, if table was ordered by equal column new
	    if (column != lastColumnOrdered) {
		sort.clear();

		for (int i = 0; i < list.size(); i++) {
		    sort.put(getField(i, column), new Integer(i));
		}

		updateIndexArrays();
	    } else {
		indicesInView = ArrayManipulator.invertArray(indicesInView, 0, (this.carPoolTable.table.getRowCount() - 1));
		for (int i = 0; i < this.carPoolTable.table.getRowCount(); i++)
		    indicesInStore[indicesInView[i]] = i;
	    }

	    lastColumnOrdered = column;

	    this.carPoolTable.table.clearSelection();
	    for (int i = 0; i < newSelection.length; i++) {
		int index = getViewIndex(newSelection[i]);
		this.carPoolTable.table.addRowSelectionInterval(index, index);
	    }

	}

	/**
	 * Updates the ValueMapping in sort
	 */
	protected void tableChanged() {
	    sort.clear();

	    for (int i = 0; i < list.size(); i++)
		sort.put(((TableRowObject) list.get(i)).getValue(lastColumnOrdered), new Integer(i));

	    updateIndexArrays();
	}

	protected Object getField(int row, int column) {
	    return ((TableRowObject) list.get(row)).getValue(column);
	}

	protected int getStoreIndex(int rowInView) {
	    return indicesInView[rowInView];
	}

	protected int getViewIndex(int rowInStore) {
	    return indicesInStore[rowInStore];
	}

	private ArrayList generateArrayList(Object[][] array) {
	    if (array == null)
		return new ArrayList();

	    // The list is presized to 1.5 times the number of initial rows, leaving room for adds. For
	    // example, 10 rows give a capacity of 15.
	    ArrayList result = new ArrayList((int) (array.length * 1.5));

	    for (int i = 0; i < array.length; i++)
		result.add(this.carPoolTable.new TableRowObject(array[i]));

	    return result;
	}

	private void updateIndexArrays() {
	    Object[] buffer = sort.values().toArray();

	    // The arrays only grow. After rows are removed, the entries past the current size are
	    // stale.
	    if (indicesInView == null || indicesInView.length < buffer.length) {
		indicesInView = new int[buffer.length];
		indicesInStore = new int[buffer.length];
	    }

	    for (int i = 0; i < buffer.length; i++) {
		indicesInView[i] = ((Integer) buffer[i]).intValue();
		indicesInStore[indicesInView[i]] = i;
	    }
	}
    }

    /** class for internal representation of a default table cell renderer */
    protected static class InternalCellRenderer extends JLabel implements TableCellRenderer {
	// The alignments to set in the labels.
	private int alignments[];

	final CarPoolTable carPoolTable;

	public InternalCellRenderer(CarPoolTable table, int[] alignments) {
	    carPoolTable = table;
	    setOpaque(true);
	    this.alignments = alignments;
	}

	/*
	 * This method is called each time a cell in a column using this renderer needs to be rendered.
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    if (isSelected) {
		setForeground(table.getSelectionForeground());
		setBackground(table.getSelectionBackground());
	    } else {
		setForeground(table.getForeground());
		setBackground(table.getBackground());
	    }

	    // Set alignment if there is one for this coloumn otherwise left aligned.
	    setHorizontalAlignment(column < alignments.length ? alignments[column] : SwingConstants.LEFT);

	    setFont(table.getFont());
	    setText((value == null) ? "" : value.toString());

	    Color back = getBackground();
	    // The label is made non-opaque when its background matches an opaque table, so the table
	    // paints it instead.
	    boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
	    setOpaque(!colorMatch);
	    return this;
	}

	/**
	 * These overrides do nothing, so the one shared renderer label avoids layout and repaint work
	 * on every cell it stamps.
	 */
	public void validate() {
	}

	public void revalidate() {
	}

	public void repaint(long tm, int x, int y, int width, int height) {
	}

	public void repaint(Rectangle r) {
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	    // Strings get interned...
	    if (propertyName == "text") {
		super.firePropertyChange(propertyName, oldValue, newValue);
	    }
	}

    }

    /** class for internal representation of a table */
    protected static class InternalTable extends javax.swing.JTable {

	final CarPoolTable carPoolTable;

	public InternalTable(CarPoolTable table, TableModel tableModel, TableColumnModel tableColumnModel) {
	    super(tableModel, tableColumnModel);
	    carPoolTable = table;

	    // Single selection means the multi-row selection paths keep at most one row selected.
	    setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	    setShowVerticalLines(false);
	    setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
	    setIntercellSpacing(new Dimension(0, 3));
	    setAutoscrolls(true);
	}

	/**
	 * The table header is installed on this scroll pane directly, instead of the default search
	 * for an enclosing scroll pane.
	 */
	protected void configureEnclosingScrollPane() {
	    // reset column header
	    carPoolTable.setColumnHeaderView(getTableHeader());
	}
    }

    /** looks up a class by its name */
    static Class findClass(String className) {
	Class clazz = null;
	try {
	    clazz = Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // The checked exception is rethrown as an Error, so callers do not need a try block.
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return clazz;
    }
}
