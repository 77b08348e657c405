/*
 * Presents a rectangular window of another map model, the delegate, as a map model of its own
 * whose cells are numbered from zero. Calls from outside are bounds-checked, shifted by the
 * window's start column and row, and passed on to the delegate. The delegate's events come back
 * through one inner handler, are filtered to the window, shifted back and fired again. The four
 * inclusive bounds are the only state of the window itself, and the delegate's size caps them, so
 * a delegate must be set before any end bound is changed. The window size can only be changed
 * through the start and end setters, never through setColsCount or setRowsCount.
 */
package de.daltalia.ki.util.rectangular;

import de.daltalia.ki.util.rectangular.event.RectangularMapChangedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapChangedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Iterator;

import junit.framework.Assert;

/**
 * Ein IRectangularMapModel, welches einen rechteckigen Ausschnitt eines anderen IRectangularMapModel (Delegate) darstellt.
 * Der Ausschnitt kann mit setStartCol/setEndCol/setStartRow/setEndRow geaendert werden, die Groesse selbst ist nicht veraenderbar.
 */
public class PartRectangularMapModel extends AbstractRectangularMapModel {
	/**
	 * Inclusive bounds in delegate coordinates; while no delegate is set all four stay zero, so
	 * the window reports one column and one row.
	 */
	private int startRow = 0;;
	private int endRow = 0;;
	private int startCol = 0;;
	private int endCol = 0;;
	
	/**
	 * One instance is registered for all four listener kinds on the current delegate, and each
	 * callback ignores events whose source is not that delegate, so an event from a delegate that
	 * has already been replaced is dropped.
	 */
	private final class IvjEventHandler implements RectangularMapChangedListener, RectangularMapObjectAddedListener, RectangularMapObjectRemovedListener, PropertyChangeListener, Serializable {
		public void mapChanged(RectangularMapChangedEvent e) {
			if (e.getSource() == PartRectangularMapModel.this.getDelegate())
				PartRectangularMapModel.this.delegateMapChanged(e);
		}
		public void objectAdded(RectangularMapObjectAddedEvent e) {
			if (e.getSource() == PartRectangularMapModel.this.getDelegate())
				PartRectangularMapModel.this.delegateObjectAdded(e);
		}
		public void objectRemoved(RectangularMapObjectRemovedEvent e) {
			if (e.getSource() == PartRectangularMapModel.this.getDelegate())
				PartRectangularMapModel.this.delegateObjectRemoved(e);
		}
		public void positionChanged(RectangularMapChangedEvent e) {
			if (e.getSource() == PartRectangularMapModel.this.getDelegate())
				PartRectangularMapModel.this.delegatePositionChanged(e);
		}
		public void propertyChange(PropertyChangeEvent evt) {
			// Only the rowsCount and colsCount properties matter here; the new size is read from
			// the delegate itself, not taken from the event, and may shrink the window.
			if (evt.getSource() == PartRectangularMapModel.this.getDelegate() && (evt.getPropertyName().equals("rowsCount")))
				PartRectangularMapModel.this.delegateRowsCount(getDelegate().getRowsCount());
			if (evt.getSource() == PartRectangularMapModel.this.getDelegate() && (evt.getPropertyName().equals("colsCount")))
				PartRectangularMapModel.this.delegateColsCount(getDelegate().getColsCount());
		}
	}
	
	private final IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private IRectangularMapModel ivjDelegate = null;
	
	public PartRectangularMapModel() {
		super();
		if (Assert.ASSERTION_ON)
			checkInvariants();
	}
	
	/**
	 * The window starts out covering the whole delegate, as setDelegate resets the bounds.
	 */
	public PartRectangularMapModel(IRectangularMapModel delegate) {
		super();
		setDelegate(delegate);
		if (Assert.ASSERTION_ON)
			checkInvariants();
	}
	
	public void addObject(int col, int row, Object o){
		checkBounds(col, row);
		getDelegate().addObject(convertColToDelegate(col), convertRowToDelegate(row), o);
	}
	
