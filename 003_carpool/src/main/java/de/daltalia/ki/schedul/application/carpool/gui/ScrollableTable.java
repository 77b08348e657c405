package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.ArrayManipulator;
import de.daltalia.ki.schedul.application.carpool.basics.MultipleEqualityComparatorIC;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** Implements a sortable table inside a scroll pane.
 * Cells are rendered by the text of their values.
 */
public class ScrollableTable extends JScrollPane {
    /** The table */
    protected JTable table;
    /** List for all registered ChangeListeners */
    protected EventListenerList listenerList = new EventListenerList();
    // variable for class ChangeListener
    static Class changeListenerClass = null;    
    
    // ------------------------------------------------------------ INITIALISATION
    
    /** Creates a new instance of ScrollableTable
     * @param list the array with data (without headings)
     * @param titles the array with the titles of the columns
     * @param widthes the array with the width of the columns
     */
    public ScrollableTable(Object[][] list, String[] titles, int[] widthes, int[] alignments) {       
        // When no data is given, one placeholder row with a cell per title is used so the model can
        // report a column count while the columns are built; it is removed again once the view is
        // set.
        boolean usedDummie=false;
        if (list == null) {
            Object[] dummie = new Object[Math.max(titles.length,1)];
            Arrays.fill(dummie,"");
            list = new Object[][] {dummie};
            usedDummie=true;
        }
        
        // calculate the width of the table (used for the preferred size of the viewport)
        int sum=0;        
        // Every entry of widthes is summed, so the array may be longer than the column count; the
        // same sum is used for both preferred width and height.
        for (int i=0; i<widthes.length; i++) sum+=widthes[i];        
        // The extra 15 and 8 pixels are added to the summed widths; with widths 100 and 50 the
        // viewport asks for 165 by 158.
        getViewport().setPreferredSize(new Dimension(sum+15,sum+8));
        getViewport().setBackground(Color.white);       
        getViewport().setDoubleBuffered(true);
        
        // The table must exist before removeRow is called, because removal fires events that reach
        // the table and its listeners.
        this.table = this.generateTable(list,titles,widthes,alignments);
        getViewport().setView(table);
        // Removing the placeholder leaves an empty list, so getColumnCount on the model returns -1
        // afterwards until rows are added again.
        if (usedDummie) removeRow(0);
    }

    // -------------------------------------------------------------- ACCESS-MODIFIERS
    
    /** Returns the used internal table
     * 
     */
    public JTable getTable() {
        return table;
    }
    
    /** Returns the internal table model
     *
     */
    public InternalTableModel getModel() {
        return ((InternalTableModel)this.table.getModel());
    }
    
    /** Returns the (selected) rows of the table
     * @return the selected row indices (indices in view) or int[0], if no row is selected
     */
    public int[] getSelectedIndices() {
        return this.table.getSelectedRows();
    }

    /** Returns the selected table row
     * @param index the index of the row to be returned
     */    
    public Object getRow(int index) {
        return this.getModel().getRow(index);
    }      
   
    /** Returns the selected table rows
     * @param indices the indices of the rows to be returned
     */    
    public Object[] getRows(int[] indices) {
        return this.getModel().getRows(indices);
    }  
     
    /** Returns the whole entry matrix of the table, without column titles
     */    
    public Object[][] getEntryMatrix() {
        return this.getModel().getEntryMatrix();
    }
    
    /** Returns the value of a specified cell
     * @param row the row of the cell (indice in view)
     * @param column the column of the cell
     */    
    public Object getValueAt(int row, int column) {
        return this.getModel().getValueAt(row,column);
    }

    /** Adds a new entry in the table
     * @param obj the new entry (Object[])
     */
    public void addRow(Object[] obj) {
        this.getModel().addRow(obj);        
    }
   
    /** Adds a new entry in the table
     * @param rowObj the new entry (of type ScrollableTable.TableRowObject)
     */
    public void addRow(Object rowObj) {
        if (rowObj instanceof ScrollableTable.TableRowObject)
            this.getModel().addRow((ScrollableTable.TableRowObject)rowObj);
    }   
       
    /** Adds new entries in the table
     * @param obj the new entries (Object[][])
     */
    public void addRows(Object[][] obj) {  
        this.getModel().addRows(obj);                    
    }

