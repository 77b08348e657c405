package de.daltalia.ki.util.rectangular;

import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.rectangular.event.RectangularMapChangedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedListener;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * Ein rechteckiges Spielfeld aus colsCount x rowsCount Zellen; jede Zelle haelt beliebig viele
 * Objekte in der Reihenfolge, in der sie hinzugefuegt wurden. Zellen werden mit Spalte (col) und
 * Zeile (row) angesprochen, beide ab 0. Die Groesse ist als gebundene Eigenschaft "colsCount" und
 * "rowsCount" beobachtbar; hinzugefuegte und entfernte Objekte werden den entsprechenden
 * Listenern gemeldet.
 */
public interface IRectangularMapModel extends IRemoveable {

	/**
	 * Appends o to the cell; it can then be found by its index in the order of adding.
	 */
	public void addObject(int col, int row, Object o);

	public void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * These listeners hear changes of the size and of the position.
	 */
	public void addRectangularMapChangedListener(RectangularMapChangedListener listener);

	public void addRectangularMapObjectAddedListener(RectangularMapObjectAddedListener listener);

	public void addRectangularMapObjectRemovedListener(RectangularMapObjectRemovedListener listener);

	/**
	 * Moves the object from one cell to another.
	 */
	public void changePosition(int oldCol, int oldRow, int newCol, int newRow, Object o);

	/**
	 * @return all objects of the map
	 */
	public Iterator getAllObjects();

	/**
	 * All objects in the cells from startCol/startRow (inclusive) to endCol/endRow (exclusive).
	 */
	public Iterator getAllObjects(int startCol, int startRow, int endCol, int endRow);

	public int getColsCount();

	/**
	 * @return the index-th object of the cell
	 */
	public Object getObjectAt(int col, int row, int index);

	/**
	 * The number of objects in the cell, for use with getObjectAt and removeObjectAt.
	 */
	public int getObjectCount(int col, int row);

	/**
	 * @return the objects of the cell
	 */
	public Iterator getObjectsAt(int col, int row);

	/**
	 * The number of rows, as observable through the bound property "rowsCount".
	 */
	public int getRowsCount();

	/**
	 * @return true if the size can be changed with setColsCount and setRowsCount
	 */
	public boolean isAdjustable();

	/**
	 * @return true if the map wraps around at its borders: a coordinate one past the last column
	 *         (row) means the first one
	 */
	public boolean isTorus();

	/**
	 * Removes o from the cell; the object removed listeners hear of it only if o was there.
	 */
	public void removeObject(int col, int row, Object o);

	/**
	 * The index is the one used by getObjectAt.
	 */
	public void removeObjectAt(int col, int row, int index);

	public void removePropertyChangeListener(PropertyChangeListener listener);

	public void removeRectangularMapChangedListener(RectangularMapChangedListener listener);

	public void removeRectangularMapObjectAddedListener(RectangularMapObjectAddedListener listener);

	public void removeRectangularMapObjectRemovedListener(RectangularMapObjectRemovedListener listener);

	/**
	 * Objects in columns that no longer exist are dropped.
	 */
	public void setColsCount(int colsCount);

	/**
	 * Objects in rows that no longer exist are dropped.
	 */
	public void setRowsCount(int rowsCount);

	/**
	 * Changes only how coordinates outside the map are read; the cells stay as they are.
	 */
	public void setTorus(boolean torus);
}
