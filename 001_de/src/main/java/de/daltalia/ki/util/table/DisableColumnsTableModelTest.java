/*
 * Builds a two-row, four-column DefaultTableModel, wraps it in a DisableColumnsTableModel, checks
 * with Assert that column counts and cell values follow the disabled set, then shows the result in
 * a SortableTable window.
 */
package de.daltalia.ki.util.table;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import junit.framework.Assert;

import org.jfree.ui.SortableTable;

public class DisableColumnsTableModelTest {

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation( JFrame .EXIT_ON_CLOSE);
		DefaultTableModel delegate = new DefaultTableModel(new Object[][]{{"Row1-1","Row1-2","Row1-3","Row1-4"},
				{"Row2-1","Row2-2","Row2-3","Row2-4"}},
		new Object[]{"Col1","Col2","Col3","Col4"});		
		DisableColumnsTableModel tableModel = new DisableColumnsTableModel(delegate);
		Assert.assertEquals( 4, tableModel.getColumnCount());
		Assert.assertEquals( delegate.getRowCount(), tableModel.getRowCount());
		Assert.assertSame( delegate.getValueAt( 0, 0), tableModel.getValueAt( 0, 0));
		// Disabling delegate column 0 shifts every view column left by one, so view column 0 now
		// reads delegate column 1, "Row1-2".
		tableModel.setDisabled(0, true);
		Assert.assertEquals( 3,tableModel.getColumnCount());
		Assert.assertEquals( delegate.getRowCount(), tableModel.getRowCount());
		Assert.assertSame( delegate.getValueAt( 0, 1), tableModel.getValueAt( 0, 0));		
		// With delegate columns 0 and 2 disabled, the window shows only Col2 and Col4.
		tableModel.setDisabled(2, true);		
		SortableTable table = new SortableTable(tableModel);
		table.setAutoCreateColumnsFromModel(true);
		frame.setContentPane( new JScrollPane(table)); 
		frame.pack();
		frame.show();		
	}
	
}