    /** Adds new entries in the table
     * @param rowObj the new entries (of type ScrollableTable.TableRowObject[])
     */
    public void addRows(Object[] rowObj) {
        if (rowObj instanceof ScrollableTable.TableRowObject[])
            this.getModel().addRows((ScrollableTable.TableRowObject[])rowObj);
    }    
     
    /** Removes a specified entry.
     * This method removes after that only the entry specified by index.
     * @param index the remove indice
     * @return the deleted row
     */  
    public Object removeRow(int index) {    
        return(this.getModel().removeRow(index));
    }       

    /** Removes some entries .
     * This method removes after that only the entries specified by indices
     * @param indices the remove indices
     * @return the deleted rows
     */        
    public Object[] removeRows(int[] indices) {
        return(this.getModel().removeRows(indices));
    }

    /** Clears the table */    
    public void clearTable() {        
        this.getModel().clearTable();
    }        
   
   /** Adds a mouse listener
     * @param listener the new mouse listener
     */
    public void addMouseListener(MouseListener listener) {
        this.table.addMouseListener(listener);        
    }

    /** Removes a mouse listener
     * @param listener the mouse listener to be removed
     */    
    public void removeMouseListener(MouseListener listener) {
        this.table.removeMouseListener(listener);
    }

    /** Adds a new ChangeListener
     * @param l the new change listener
     */  
    public void addChangeListener(ChangeListener l) {
        // The ChangeListener class is looked up once by name and cached in the static field; the
        // same key must be used by add, remove and fire, or listeners are never found.
        listenerList.add( ( changeListenerClass == null ?
            ( changeListenerClass = ScrollableTable.getClass( "javax.swing.event.ChangeListener" ) ) : changeListenerClass), l );        
    }

    /** Removes a ChangeListener
     * @param listener the change listener to be removed
     */  
    public void removeChangeListener( ChangeListener listener ) {
        listenerList.remove(  ( changeListenerClass == null ?
            ( changeListenerClass = ScrollableTable.getClass( "javax.swing.event.ChangeListener" ) ) : changeListenerClass), listener);   
    }
    
    /** Returns the registered ChangeListeners
     */  
    public EventListenerList getChangeListeners() {
        return listenerList;
    }
   
    /** Returns true if row is selected
     * @param index the row (indice in view)
     */      
    public boolean isRowSelected(int index) {
        return this.table.isRowSelected(index);
    }

    /** Converts a Point to a row in the table.
     * @param p the Point
     */      
    public int rowAtPoint(Point p) {
        return this.table.rowAtPoint(p);
    }    
   
    /** Selects an entry.
     * @param index the new selection indice (indice in view)
     */
    public void selectRow(int index) {        
        this.table.addRowSelectionInterval(index,index);
    }

    /** Selects an entry.
     * @param rowObj the row, that is to be selected (of type ScrollableTable.TableRowObject)
     */
    public void selectRow(Object rowObj) {
        if (rowObj instanceof ScrollableTable.TableRowObject)
            this.getModel().selectRow((ScrollableTable.TableRowObject)rowObj);
    }    

    /** Selects some entries.
     * @param index0 the first selection indice (indice in view)
     * @param index1 the last selection indice (indice in view)
     */
    public void selectRows(int index0, int index1) {        
        this.table.addRowSelectionInterval(index0,index1);
    }

    /** Selects some entries.
     * @param rowObj the rows, that are to be selected (of type ScrollableTable.TableRowObject[])
     */
    public void selectRows(Object[] rowObj) {
        if (rowObj instanceof ScrollableTable.TableRowObject[])
            this.getModel().selectRows((ScrollableTable.TableRowObject[])rowObj);    
    } 
    
    /** Selects all entries. */
    public void selectAll() {
        this.table.selectAll(); 
    }
    
    /** Removes a row from a selection.
     * @param index The deselected indice (indice in view).
     */
    public void deselectRow(int index) {
        if (this.table.isRowSelected(index)) this.table.changeSelection(index, 0, true, false);
    }

    /** Removes some rows from a selection.
     * @param indices The deselected indices (indices in view).
     */
    public void deselectRows(int[] indices) {
        for (int i=0; i<indices.length; i++) deselectRow(indices[i]);
    }
    
