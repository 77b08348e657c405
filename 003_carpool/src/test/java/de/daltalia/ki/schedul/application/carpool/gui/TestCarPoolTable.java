/*
 * Checks that both table wrappers sort the rows b, a so that a is shown first, and that the
 * selected view row, passed through getSelectedIndices to getRow or getRows, gives the row object
 * holding a.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import javax.swing.SwingConstants;

import junit.framework.TestCase;

/**
 * The sorted tables give the selected rows as the view shows them.
 */
public class TestCarPoolTable extends TestCase {

	/**
	 * Given with b before a, so sorting by the first column changes the order, and a view index
	 * read as a model index would give b.
	 */
	private static final Object[][] ROWS = { { "b", "2" }, { "a", "1" } };

	private static final String[] TITLES = { "Name", "Nr" };

	private static final int[] WIDTHS = { 50, 50 };

	private static final int[] ALIGNMENTS = { SwingConstants.LEFT, SwingConstants.LEFT };

	public void testSelectedRowsAreTheShownRows() {
		CarPoolTable table = new CarPoolTable(ROWS, TITLES, WIDTHS, ALIGNMENTS);
		table.getTable().setRowSelectionInterval(0, 0);
		// sorted by the first column, "a" is shown first
		assertEquals("a", table.getTable().getValueAt(0, 0));
		assertEquals("a", ((CarPoolTable.TableRowObject) table.getRow(table.getSelectedIndices()[0])).getValue(0));
		assertEquals("a", ((CarPoolTable.TableRowObject) table.getRows(table.getSelectedIndices())[0]).getValue(0));

		ScrollableTable scrollableTable = new ScrollableTable(ROWS, TITLES, WIDTHS, ALIGNMENTS);
		scrollableTable.getTable().setRowSelectionInterval(0, 0);
		// ScrollableTable is checked the same way, here reading the cell through its own
		// getValueAt.
		assertEquals("a", scrollableTable.getValueAt(0, 0));
		assertEquals("a", ((ScrollableTable.TableRowObject) scrollableTable.getRow(scrollableTable.getSelectedIndices()[0])).getValue(0));
	}
}