	public void changePosition(int oldCol, int oldRow, int newCol, int newRow, Object o){
		// Both cells are checked before anything reaches the delegate, so a move out of or into a
		// cell outside the window throws and leaves the delegate unchanged.
		checkBounds(oldCol, oldRow);
		checkBounds(newCol, newRow);
		getDelegate().changePosition(convertColToDelegate(oldCol), convertRowToDelegate(oldRow), convertColToDelegate(newCol), convertRowToDelegate(newRow), o);
	}
	
	/**
	 * Shifts the local cell into delegate coordinates and tests it against the window, so local
	 * indices that are negative or too large both throw; e.g. with startCol 1 and endCol 3, local
	 * col 3 becomes 4 and fails.
	 */
	private void checkBounds(int col, int row){
		if (!isColAndRowInInterval(convertColToDelegate(col), convertRowToDelegate(row)))
			throw new RectangularMapIndexOutOfBoundException(col, row);
	}
	
	/**
	 * The bounds against the delegate are checked only once a delegate is set, as the constructor
	 * with no arguments leaves it unset until setDelegate.
	 */
	private void checkInvariants() {
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue((getStartCol() <= getEndCol()));
		}
		Assert.assertTrue((getStartRow() <= getEndRow()));
		if (getDelegate() != null) {
			Assert.assertTrue((getColsCount() <= getDelegate().getColsCount()));
			Assert.assertTrue((getRowsCount() <= getDelegate().getRowsCount()));
			Assert.assertTrue((getEndCol() < getDelegate().getColsCount()));
			Assert.assertTrue((getEndRow() < getDelegate().getRowsCount()));
		}
		Assert.assertTrue((getStartCol() >= 0));
		Assert.assertTrue((getStartRow() >= 0));
	}
	
	/**
	 * Local and delegate indices differ only by the start offset: with startCol 2, delegate col 3
	 * is local col 1, and local col 0 is delegate col 2.
	 */
	protected int convertColFromDelegate(int delegateCol){
		return delegateCol - getStartCol();
	}
	
	protected int convertColToDelegate(int col){
		return getStartCol() + col;
	}

	protected int convertRowFromDelegate(int delegateRow){
		return delegateRow - getStartRow();
	}
	protected int convertRowToDelegate(int row){
		return getStartRow() + row;
	}
	
	/**
	 * Called when the delegate's column count changes; a shrink that leaves endCol outside the
	 * delegate pulls it to the last delegate column, e.g. endCol 3 and a new count of 3 give
	 * endCol 2, while growth leaves the window as it is.
	 */
	protected void delegateColsCount(int newColsCount){
		if (newColsCount <= getEndCol())
			setEndCol(newColsCount - 1);
	}
	
	protected void delegateMapChanged(RectangularMapChangedEvent e){
		fireMapChanged();
	}
	
	protected void delegateObjectAdded(RectangularMapObjectAddedEvent e){
		// The interval test takes the event's delegate coordinates, while the event fired again
		// carries the converted window-local ones; e.g. with startCol 1, an object added at
		// delegate col 2 is reported at col 1.
		int delegateCol = convertColFromDelegate(e.getCol());
		int delegateRow = convertRowFromDelegate(e.getRow());
		if (isColAndRowInInterval(e.getCol(), e.getRow())) {
			fireObjectAdded(e.getAddedObject(), delegateCol, delegateRow);
		}
	}
	
	protected void delegateObjectRemoved(RectangularMapObjectRemovedEvent e){
		int delegateCol = convertColFromDelegate(e.getCol());
		int delegateRow = convertRowFromDelegate(e.getRow());
		if (isColAndRowInInterval(e.getCol(), e.getRow())) {
			fireObjectRemoved(e.getRemovedObject(), delegateCol, delegateRow);
		}
	}
	
	protected void delegatePositionChanged(RectangularMapChangedEvent e){
		int delegateCol = convertColFromDelegate(e.getCol());
		int delegateRow = convertRowFromDelegate(e.getRow());
		if (isColAndRowInInterval(e.getCol(), e.getRow())) {
			firePositionChanged(delegateCol, delegateRow);
		}
	}
	
	protected void delegateRowsCount(int newRowsCount){
		if (newRowsCount <= getEndRow())
			setEndRow(newRowsCount - 1);
	}
	
	public Iterator getAllObjects(){
		return getAllObjects(0, 0, getColsCount(), getRowsCount());
	}
	
	/**
	 * Get all Objects in the Rectangle with upper left Corner <code>startX/startY</code> and lower right Corner <code>endX/endY</code>
	 * @param startX the x-Component of the upper left Rectangularbound
	 * @param startY the y-Component of the upper left Rectangularbound
	 * @param endX the x-Component of the lower right Rectangularbound
	 * @param endY the y-Component of the lower right Rectangularbound
	 * @return an Iterator for all Objects in the Rectangle
	 */
	public Iterator getAllObjects(int startX, int startY, int endX, int endY){
		// Each corner is shifted by the start offset, and the query is answered by the delegate.
		return getDelegate().getAllObjects(convertColToDelegate(startX), convertRowToDelegate(startY), convertColToDelegate(endX), convertRowToDelegate(endY));
	}
	
	/**
	 * Bounds are inclusive, hence the plus one: start 1 and end 3 give 3 columns.
	 */
	public int getColsCount() {
		return getEndCol() - getStartCol() + 1;
	}
	
	protected IRectangularMapModel getDelegate() {
		return ivjDelegate;
	}
	
	public int getEndCol() {
		return endCol;
	}
	
	public int getEndRow() {
		return endRow;
	}

	public Object getObjectAt(int col, int row, int index){
		checkBounds(col, row);
		return getDelegate().getObjectAt(convertColToDelegate(col), convertRowToDelegate(row), index);
	}
	
	public int getObjectCount(int col, int row){
		checkBounds(col, row);
		return getDelegate().getObjectCount(convertColToDelegate(col), convertRowToDelegate(row));
	}
	
	public Iterator getObjectsAt(int col, int row){
		checkBounds(col, row);
		return getDelegate().getObjectsAt(convertColToDelegate(col), convertRowToDelegate(row));
	}

	public int getRowsCount() {
		return getEndRow() - getStartRow() + 1;
	}
	
	public int getStartCol() {
		return startCol;
	}
	
	public int getStartRow() {
		return startRow;
	}

	/**
	 * The size is fixed from outside; setColsCount and setRowsCount throw, and the window is
	 * resized only by moving its bounds.
	 */
	public boolean isAdjustable(){
		return false;
	}
	
	/**
	 * Takes delegate coordinates, not window-local ones.
	 */
	protected boolean isColAndRowInInterval(int delegateCol, int delegateRow){
		return isColInInterval(delegateCol) && isRowInInterval(delegateRow);
	}
	
	protected boolean isColInInterval(int delegateCol){
		return getStartCol() <= delegateCol && delegateCol <= getEndCol();
	}
	
	protected boolean isRowInInterval(int delegateRow){
		return getStartRow() <= delegateRow && delegateRow <= getEndRow();
	}
	
	/**
	 * The torus setting is not kept here but read from and written to the delegate.
	 */
	public boolean isTorus(){
		return getDelegate().isTorus();
	}
	
	public void removeObject(int col, int row, Object o){
		getDelegate().removeObject(convertColToDelegate(col), convertRowToDelegate(row), o);
	}
	
	public void removeObjectAt(int col, int row, int index){
		getDelegate().removeObjectAt(convertColToDelegate(col), convertRowToDelegate(row), index);
	}
	
	public void setColsCount(int newColsCount) {
		throw new UnsupportedOperationException("RectangularMapModel is not adjustable");
	}
	
	/**
	 * Setting the same delegate again does nothing. Listeners are moved from the old delegate to
	 * the new one before the bounds are reset. The start bounds are set to zero before the end
	 * bounds because setEndCol and setEndRow clamp against the current start and the delegate's
	 * size, which leaves a window over the whole new delegate. Setting null only detaches the
	 * listeners and keeps the bounds.
	 */
	public void setDelegate(IRectangularMapModel newValue) {
		if (ivjDelegate != newValue) {
			if (ivjDelegate != null) {
				ivjDelegate.removeRectangularMapObjectAddedListener(ivjEventHandler);
				ivjDelegate.removeRectangularMapObjectRemovedListener(ivjEventHandler);
				ivjDelegate.removeRectangularMapChangedListener(ivjEventHandler);
				ivjDelegate.removePropertyChangeListener(ivjEventHandler);
			}
			ivjDelegate = newValue;
			if (ivjDelegate != null) {
				ivjDelegate.addRectangularMapObjectAddedListener(ivjEventHandler);
				ivjDelegate.addRectangularMapObjectRemovedListener(ivjEventHandler);
				ivjDelegate.addRectangularMapChangedListener(ivjEventHandler);
				ivjDelegate.addPropertyChangeListener(ivjEventHandler);
				setStartCol(0);
				setStartRow(0);
				setEndCol(newValue.getColsCount() - 1);
				setEndRow(newValue.getRowsCount() - 1);
			}
		}
	}
	
	public void setEndCol(int newEndCol) {
		int oldValue = getEndCol();
	    // Reads the delegate's size, so a delegate must be set. The value is clamped first up to
	    // the start column, then down to the delegate's last column. If the delegate has shrunk
	    // below the start, e.g. startCol 3 with 2 delegate columns, max gives 3 and min gives 1,
	    // and the start is then pulled down to 1 as well, firing its own change before endCol's.
	    this.endCol = Math.min(Math.max(newEndCol, getStartCol()), getDelegate().getColsCount() - 1);
	    if (getStartCol() > getEndCol()) {
	    	int oldStart = getStartCol();
	    	this.startCol = getEndCol();
	    	firePropertyChange("startCol", oldStart, getStartCol());
	    }
	    firePropertyChange("endCol", oldValue, getEndCol());
	    if (Assert.ASSERTION_ON)
	    	checkInvariants();
	}

	public void setEndRow(int newEndRow) {
		int oldValue = getEndRow();
	    this.endRow = Math.min(Math.max(newEndRow, getStartRow()), getDelegate().getRowsCount() - 1);
	    if (getStartRow() > getEndRow()) {
	    	int oldStart = getStartRow();
	    	this.startRow = getEndRow();
	    	firePropertyChange("startRow", oldStart, getStartRow());
	    }
	    firePropertyChange("endRow", oldValue, getEndRow());
	    if (Assert.ASSERTION_ON)
	    	checkInvariants();
	}
 
	public void setRowsCount(int newRowsCount) {
		throw new UnsupportedOperationException("RectangularMapModel is not adjustable");
	}
	
	public void setStartCol(int newStartCol) {
		int oldValue = getStartCol();
		// A start past the end is clamped to the end column, so the window keeps at least one
		// column.
		if (newStartCol > getEndCol())
			this.startCol = getEndCol();
		else
			this.startCol = newStartCol;
	    firePropertyChange("startCol", oldValue, getStartCol());
	    if (Assert.ASSERTION_ON)
	    	checkInvariants();
	}

	public void setStartRow(int newStartRow) {
		int oldValue = getStartRow();
		if (newStartRow > getEndRow())
			this.startRow = getEndRow();
		else
			this.startRow = newStartRow;
	    firePropertyChange("startRow", oldValue, getStartRow());
	    if (Assert.ASSERTION_ON)
	    	checkInvariants();
	}
	
	public void setTorus(boolean newSetting){
		getDelegate().setTorus(newSetting);
	}
	
	/**
	 * Detaches the listeners from the delegate through setDelegate(null) before the base class's
	 * own removal.
	 */
	public void remove(){
		setDelegate(null);
		super.remove();
	}
}