    /** Clears the selection. */
    public void clearSelection() {
        this.table.clearSelection();
    }
    
    /** Returns the number of rows in the table.
     */
    public int getRowCount() {        
        return this.table.getRowCount();        
    }

    /** Returns true if the table has no row.
     */    
    public boolean isEmpty() {
        if (this.getRowCount()==0) return true;
        else return false;        
    }     
    
    /** Sets the capacity of the internal ArrayList that stores the data.
     * @param minCapacity The new minimal capacity of the ArrayList.
     * @see java.util.ArrayList#ensureCapacity
     */
    public void ensureCapacity(int minCapacity) {
        // This reaches the model's list directly, so it only reserves space and never changes the
        // row count or fires events.
        this.getModel().list.ensureCapacity(minCapacity);
    }    
    
   /** Processes a key event of this table component. */
    protected void processKeyEvent(KeyEvent evt) {
         // All key events on the scroll pane end here and are only printed; the super
         // implementation is not called, so no key listeners on this component get them.
         System.out.println(evt.getID());        
    }    
       
   /** Builds a table from a Object[][]. All fields are rendered by JLabels.
    * @param list the array with data
    * @param titles the array with the titles of the columns
    * @param widthes the array with the width of the columns
    */
    protected InternalTable generateTable(Object[][] list, String[] titles, int[] widthes,
        int[] alignments) {
        // Rows are first sorted by column 0, which becomes the initial lastColumnOrdered.
        InternalTableModel tableModel = new InternalTableModel(this,list,0);       
        DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
        InternalCellRenderer cellRenderer = new InternalCellRenderer(this,alignments);
        TableColumn col;
        
        // The column count comes from the first row, so the columns are fixed at construction;
        // later rows with more values are not shown beyond these columns.
        for (int i=0; i<tableModel.getColumnCount(); i++) {
            // Missing widths default to 50 and missing titles to an empty header.
            col = new TableColumn(i,i<widthes.length?widthes[i]:50);
            col.setHeaderValue(i<titles.length?titles[i]:"");
            col.setCellRenderer(cellRenderer);
            tableColumnModel.addColumn(col);
        }
        return (new InternalTable(this,tableModel,tableColumnModel));
    }
          
   /** Sort the table.
    * @param column the column that are to be sorted
    */ 
    protected void sortTable(int column) {
        this.getModel().changeOrder(column);
    }
   
