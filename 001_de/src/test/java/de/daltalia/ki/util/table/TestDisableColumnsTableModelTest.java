package de.daltalia.ki.util.table;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import junit.framework.TestCase;

/**
 * Runs the demo of DisableColumnsTableModel: its window shows the two enabled columns, and an edit
 * in the table reaches the right column of the delegate.
 */
public final class TestDisableColumnsTableModelTest extends TestCase {

	private JFrame _frame;

	protected void tearDown() {
		if (_frame != null) {
			_frame.dispose();
		}
	}

	public void testDemoWindow() throws Throwable {
		DisableColumnsTableModelTest.main(new String[0]);
		// The checks run on the event dispatch thread, where the window paints.
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					checkDemoWindow();
				}
			});
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	private void checkDemoWindow() {
		final Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].isShowing() && frames[i] instanceof JFrame && ((JFrame) frames[i]).getContentPane() instanceof JScrollPane) {
				_frame = (JFrame) frames[i];
			}
		}
		assertNotNull("demo window not shown", _frame);
		final JTable table = (JTable) ((JScrollPane) _frame.getContentPane()).getViewport().getView();
		assertEquals(2, table.getColumnCount());
		assertEquals("Col2", table.getColumnName(0));
		assertEquals("Col4", table.getColumnName(1));
		assertEquals("Row2-4", table.getValueAt(1, 1));

		// Edit the second visible cell of the first row as a user would, through the cell editor.
		assertTrue(table.editCellAt(0, 1));
		((JTextField) table.getEditorComponent()).setText("edited");
		assertTrue(table.getCellEditor().stopCellEditing());
		final TableModel model = table.getModel();
		assertEquals("edited", model.getValueAt(0, 1));
		assertEquals("Row1-2", model.getValueAt(0, 0));
		((DisableColumnsTableModel) model).setDisabled(2, false);
		assertEquals(3, table.getColumnCount());
		assertEquals("Col3", table.getColumnName(1));
		assertEquals("Row1-3", model.getValueAt(0, 1));
		assertEquals("edited", model.getValueAt(0, 2));
	}
}
