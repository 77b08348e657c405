/*
 * Shows the weekly carpool plan as a read-only table in a scroll pane. Each row holds a teacher,
 * the drive for each weekday from Monday to Friday, and the teacher's driver count. Rows are built
 * either from a drive map keyed by teacher plus the teacher list, ordered by NameComparator, or
 * taken from a prepared array. Single cells can be selected, but not whole rows or columns.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.BorderLayout;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SchedulePanel extends JPanel
{

	private ScheduleTable table;
	private TableModel model;
	/**
	 * Shared with the anonymous model. Column 0 holds the teacher, columns 1 to 5 the drives, and
	 * column 6 the driver count as a String.
	 */
	protected Object[][] daten;
	private LinkedList teacherList;
	private TreeMap driveMap;

	public SchedulePanel(TreeMap driveMap, LinkedList teacherList)
	{
		super(true);
		this.teacherList=teacherList;
		this.driveMap=driveMap;
		this.setLayout(new BorderLayout());

		// Must run after both fields are set, because createDataModel reads them.
		daten = createDataModel();
		model = new AbstractTableModel() {
			String[] spaltenNamen = new String[]{
				"Lehrer", "Montag", "Dienstag", "Mittwoch","Donnerstag", "Freitag", "Fahrt Anz."};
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
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);

		JScrollPane scp = new JScrollPane(table);
		this.add(scp, BorderLayout.CENTER);
   	}


   	/**
   	 * Here the model reads the passed array directly. Each row must have seven columns to match
   	 * the headers.
   	 */
   	public SchedulePanel(Object[][] daten)
   	{
	   	super(true);
   		teacherList=null;
   		driveMap=null;
		this.setLayout(new BorderLayout());

		model = new AbstractTableModel() {
			String[] spaltenNamen = new String[]{
				"Lehrer", "Montag", "Dienstag", "Mittwoch","Donnerstag", "Freitag", "Fahrt Anz."};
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
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);
		JScrollPane scp = new JScrollPane(table);
		this.add(scp, BorderLayout.CENTER);
	}



	private Object[][] createDataModel()
	{
		// Teachers the comparator ranks equal, with the same sort position and mnemonic ignoring
		// case, collapse into one row.
		TreeSet set=new TreeSet(new NameComparator());
		Iterator it = teacherList.iterator();
		Teacher teacher;
		while(it.hasNext())
		{
			teacher=(Teacher)it.next();
			set.add(teacher);
		}
		// Every sorted teacher needs an entry in driveMap with at least five drives, and the map
		// must have no fewer entries than the set.
		Object[][] daten = new Object[driveMap.size()][7];
		Iterator it2 = set.iterator();
		int counter=0;
		while(it2.hasNext())
		{
			teacher = (Teacher)it2.next();
			{
				daten[counter][0]=teacher;
				Drive[] allDrive = (Drive[])driveMap.get(teacher);
				for(int day=0; day<5; day++)
				{
					daten[counter][day+1]= (Drive)allDrive[day];
				}
				// Stored as text, so the column shows the number as it is.
				daten[counter][6]= (String) new String(String.valueOf(teacher.getDriverCount()));
			}
			counter++;
		}
		return daten;
	}


	/**
	 * Linear search over the teacher list, ignoring case; returns null when no mnemonic matches.
	 */
	private Teacher getTeacher(String mnemonic)
	{
		Iterator it=teacherList.iterator();
		Teacher teacher;
		while(it.hasNext())
		{
			teacher=(Teacher)it.next();
			if(teacher.getMnemonic().equalsIgnoreCase(mnemonic))
				return teacher;
		}
		return null;
	}

	public ScheduleTable getTable()
	{
		return this.table;
	}

	private class NameComparator implements Comparator
	{
		NameComparator()
		{

		}

		/**
		 * Equal sort positions fall back to the mnemonic, ignoring case. Otherwise 1 comes before
		 * 0, 0 before 2, and 1 before 2, and every other pair returns 1. For positions 1 and 2 the
		 * result is -1. The single & on the third test evaluates both sides but gives the same
		 * result as &&.
		 */
		public int compare(Object obj1, Object obj2)
		{
			Teacher teacher1=(Teacher)obj1;
			Teacher teacher2=(Teacher)obj2;
			if(teacher1.getSortPosition()==teacher2.getSortPosition())
			{
				String x=(String)teacher1.getMnemonic();
				String y=(String)teacher2.getMnemonic();
				return x.compareToIgnoreCase(y);
			}
			if(teacher1.getSortPosition()==1 && teacher2.getSortPosition()==0)
				return -1;
			if(teacher1.getSortPosition()==0 && teacher2.getSortPosition()==2)
				return -1;
			if(teacher1.getSortPosition()==1 & teacher2.getSortPosition()==2)
				return -1;
			return 1;
		}

		/**
		 * Two comparators are equal only if they are the same object.
		 */
		public boolean equals(Object obj)
		{
			if(obj==this)
				return true;
			else
				return false;
		}
	}

}