    /** Fires a event -> all ChangeListener will be informed */
    protected void fireEntriesChanged() {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores pairs of class and listener, so the loop steps by two from the
        // end and notifies the most recently added listener first.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]== (changeListenerClass == null 
                    ? ( changeListenerClass = ScrollableTable.getClass( "javax.swing.event.ChangeListener" )) 
                    : changeListenerClass)) {
                ((ChangeListener) listeners[i+1]).stateChanged(new ChangeEvent(this));
            }
        }
    }
    
    // ---------------------------------------------------------------- INTERNAL CLASSES
    
    /** InternalTable is used by ScrollableTable to display all data.
     * It's based on the JTable class.
     *
     */    
    protected static class InternalTable extends JTable implements MouseListener {                     
        final ScrollableTable scrollableTable;     
       /** Creates a new instance of InternalTable.
         * @param table the enclosing ScrollableTable.
         * @param tmodel the table model.
         * @param cmodel   the column model of the table.
         */
        public InternalTable(ScrollableTable table, TableModel tmodel, TableColumnModel cmodel) {
            // The column model is passed in, so JTable does not create columns from the model on
            // its own.
            super(tmodel,cmodel);
            scrollableTable = table;
            this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.setShowVerticalLines(false);
            this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            this.setIntercellSpacing(new Dimension(0,3));
            this.getTableHeader().addMouseListener(this);
            this.setAutoscrolls(true);
        }
        
       /** Configures the scroll pane with the table. 
         * Needed to transfer the header of the InternalTable to the ScrollPane.
         */
        protected void configureEnclosingScrollPane() {
           // Overridden so the header goes to the enclosing ScrollableTable, which is the
           // JScrollPane here, rather than to whatever JTable would look up as its parent.
           scrollableTable.setColumnHeaderView(this.getTableHeader());
        }
      
       /** Processes a mouse event of this table component. 
         * Test if a column is sensitiv and sort it.
         * @param evt the mouse event.
         */
        public void mouseClicked(MouseEvent evt) {
            // Every header rectangle is tested; since these rectangles do not overlap, at most one
            // column is sorted per click.
            for (int i=0; i<this.getColumnCount(); i++) {
                Rectangle sensitiv = this.getTableHeader().getHeaderRect(i);
                if (sensitiv.contains(evt.getPoint())) {                    
                    scrollableTable.sortTable(i);                    
                }
            }
        }           
            
        public void mousePressed(MouseEvent evt) {}
        public void mouseReleased(MouseEvent evt) {}
        public void mouseEntered(MouseEvent evt) {}
        public void mouseExited(MouseEvent evt) {}        
    }
    
    /** This is the table model for the InternalTable of a ScrollableTable.
     *
     */
    protected static class InternalTableModel extends AbstractTableModel {
        
        /** The list with all rows (TableRowObjects, without titles) in store order
         */
        protected ArrayList list;
        /* The <code>TreeMap</code> for sorting the entries. */
        protected TreeMap sort;
        /** List with values inverse to <code>indicesInStore</code> */
        protected int[] indicesInView;
        /** List with values inverse to <code>indicesInView</code> */
        protected int[] indicesInStore;
        /** The index of the last ordered column */
        protected int lastColumnOrdered;
        final ScrollableTable scrollableTable;    
        
        /** Creates a new instance of ScrollableTable.InternalTableModel
         *  The initiale sort is by the key column.
         * @param table the enclosing ScrollableTable.
         * @param array the array with the data, that are to be displayed (Object[][]).
         * @param keyIndex the index of the key column
         */
        public InternalTableModel(ScrollableTable table, Object[][] array, int keyIndex) {
            scrollableTable = table;
            list = this.generateArrayList(array); 
            
            // Build TreeMap for sorting 
            sort = new TreeMap(new MultipleEqualityComparatorIC());
            for (int i=0; i<array.length; i++) {
                sort.put(array[i][keyIndex], new Integer(i));
            }
            
            this.updateIndexArrays(); 
            lastColumnOrdered = keyIndex;
        }
        
        public int getRowCount() {
            // Returns -1 only if the list is null, which the constructor never leaves it.
            if (list!=null) return list.size();
            else return -1;
        } 
        
        public int getColumnCount() {            
            // With no rows the column count is -1; callers that size arrays from it, as
            // getEntryMatrix does, must treat it as zero.
            if ((list!=null) && (list.size()!=0))
                return ((TableRowObject)list.get(0)).getColumnCount();
            else return -1;
        }

        /**
         * The row is a view index and is mapped through indicesInView to the store position.
         */
        public Object getValueAt(int row, int column) throws ArrayIndexOutOfBoundsException {
            return((TableRowObject)list.get(getStoreIndex(row))).
                getValue(column);
        }
              
        /** Returns the table row.
         * @param index the index of the row to be returned
         */    
        public TableRowObject getRow(int index) {
            // Like getValueAt, this index is a view index and is mapped to the store position.
            return (TableRowObject)list.get(getStoreIndex(index));
        }
   
        /** Returns the table rows.
         * @param indices the indices of the rows to be returned
         */    
        public TableRowObject[] getRows(int[] indices) {
            ScrollableTable.TableRowObject[] rows = 
                new ScrollableTable.TableRowObject[indices.length];
            for (int i=0; i<indices.length; i++) rows[i] = getRow(indices[i]);
            return rows;
        }
     
        /** Returns the whole entry matrix of the table, without column titles                
         */    
        public Object[][] getEntryMatrix() {
            // Both loops index by store order, so the matrix follows insertion order, not the
            // current sort.
            Object[][] entryMatrix = new Object[this.getRowCount()][Math.max(0,this.getColumnCount())];            
            for (int i=0; i<this.getRowCount(); i++) {                
                for (int j=0; j<this.getColumnCount(); j++) {
                    entryMatrix[i][j]=((TableRowObject)list.get(i)).getValue(j);
                }
            }
            return entryMatrix;
        }
        
        /** Adds a new entry in the table
         * @param obj the new entry, including the field objects
         */
        public void addRow(Object[] obj) {
            // Rows are not copied; the given array becomes the row's value storage.
            addRow(scrollableTable.new TableRowObject(obj));
        }

        /** Adds a new entry in the table
         * @param rowObj the new entry, including the field objects (TableRowObject)
         */
        public void addRow(TableRowObject rowObj) {
            // The sort map is rebuilt before the insert event so the table reads the new view
            // order when it repaints.
            list.add(rowObj);
            tableChanged();
            // The inserted-range event names the view position of the new row after resorting.
            int viewIndex = getViewIndex(list.size()-1);
            fireTableRowsInserted(viewIndex,viewIndex);
            scrollableTable.fireEntriesChanged();            
        }       

        /** Adds new entries in the table
         * @param obj the new entries, each element includes the field objects
         */
        public void addRows(Object[][] obj) {           
            for (int i=0; i<obj.length; i++) list.add(scrollableTable.new TableRowObject(obj[i]));
            tableChanged();
            // With obj of length 3 and 10 rows after adding, the reported range is rows 7 to 9.
            fireTableRowsInserted(list.size()-obj.length,list.size()-1);
            scrollableTable.fireEntriesChanged();                    
        }

        /** Adds new entries in the table
         * @param rowObj the new entries, each element includes the field objects (TableRowObject)
         */
        public void addRows(TableRowObject[] rowObj) {
            for (int i=0; i<rowObj.length; i++) list.add(rowObj[i]);
            tableChanged();
            fireTableRowsInserted(list.size()-rowObj.length,list.size()-1);
            scrollableTable.fireEntriesChanged();                    
        }

        
        /** Removes the row
         *  This method removes after that only the entry specified by index.
         * @param index the remove indice
         * @return the deleted row
         */  
        public TableRowObject removeRow(int index) {            
            // The view index is converted before removal because the index arrays become stale
            // once the list shrinks.
            int storeIndex = getStoreIndex(index);
            TableRowObject deletedRow = (TableRowObject)list.remove(storeIndex);
            tableChanged();
            fireTableRowsDeleted(index,index);
            scrollableTable.fireEntriesChanged();            
            return deletedRow;                  
        }       

        /** Removes some entries .
         * This method removes after that only the entries specified by indices
         * @param indices the remove indices
         * @return the deleted rows
         */        
        public TableRowObject[] removeRows(int[] indices) {
            int[] storeIndices = new int[indices.length];
            TableRowObject[] deletedRows = new TableRowObject[indices.length]; 
            
            for (int i=0; i<indices.length; i++) {
                storeIndices[i]=getStoreIndex(indices[i]);                
            }
            
            // Store indices are sorted ascending and then removed from the highest down, so each
            // removal does not shift the positions still to be removed.
            ArrayManipulator.bubbleSort(storeIndices);
            for (int i=storeIndices.length-1; i>=0; i--) {
                // deletedRows is filled in sorted store order, so its order need not match the
                // order of the indices passed in.
                deletedRows[i]=(TableRowObject)list.remove(storeIndices[i]);
            }
            tableChanged();
            // The deleted events use the view indices from before removal, one event per row.
            for (int i=0; i<indices.length; i++) {
                fireTableRowsDeleted(indices[i],indices[i]);
            }
            scrollableTable.fireEntriesChanged();
            return(deletedRows);
        }    

        /** Clears the table */    
        public void clearTable() {   
            // An empty table fires no events and leaves the index arrays as they are.
            int size=list.size();
            if (size>0) {
                list.clear();
                sort.clear();
                this.updateIndexArrays();
                fireTableRowsDeleted(0,size-1);
                scrollableTable.fireEntriesChanged();
            }             
        }    
        
        /** Selects an entry.
         * @param rowObj the row, that is to be selected (of type ScrollableTable.TableRowObject)
         */
        public void selectRow(TableRowObject rowObj) {
            // indexOf uses TableRowObject.equals, which is identity, so only the same row instance
            // is found.
            int index=list.indexOf(rowObj);
            if (index!=-1) {
                index=this.getViewIndex(index);
                scrollableTable.table.addRowSelectionInterval(index,index);
            }
        }
    
        /** Selects some entries.
         * @param rowObj the rows, that are to be selected (of type ScrollableTable.TableRowObject[])
         */
        public void selectRows(TableRowObject[] rowObj) {
            for (int i=0; i<rowObj.length; i++) {
                this.selectRow(rowObj[i]);
            }
        }
        
        /** Changes the table sort order by a column. Only descending and ascending will be possible.
         * @param column The new sort column.
         */
        public void changeOrder(int column) {            
            // Store old selection (-> indices in store)
            int[] oldSelection = scrollableTable.table.getSelectedRows();
            // Selection is saved as store indices because view indices change with the new order.
            int[] newSelection = new int[oldSelection.length];
            for (int i=0; i<newSelection.length; i++) {
                newSelection[i]=getStoreIndex(oldSelection[i]);
            }
            
            // A click on a new column sorts it ascending; a repeated click on the same column
            // reverses the current order.
            if (column!=lastColumnOrdered) {
                // Build a new TreeMap sorted by the new column
                sort.clear();
                for (int i=0; i<list.size(); i++) {
                    // The map key is the cell value, so rows with equal values in this column rely
                    // on MultipleEqualityComparatorIC to keep separate entries; otherwise rows
                    // would drop out of the view.
                    sort.put(this.getField(i, column), new Integer(i)); 
                }
                this.updateIndexArrays();
            } 
            else {
                // Invert indicesInView array
                indicesInView = ArrayManipulator.invertArray(indicesInView,0,scrollableTable.table.getRowCount()-1);
                // Build new indicesInStore array
                for (int i=0; i<scrollableTable.table.getRowCount(); i++) {
                    // indicesInStore is rebuilt as the inverse of the reversed indicesInView so
                    // both arrays stay mutually inverse.
                    indicesInStore[indicesInView[i]]=i;
                }
            }
            // The column is recorded so tableChanged re-sorts by it after later edits.
            lastColumnOrdered=column;            
            
             // Select stored entries after reordering
             scrollableTable.table.clearSelection();
             for (int i=0; i<newSelection.length; i++) {
                 // The saved store indices are mapped back through the new order to reselect the
                 // same rows.
                 int index=getViewIndex(newSelection[i]);
                 scrollableTable.table.addRowSelectionInterval(index,index);
             }
           
        }
    
        /** Rebuilds the TreeMap for arranging.
         * Important when the entries change
         */
        protected void tableChanged() {
            // Rebuilding always sorts ascending by lastColumnOrdered, so a reversed order is lost
            // on the next add or remove.
            sort.clear();
            for (int i=0; i<list.size(); i++) {
                sort.put(((TableRowObject)list.get(i)).getValue(lastColumnOrdered), new Integer(i)); 
            }
            this.updateIndexArrays();
        }
        
        /** Returns the field object of a row in the store.
        * @param row the index of the row in the store
        * @param column the index of the column
        */
        protected Object getField(int row, int column) {
           return ((TableRowObject)list.get(row)).getValue(column);
        }
        
        /** Returns the row in the store for a given index in view.
         * @param rowInView the index in view
         */
        protected int getStoreIndex(int rowInView) {
            // indicesInView maps a view row to its store row; indicesInStore is its inverse.
            return indicesInView[rowInView];
        }
        
        /** Returns the row in view for a given index in the store.
         * @param rowInStore the index in the store
         */
        protected int getViewIndex(int rowInStore) {
            return indicesInStore[rowInStore];
        }        
        
        /**
         * Generates ArrayList from an Object[][].
         *
         * @param array the array with data
         */
        private ArrayList generateArrayList(Object[][] array) {
            if(array == null) return new ArrayList();
            else {
                // reserve 50% extra capacity
                ArrayList result = new ArrayList((int)(array.length*1.5));

                // Convert all entries to TableRowObjects
                for (int i=0; i<array.length; i++) {
                    result.add(scrollableTable.new TableRowObject(array[i]));                       
                }       
                return result;
            }
        }
        
        /** Updates the index arrays (referencing index in store and index in view)
         */
        private void updateIndexArrays() {            
            // Build new indicesInView array
            Object[] buffer = sort.values().toArray();
            // The arrays only grow; after rows are removed, entries beyond the current row count
            // remain but are never read through valid indices.
            if ((indicesInView==null) || (indicesInView.length<buffer.length)) {
                indicesInView = new int[buffer.length];                
                indicesInStore = new int[buffer.length];
            }
            for (int i=0; i<buffer.length; i++) {
                // TreeMap values come in key order, so position i in this array is the i-th row in
                // view.
                indicesInView[i] = ((Integer)buffer[i]).intValue(); 
                indicesInStore[indicesInView[i]]=i;
            }            
        }
    }
    
     /** Represents a row in the ScrollableTable (implementation of InternalTable).
     * @see de.daltalia.ki.schedul.application.carpool.gui.ScrollableTable.InternalTableModel
     */
    protected class TableRowObject {
        
        /** The table entries*/
        protected Object[] values;
        
        /** Creates a new instance of ScrollableTable.TableRowObject.
         * @param columns The number of columns of the new row.
         */
        public TableRowObject(int columns) {
            values = new Object[columns];
        }
    
        /** Creates a new instance of ScrollableTable.TableRowObject.
         * @param values The values of the new row.
         */
        public TableRowObject(Object[] values) {
            // The passed array is stored as is, so changes to it by the caller show in the table.
            this.values=values;
        }
        
        /** Returns the entry in a specified column.
         * @param column the index of the column [0..]
         */
        public Object getValue(int column) {
            return values[column];
        }
    
        /** Sets the value of this object in a specified column.
         * @param value The new value of this object.
         * @param column the index of the column [0..]
         */
        public void setValue(Object value, int column) {
            if (column<values.length) values[column]=value;
        }
        
        /** Sets the values of this object.
         * @param value The new values of this object.
         */
        public void setValues(Object[] value) {
            // New values are only accepted with the same length, keeping the column count of a row
            // fixed.
            if (value.length==values.length)
            values = value;
        }
    
        /** Returns the number of table columns.
         */
        public int getColumnCount() {
            return values.length;
        }    
        
        /** Checks whether this object and another are the same.
         * @param obj The Object to be compared.
         */
        public boolean equals(Object obj) {            
            // Equality is identity, so two rows with equal values remain distinct for indexOf and
            // selection.
            if (obj==this) return true;                                    
            return false;
        }

        
    }    
    
    /** Renders the cells in the table */
    protected static class InternalCellRenderer extends JLabel implements TableCellRenderer {

        /** The array with the text alignments for the columns
         */
        private int[] alignments;       
        final ScrollableTable scrollableTable;
        
        /** Builds a new instance of ScrollableTable.InternalCellRenderer
         * @param table the enclosing ScrollableTable
         * @param alignments the array with the text alignments for the columns
         */
        public InternalCellRenderer(ScrollableTable table, int[] alignments) {         
            super();              
            scrollableTable = table;
            this.setOpaque(true);
            this.alignments=alignments;
        }    
        
        // Methods of renderer    
        
        /** Returns a component ready to be displayed.
         * @param table the table
         * @param obj the value of the cell
         * @param isSelected true, if the row is selected
         * @param hasFocus true, if the row has focus
         * @param row the row
         * @param column the column
         */
        public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, 
                boolean hasFocus, int row, int column) {            
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }       
            // Columns without an alignment entry are left aligned.
            setHorizontalAlignment((column<alignments.length?alignments[column]:SwingConstants.LEFT));       
            setFont(table.getFont());       
            setText((obj == null) ? "" : obj.toString());       
      
            Color back = getBackground();
            // The label is transparent when it would paint the table's own background anyway,
            // saving a fill.
            boolean colorMatch = (back != null) && (back.equals(table.getBackground())) && table.isOpaque();
            setOpaque(!colorMatch);
      
            return this;            
        }    
        
        // Optimizations for certain behavior - speedup
        public void validate() {}
        /**
         * These no-op overrides avoid layout, repaint and event work, since the same label is
         * reused only as a stamp for every cell.
         */
        public void revalidate() {}
        public void repaint(long tm, int x, int y, int width, int height) {}
        public void repaint(Rectangle r) {}
        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
        protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {            
            // Only text changes are passed on; the identity comparison works because the property
            // name passed is a string literal.
            if (propertyName == "text")
                super.firePropertyChange(propertyName, oldValue, newValue);
        }    
   }    
    
   protected static Class getClass( String name ) {
      try {
         return( Class.forName( name ) );
      }
      catch( ClassNotFoundException e ) {
         // A missing class is turned into an error, so the lookup never returns null.
         throw( new NoClassDefFoundError( e.getMessage() ) );
      }
   }
}
