/*
 * Offers one button that prints the weekly plan. The constructor builds a hidden table with one
 * row per teacher name, sorted by name, holding the teacher, phone and five daily drives. The
 * button runs the page and print dialogs on that table.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class PrintPanel extends JPanel implements ActionListener
{
	JButton btnDialog=new JButton("Plan drucken");
	ScheduleTable table;
	public PrintPanel(TreeMap driveMap, LinkedList teacherList)
	{
		this.add(btnDialog);
		btnDialog.addActionListener(this);
		Object[][] daten;


		// The TreeSet sorts the names and drops duplicates; each name is then matched back to its
		// teachers ignoring case.
		TreeSet set=new TreeSet();
		Iterator it = teacherList.iterator();
		Teacher teacher;
		while(it.hasNext())
		{
			teacher=(Teacher)it.next();
			set.add(teacher.toString());
		}
		// Rows are sized by the drive map, so it must have at least one entry per distinct teacher
		// name.
		daten=new Object[driveMap.size()][7];
		Iterator it2 = set.iterator();
		int counter=0;
		while(it2.hasNext())
		{
			String name=(String)it2.next();
			it=teacherList.iterator();
			while(it.hasNext())
			{
				teacher=(Teacher)it.next();
				if(name.equalsIgnoreCase(teacher.toString()))
				{
					daten[counter][0]=teacher;
					// The map, keyed by Teacher, yields a five-element array from Monday to
					// Friday. These drives fill columns 2 to 6, after name and phone.
					Drive[] allDrive=(Drive[])driveMap.get(teacher);
					for(int day=0; day<5; day++)
					{
						daten[counter][day+2]= allDrive[day];
					}
					daten[counter][1]= (String) new String(teacher.getPhone());
				}
			}
			counter++;
		}

		TableModel model = new AbstractTableModel() {
				String[] spaltenNamen = new String[]{
					"Kürzel","Tel.", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag"};
				public String getColumnName(int column) {
					return spaltenNamen[column].toString(); }
				public int getRowCount() { return daten.length; }
				public int getColumnCount() { return spaltenNamen.length; }
				public Object getValueAt(int row, int column) { return daten[row][column]; }
				public boolean isCellEditable(int row, int column) { return false; }
				public void setValueAt(Object value, int row, int column) {
					daten[row][column] = value;
					fireTableCellUpdated(row,column); }
		};
		table = new ScheduleTable(model);


		JScrollPane scp = new JScrollPane(table);
		// The table is never shown; it only serves as the Printable.
		scp.setVisible(false);
		this.add(scp, BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e)
	{
		PrinterJob printJob = PrinterJob.getPrinterJob();
		// If the page dialog is cancelled, the default page comes back unchanged and is still
		// used.
		PageFormat pf= printJob.pageDialog(printJob.defaultPage());
		printJob.setPrintable(table,pf);
		// Printing happens only when the print dialog is confirmed; any failure is just written to
		// standard output.
		if(printJob.printDialog())
		{
			try
			{
				printJob.print();
			}
			catch(Exception ex)
			{
				System.out.println(ex);
			}
		}
	}


}
