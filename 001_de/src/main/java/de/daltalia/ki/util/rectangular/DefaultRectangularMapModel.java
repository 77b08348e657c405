/*
 * Holds the objects of each cell in its own ArrayList inside a column-major array, and every
 * public access synchronizes on the model. All coordinates pass through toMapCol and toMapRow.
 * In-range values pass unchanged; others wrap when the map is a torus and otherwise throw
 * RectangularMapIndexOutOfBoundException. Add and remove events report the mapped cell. Resizing
 * rebuilds the array while keeping the lists of cells that survive, then fires a property change
 * followed by a map change.
 */
package de.daltalia.ki.util.rectangular;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ein IRectangularMapModel, welches die Objekte jeder Zelle selbst in einer Liste haelt. Die
 * Groesse ist veraenderbar. Ist das Spielfeld ein Torus, werden Koordinaten ausserhalb des Feldes
 * auf das Feld umgerechnet, sonst wird eine RectangularMapIndexOutOfBoundException geworfen.
 */
public class DefaultRectangularMapModel extends AbstractRectangularMapModel {

	/** The cells: _cells[col][row] is the list of the objects of the cell. */
	private List[][] _cells;

	/**
	 * Off by default, so out-of-range coordinates throw until setTorus(true) is called.
	 */
	private boolean _torus = false;

	/**
	 * @param colsCount the number of columns, at least 1
	 * @param rowsCount the number of rows, at least 1
	 */
	public DefaultRectangularMapModel(int colsCount, int rowsCount) {
		super();
		// With no old cells, every cell gets a new empty list.
		_cells = createCells(colsCount, rowsCount, null);
	}

	private static List[][] createCells(int colsCount, int rowsCount, List[][] oldCells) {
		final List[][] cells = new List[colsCount][rowsCount];
		for (int col = 0; col < colsCount; col++) {
			for (int row = 0; row < rowsCount; row++) {
				// A cell inside both the old and the new size keeps its list object. Example:
				// going from 3x2 to 2x4 reuses columns 0-1 rows 0-1, creates rows 2-3, and drops
				// column 2 with its objects.
				if (oldCells != null && col < oldCells.length && row < oldCells[col].length) {
					cells[col][row] = oldCells[col][row];
				} else {
					cells[col][row] = new ArrayList(1);
				}
			}
		}
		return cells;
	}

	public synchronized void addObject(int col, int row, Object o) {
		final int mapCol = toMapCol(col, row);
		final int mapRow = toMapRow(col, row);
		_cells[mapCol][mapRow].add(o);
		fireObjectAdded(o, mapCol, mapRow);
	}

	public synchronized void changePosition(int oldCol, int oldRow, int newCol, int newRow, Object o) {
		final int newMapCol = toMapCol(newCol, newRow);
		final int newMapRow = toMapRow(newCol, newRow);
		// The target cell is mapped first, so a bad new position on a non-torus map throws before
		// the object leaves its old cell. If o is not found in the old cell, no removal is
		// reported but o is still added.
		removeObject(oldCol, oldRow, o);
		_cells[newMapCol][newMapRow].add(o);
		fireObjectAdded(o, newMapCol, newMapRow);
	}

	public synchronized Iterator getAllObjects() {
		return getAllObjects(0, 0, getColsCount(), getRowsCount());
	}

	public synchronized Iterator getAllObjects(int startCol, int startRow, int endCol, int endRow) {
		final List objects = new ArrayList();
		// End bounds are exclusive, and each cell goes through getCell. On a 4-column torus,
		// columns 3 to 5 visit columns 3 and 0.
		for (int col = startCol; col < endCol; col++) {
			for (int row = startRow; row < endRow; row++) {
				objects.addAll(getCell(col, row));
			}
		}
		// The objects are copied into a new list, so later changes to the map do not affect the
		// returned iterator.
		return objects.iterator();
	}

	private List getCell(int col, int row) {
		return _cells[toMapCol(col, row)][toMapRow(col, row)];
	}

	public synchronized int getColsCount() {
		return _cells.length;
	}

	public synchronized Object getObjectAt(int col, int row, int index) {
		// An index outside the cell makes List.get throw.
		return getCell(col, row).get(index);
	}

	public synchronized int getObjectCount(int col, int row) {
		return getCell(col, row).size();
	}

	public synchronized Iterator getObjectsAt(int col, int row) {
		return new ArrayList(getCell(col, row)).iterator();
	}

	public synchronized int getRowsCount() {
		// All columns have the same length because createCells always builds a full rectangle.
		return _cells[0].length;
	}

	public boolean isAdjustable() {
		return true;
	}

	public synchronized boolean isTorus() {
		return _torus;
	}

	public synchronized void removeObject(int col, int row, Object o) {
		final int mapCol = toMapCol(col, row);
		final int mapRow = toMapRow(col, row);
		// List.remove drops the first element equal to o, and the event fires only if one was
		// found.
		if (_cells[mapCol][mapRow].remove(o)) {
			fireObjectRemoved(o, mapCol, mapRow);
		}
	}

	public synchronized void removeObjectAt(int col, int row, int index) {
		final int mapCol = toMapCol(col, row);
		final int mapRow = toMapRow(col, row);
		// A bad index throws here, before any event is fired.
		final Object removed = _cells[mapCol][mapRow].remove(index);
		fireObjectRemoved(removed, mapCol, mapRow);
	}

	public synchronized void setColsCount(int colsCount) {
		final int oldColsCount = getColsCount();
		// An unchanged size skips the rebuild and both events.
		if (colsCount == oldColsCount) {
			return;
		}
		_cells = createCells(colsCount, getRowsCount(), _cells);
		firePropertyChange("colsCount", oldColsCount, colsCount);
		fireMapChanged();
	}

	public synchronized void setRowsCount(int rowsCount) {
		final int oldRowsCount = getRowsCount();
		if (rowsCount == oldRowsCount) {
			return;
		}
		// The old array is passed in, so surviving rows keep their objects.
		_cells = createCells(getColsCount(), rowsCount, _cells);
		firePropertyChange("rowsCount", oldRowsCount, rowsCount);
		fireMapChanged();
	}

	public synchronized void setTorus(boolean torus) {
		final boolean oldTorus = _torus;
		_torus = torus;
		// Fires only a property event, and none when the value is unchanged. No map-changed event
		// follows.
		firePropertyChange("torus", oldTorus, torus);
	}

	/** The column of the cell col/row inside the map; see the class comment. */
	private int toMapCol(int col, int row) {
		// The row argument is used only for the exception.
		if (col >= 0 && col < getColsCount()) {
			return col;
		}
		if (!_torus) {
			throw new RectangularMapIndexOutOfBoundException(col, row);
		}
		final int colsCount = getColsCount();
		// Java's % keeps the sign of the dividend, so the second % is needed. With 4 columns, -1
		// gives (-1 + 4) % 4 = 3 and 9 gives (1 + 4) % 4 = 1.
		return ((col % colsCount) + colsCount) % colsCount;
	}

	/** The row of the cell col/row inside the map; see the class comment. */
	private int toMapRow(int col, int row) {
		if (row >= 0 && row < getRowsCount()) {
			return row;
		}
		if (!_torus) {
			throw new RectangularMapIndexOutOfBoundException(col, row);
		}
		final int rowsCount = getRowsCount();
		// With 3 rows, -5 gives -5 % 3 = -2, then (-2 + 3) % 3 = 1.
		return ((row % rowsCount) + rowsCount) % rowsCount;
	}
}
