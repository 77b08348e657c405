/*
 * Swing panel for editing a weekly carpool plan. It shows a table with the teacher in column 0, a
 * Drive cell for each weekday in columns 1 to 5 and the driving count in column 6, and below it an
 * edit panel with driver combo boxes, "fest" check boxes and the Accept and Delete buttons. The
 * per-day Car lists in gcp.carList are the model. Each edit changes those lists, rewrites the
 * matching Drive cells and teacher drive counts by hand, then reruns InkonsistCheck and
 * PreferenceCheck for that column. All actions work on the cell stored by the last selection
 * (lastRow, lastColumn, selectedTeacher), and saveBeforeChanges snapshots the car lists before
 * each edit.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.CloneTree;
import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.OrderChangedListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceList;
import de.daltalia.ki.schedul.application.carpool.basics.RowCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TeacherChangedListener;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;
import de.daltalia.ki.schedul.application.carpool.basics.TimeGroup;
import de.daltalia.ki.schedul.application.carpool.solver.GroupGenerator;
import de.daltalia.ki.schedul.application.carpool.solver.InkonsistCheck;
import de.daltalia.ki.schedul.application.carpool.solver.PreferenceCheck;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registered as listener for the table's row and column selection, for the edit panel's buttons,
 * and for the model callbacks on rows, teachers, order and preferences that are implemented at the
 * end of the class.
 */
public class ScheduleEditor extends JPanel implements ListSelectionListener, ActionListener, RowCountListener, TeacherChangedListener, OrderChangedListener, PreferenceCountListener
{ 
	
	/**
	 * Static flags shared by every instance; the Accept and Delete actions both set changesDone
	 * and clear undoDone before changing the plan.
	 */
	public static boolean changesDone = false;
	public static boolean undoDone = false;
	public static LinkedList[] saveCarList = null;
	/**
	 * Filled by saveBeforeChanges with one list of cloned Cars per weekday, indexed 0 to 4, taken
	 * just before an edit is applied.
	 */
	public static LinkedList[] beforeChange = null;
	public static LinkedList[] afterChange = null;
	
	
	/** All Lehrer who should by scheduled*/	
	private LinkedList teacherList;
	/** Maps every Lehrer(key) to his Drives (array) */
	private TreeMap driveMap;
	/** Every Set contains TimeGroups group by end of school*/
	private CloneTree[] timeGroupsBegin;
	/** Every Set contains TimeGroups group by begin of school*/
	private CloneTree[] timeGroupsEnd;
	/** The panel containing the table object*/
	private SchedulePanel tablePanel;
	private JLabel name;
	private JLabel fromSchool;
	private JLabel toSchool;
	private JComboBox driver1;
	private JComboBox driver2;
	private JCheckBox fixDriver1;
	private JCheckBox fixDriver2;
	private JRadioButton rButton1;
	private JRadioButton rButton2;
	private JRadioButton isDriver;
	private JButton accept;
	/** Button to undo changes*/
	private JButton undo;
	/** Panel for combo boxes and buttoms*/
	private JPanel editDrive;
	private InfoPanel infoPanel;
	/** The actual selected row teacher*/
	private Teacher selectedTeacher;
	/**
	 * Cell of the last selection. A day column c (1 to 5) stands for day index c - 1 in
	 * gcp.carList and in the Teacher getters.
	 */
	private int lastRow;
	private int lastColumn;
	private boolean wasDriver;
	/**
	 * Scratch flags written as a side effect of getDriverToSchool and getDriverToHome and read by
	 * createDriveMap straight after those calls.
	 */
	private boolean fixedDriver1;
	private boolean fixedDriver2;
	private Collection selectedIndex;
	/** The Title for the selection of drive panel*/
	private TitledBorder selectTitle;      					 
    /**
     * Both checkers are bound to the current table object, so rowAdded and rowRemoved create new
     * ones whenever the table panel is replaced.
     */
    public InkonsistCheck  kc;
    public PreferenceCheck prefCheck;
    public JTabbedPane pane;
    private GuiCarPool gcp;
	
	/**
	 * Builds the table and the edit panel and adds itself as the "Plan editieren" tab of the given
	 * GuiCarPool.
	 */
	public ScheduleEditor (GuiCarPool gcp)
	{	
		super();
		// gcp must be set before createDriveMap, which reads gcp.carList through
		// getDriverToSchool, getDriverToHome and getCar.
		this.gcp = gcp;
		this.pane = gcp.tabbedPane;
		this.teacherList = gcp.teacherList;	
		timeGroupsBegin = new CloneTree[5];
		timeGroupsEnd = new CloneTree[5];
		selectedIndex = new LinkedList();
		// With -1, the action branches that require lastColumn > 0 do nothing until a cell has
		// been selected.
		lastColumn = -1;
		// The drive map must exist before the SchedulePanel, which is built from it together with
		// the teacher list.
		createDriveMap();
		setLayout(new BorderLayout());
		tablePanel = new SchedulePanel(driveMap, teacherList);
		// Listening to both the row model and the column model makes valueChanged fire when the
		// user moves to another day in the same row, not only to another row.
		tablePanel.getTable().getSelectionModel().addListSelectionListener(this);  
		tablePanel.getTable().getColumnModel().getSelectionModel().addListSelectionListener(this);	
		tablePanel.setBorder(BorderFactory.createEtchedBorder());
		add(tablePanel, BorderLayout.CENTER);
		// Kontrolle auf Inkonsistenz
	    kc = new InkonsistCheck(tablePanel.getTable(), gcp.carList);
	    prefCheck = new PreferenceCheck(gcp.carList, tablePanel.getTable());
		JPanel editor = new JPanel();
		editor.setBorder(BorderFactory.createEtchedBorder()); 
		BorderLayout bl = new BorderLayout(); 
		editor.setLayout(bl);
		add(editor, BorderLayout.SOUTH);
		// initEditPanel creates rButton2 and editDrive, so it has to run before they are used on
		// the next lines.
		initEditPanel();
		// Starts in the consistent mode, where the combo boxes only offer drivers that fit the
		// time window and have seats left.
		rButton2.setSelected(true);
		JPanel editorPanel2 = new JPanel();
		BorderLayout bl2 = new BorderLayout();
		editorPanel2.setLayout(bl2);
		editorPanel2.add(editDrive, BorderLayout.CENTER);
		
		editor.add(editorPanel2,BorderLayout.CENTER );
		pane.add(this, "Plan editieren");
	}	
	
 	private void initEditPanel()
	{	
		// Grid layout of the edit panel: column 0 holds the three radio buttons, column 2 the
		// labels and the Accept button, column 3 the driver combo boxes and the Delete button,
		// column 4 the "fest" check boxes, and column 5 the info panel. Row 0 is the trip to
		// school, row 1 the trip home, and row 2 the buttons.
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		editDrive = new JPanel();
		selectTitle = BorderFactory.createTitledBorder("Fahrt festlegen");
		
		editDrive.setBorder(selectTitle);
		editDrive.setLayout(gbl);
		
		// Combo Boxen
		toSchool = new JLabel("Fahrer zur Schule:");
		toSchool.setFont(new Font("Default", Font.BOLD, 12));
		gbc = makegbc(2, 0, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(1,0,1,5);
		gbl.setConstraints(toSchool, gbc);
		editDrive.add(toSchool);	
		
		// "---" is the placeholder for "no driver". actionPerformed checks for a Teacher with
		// instanceof, so picking this String entry leaves that direction without a driver. The
		// width is fixed at 60 so the box does not resize as the lists change.
		driver1 = new JComboBox(new Object[] { "---"});
		driver1.setPreferredSize( new Dimension( 60, driver1.getPreferredSize().height ) ); 
		gbc = makegbc(3, 0, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,10,15);
		gbl.setConstraints(driver1, gbc);
		editDrive.add(driver1);
		
		fromSchool = new JLabel ("Fahrer von Schule:");
		fromSchool.setFont(new Font("Default", Font.BOLD, 12));
		gbc = makegbc(2, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,1,5);
		gbl.setConstraints(fromSchool, gbc);
		editDrive.add(fromSchool);
		
		driver2 = new JComboBox(new Object[] { "---"});
		driver2.setPreferredSize( new Dimension( 60, driver2.getPreferredSize().height ) ); 
		gbc = makegbc(3, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,5,5,15);
		gbl.setConstraints(driver2, gbc);
		editDrive.add(driver2);
		
		// When checked at Accept, the teacher is added to the driver's fixed guest list for that
		// direction instead of the normal one, and the new Drive gets the matching fix flag.
		fixDriver1 = new JCheckBox("fest");
		gbc = makegbc(4, 0, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,10,15);
		gbl.setConstraints(fixDriver1, gbc);
		editDrive.add(fixDriver1);
		
		fixDriver2 = new JCheckBox("fest");
		gbc = makegbc(4, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,10,15);
		gbl.setConstraints(fixDriver2, gbc);
		editDrive.add(fixDriver2);
		
		// Knöpe Übernehmen & Ganze Fahrt Löschen	
		accept = new JButton("Übernehmen");
		accept.setActionCommand("accept");
		accept.addActionListener(this);
		gbc = makegbc(2, 2, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,1,10,5);
		gbl.setConstraints(accept, gbc);
		editDrive.add(accept);
		
		undo = new JButton("Fahrt löschen");
		undo.setActionCommand("undo");
		undo.addActionListener(this);
		gbc = makegbc(3, 2, 2, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,1,10,5);
		gbl.setConstraints(undo, gbc);
		editDrive.add(undo);
		
		// Radiobuttons 
		ButtonGroup btGroup = new ButtonGroup();
		rButton1 = new JRadioButton("freie Auswahl", true);
		rButton1.setActionCommand("freeEdit");
		rButton1.addActionListener(this);
		btGroup.add(rButton1);
		gbc = makegbc(0, 0, 1, 1);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2,0,1,20);
		gbl.setConstraints(rButton1, gbc);
		editDrive.add(rButton1);
		
		rButton2 = new JRadioButton("konsistente Auswahl");
		rButton2.setActionCommand("konsist");
		rButton2.addActionListener(this);
		btGroup.add(rButton2);
		gbc = makegbc(0, 1, 1, 1);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,0,5,20);
		gbl.setConstraints(rButton2, gbc);
		editDrive.add(rButton2);
		
		isDriver = new JRadioButton("fährt selbst");
		isDriver.setFont(new Font("Default", Font.BOLD, 12));
		isDriver.setActionCommand("isDriver");
		isDriver.addActionListener(this);
		btGroup.add(isDriver);
		gbc = makegbc(0, 2, 2, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5,0,5,20);
		gbl.setConstraints(isDriver, gbc);
		editDrive.add(isDriver);
		
		// Info Panel
		gbc = makegbc(5, 0, 1, 3);
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(1,10,1,1);
		infoPanel = new InfoPanel();
		gbl.setConstraints(infoPanel, gbc);
		editDrive.add(infoPanel);	
	}
	
	/**
	 * Loads a generated day (a collection of Cars) into the table column day + 1 and into
	 * gcp.carList[day]. A map from teacher to Drive is built by merging each car's four guest
	 * lists, so a teacher who rides with one driver to school and another driver home ends up with
	 * a single Drive.
	 */
	public void insertGeneratedDay(Collection generatedDay, int day, boolean onlyGuests)
	{
		// Column index is day + 1 because column 0 holds the teacher.
		getTable().resetColumnWidth(day + 1);
		Iterator it = generatedDay.iterator();
		// Keyed by Teacher with the same ordering as the table rows. A later put for the same
		// teacher replaces the earlier Drive, and the merge below depends on that.
		TreeMap map = new TreeMap(new NameComparator());
		while (it.hasNext())
		{
			Car car = (Car) it.next();
			// The driver's own cell is a self-drive, with both drivers set to the teacher,
			// carrying the car's guests.
			Drive drive = new Drive(car.getDay(), car.getDriver(), car.getDriver(), car.getDriver());
			drive.updateGuests(car);
			map.put(car.getDriver(), drive);
			// Example: car A with driver X has T as a fixed guest at home, and car B with driver Y
			// has T as a guest at school. Processing A stores Drive(T, X, null) with fixDriver1
			// set. Processing B finds T and stores Drive(T, X, Y), copying fixDriver1 from the
			// stored entry, so both directions survive.
			Iterator itGuests = car.getFixedGuestsAtHome().iterator();
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					boolean fixedDriver2 = fahrt.isFixDriver2();
					drive = new Drive(car.getDay(),guest, car.getDriver(), fahrt.getDriver2());
					drive.setFixDriver1(true);
					drive.setFixDriver2(fixedDriver2);
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, car.getDriver(), null);
					drive.setFixDriver1(true);
					map.put(guest, drive);
				}	
			}
			// Non-fixed trip to school: it keeps the stored driver home and its fix flag, but the
			// new to-school direction is not fixed.
			itGuests = car.getGuestsHome().iterator();
			
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					boolean fixedDriver2 = fahrt.isFixDriver2();
					drive = new Drive(car.getDay(),guest, car.getDriver(), fahrt.getDriver2());	
					drive.setFixDriver2(fixedDriver2);
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, car.getDriver(), null);
					map.put(guest, drive);
				}
			}
			
			// Trip home, mirrored from the home lists: here the stored to-school driver and its
			// fix flag are kept and driver2 comes from this car.
			itGuests = car.getFixedGuestsAtSchool().iterator();
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					boolean fixedDriver1 = fahrt.isFixDriver1();
					drive = new Drive(car.getDay(),guest, fahrt.getDriver1(), car.getDriver());
					drive.setFixDriver1(fixedDriver1);
					drive.setFixDriver2(true);
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, null, car.getDriver());
					drive.setFixDriver2(true);
					map.put(guest, drive);
				}	
			}
			itGuests = car.getGuestsSchool().iterator();
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					boolean fixedDriver1 = fahrt.isFixDriver1();
					drive = new Drive(car.getDay(),guest, fahrt.getDriver1(), car.getDriver());	
					drive.setFixDriver1(fixedDriver1);
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, null, car.getDriver());
					map.put(guest, drive);
				}
			}
		}
		// Only rows found in the map are overwritten. Teachers missing from the generated cars
		// keep whatever cell they had before.
		ScheduleTable table = tablePanel.getTable();
		for (int i = 0; i < table.getRowCount(); i++)
		{
			Teacher teacher = (Teacher) table.getValueAt(i, 0);
			Drive drive = (Drive) map.get(teacher);
			if (drive != null)
			{
				table.setValueAt(drive, i, day + 1);
				// Column 6 shows the teacher's current driver count as text.
				table.setValueAt(String.valueOf(teacher.getDriverCount()), i, 6);
			}
		}
		// In onlyGuests mode, each generated car replaces the existing car of the same driver in
		// the day list. Generated cars whose driver has no car yet are not added.
		if (onlyGuests)
		{
			it = generatedDay.iterator();
			Car car = null;
			Car car2= null;
		loop:
			while (it.hasNext())
			{
				car = (Car) it.next();
				Iterator it2 = gcp.carList[day].iterator();
				while (it2.hasNext())
				{
					car2 = (Car) it2.next();
					if (car2.getDriver().equals(car.getDriver()))
					{
						// The list is changed while it2 is open, so the labelled continue leaves
						// the inner loop at once; calling it2.next() after add would throw
						// ConcurrentModificationException.
						it2.remove();
						gcp.carList[day].add(car);
						continue loop;
					}
				}
			}
		}
		else if (!generatedDay.isEmpty())
			gcp.carList[day] = generatedDay;
		// The day's consistency marks are recomputed. Each visible preference view then triggers
		// its check code: 1 for strong, 2 for weak, 4 for negative strong and 3 for negative weak.
		kc.check(day + 1);
		if (Drive.prefStrongVisible) prefCheck.check(1, day + 1);
		if (Drive.prefWeakVisible) prefCheck.check(2, day + 1);
		if (Drive.prefNegativeStrongVisible) prefCheck.check(4, day + 1);
		if (Drive.prefNegativeWeakVisible) prefCheck.check(3, day + 1);

	}
	
	/**
	 * Restores a saved day into column day + 1 and gcp.carList[day]. The map is built like
	 * insertGeneratedDay, but when a non-fixed guest entry merges with an existing one, only the
	 * other driver is copied and not its fix flag.
	 */
	public void insertContrPoint(Collection list,int day, boolean undo)
	{
		Iterator it = list.iterator();
		TreeMap map = new TreeMap(new NameComparator());
		while (it.hasNext())
		{
			Car car = (Car) it.next();
			Drive drive = new Drive(car.getDay(), car.getDriver(), car.getDriver(), car.getDriver());
			drive.updateGuests(car);
			map.put(car.getDriver(), drive);
			Iterator itGuests = car.getFixedGuestsAtHome().iterator();
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					boolean fixedDriver2 = fahrt.isFixDriver2();
					drive = new Drive(car.getDay(),guest, car.getDriver(), fahrt.getDriver2());
					drive.setFixDriver1(true);
					drive.setFixDriver2(fixedDriver2);
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, car.getDriver(), null);
					drive.setFixDriver1(true);
					map.put(guest, drive);
				}	
			}
			itGuests = car.getGuestsHome().iterator();
			
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					
					drive = new Drive(car.getDay(),guest, car.getDriver(), fahrt.getDriver2());	
					
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, car.getDriver(), null);
					map.put(guest, drive);
				}
			}
			
			itGuests = car.getFixedGuestsAtSchool().iterator();
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
					boolean fixedDriver1 = fahrt.isFixDriver1();
					drive = new Drive(car.getDay(),guest, fahrt.getDriver1(), car.getDriver());
					drive.setFixDriver1(fixedDriver1);
					drive.setFixDriver2(true);
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, null, car.getDriver());
					drive.setFixDriver2(true);
					map.put(guest, drive);
				}	
			}
			itGuests = car.getGuestsSchool().iterator();
			while (itGuests.hasNext())
			{
				Teacher guest = (Teacher) itGuests.next();
				if (map.containsKey(guest))
				{
					Drive fahrt = (Drive) map.get(guest);
	
					drive = new Drive(car.getDay(),guest, fahrt.getDriver1(), car.getDriver());	
					
					map.put(guest, drive);
				}
				else
				{
					drive = new Drive(car.getDay(),guest, null, car.getDriver());
					map.put(guest, drive);
				}
			}
		}
		// undo selects which saved count is restored: the one stored by saveBeforeChanges, or the
		// one stored under the control-point name. Both the table text and the teacher's live
		// driver count are reset to it.
		if (undo)
		{
			ScheduleTable table = tablePanel.getTable();
			for (int i = 0; i < table.getRowCount(); i++)
			{
				Teacher teacher = (Teacher) table.getValueAt(i, 0);
				Drive drive = (Drive) map.get(teacher);
				if (drive != null)
				{
					table.setValueAt(drive, i, day + 1);
					table.setValueAt(String.valueOf(teacher.getSaveDriverCount()), i, 6);
					teacher.setDriverCount(teacher.getSaveDriverCount());
				}
				else
					table.setValueAt(new Drive(day,teacher,null, null), i, day + 1);
			}
		}
		else
		{
			ScheduleTable table = tablePanel.getTable();
			for (int i = 0; i < table.getRowCount(); i++)
			{
				Teacher teacher = (Teacher) table.getValueAt(i, 0);
				Drive drive = (Drive) map.get(teacher);
				if (drive != null)
				{
					table.setValueAt(drive, i, day + 1);
					table.setValueAt(String.valueOf(teacher.getSaveDriverCountContrPoint()), i, 6);
					teacher.setDriverCount(teacher.getSaveDriverCountContrPoint());
				}
				else
					table.setValueAt(new Drive(day,teacher,null, null), i, day + 1);
			}
		}
		
		// An empty list leaves gcp.carList[day] unchanged even though the table column was just
		// blanked.
		if (!list.isEmpty())
			gcp.carList[day] = list;
		kc.check(day + 1);
		if (Drive.prefStrongVisible) prefCheck.check(1, day + 1);
		if (Drive.prefWeakVisible) prefCheck.check(2, day + 1);
		if (Drive.prefNegativeStrongVisible) prefCheck.check(4, day + 1);
		if (Drive.prefNegativeWeakVisible) prefCheck.check(3, day + 1);

	}
	
	/**
	 * Writes "0" into the count column of every row; the teachers' own driver counts are not
	 * changed here.
	 */
	public void resetDriverCount()
	{
		ScheduleTable table = tablePanel.getTable();
		for (int i = 0; i < table.getRowCount(); i++)
		{
			table.setValueAt("0", i, 6);
		}
		
	}


	/**
	 * Reads the selected cell from the table itself and never uses the event, which is why
	 * actionPerformed can call this with null to refresh the edit panel after a change.
	 */
	public void valueChanged(ListSelectionEvent pEvent )
	{	    			
			lastColumn = tablePanel.getTable().getSelectedColumn();
			lastRow = tablePanel.getTable().getSelectedRow();
			// Only day columns 1 to 5 are editable; column 0 (teacher) and column 6 (count) are
			// handled by the block at the end of this method.
			if ((lastColumn > 0) && (lastRow >= 0) && (lastColumn != 6))
			{
				Drive drive = (Drive) tablePanel.getTable().getValueAt(lastRow, lastColumn);
				accept.setEnabled(true);
				undo.setEnabled(true);
				selectedTeacher = (Teacher) tablePanel.getTable().getValueAt(lastRow, 0);
				// The self-driving choice is only offered to teachers who can drive.
				if (selectedTeacher.canDrive())
				{
					isDriver.setEnabled(true);
				}
				else
				{
					isDriver.setEnabled(false);
				}
				// Every new selection switches the mode back to the consistent choice.
				rButton2.setSelected(true);
				StringBuffer buffer = new StringBuffer();
				buffer.append(new StringBuffer("Fahrt festlegen für ").append(((Teacher) tablePanel.getTable().getValueAt(lastRow, 0)).toString()).toString());
				// The panel title names the teacher and the weekday of the selected column, for
				// example column 3 gives "am Mittwoch".
				switch (lastColumn)
				{
					case 1 : buffer.append(" am Montag");			break;
					case 2 : buffer.append(" am Dienstag");			break;
					case 3 : buffer.append(" am Mittwoch");			break;
					case 4 : buffer.append(" am Donnerstag");		break;
					case 5 : buffer.append(" am Freitag");			break;
				}
				
				selectTitle.setTitle(buffer.toString());
				// With no conflict or preference note on the drive, a fixed message is shown;
				// otherwise the info panel lists the drive's notes.
				if (drive.getInkonsistenceInfo().isEmpty() && drive.getPreferenceInfo().isEmpty())
				infoPanel.setText("keine Inkonsistenz oder Verletzung");
				else infoPanel.addText(drive);
				editDrive.repaint();
				// Wenn "Freie Auswahl" aktiviert ist
				if (rButton1.isSelected())
				{
					
					// A teacher who already has a car that day is shown as self-driving, with both
					// driver boxes and both fix boxes disabled and cleared.
					if (existCarTabuList(selectedTeacher, lastColumn - 1))			// Lehrer fährt selbst
					{
						isDriver.setSelected(true);						
						driver1.removeAllItems();
						driver1.addItem("---");
						driver1.setEnabled(false);
						driver2.removeAllItems();
						driver2.addItem("---");
						driver2.setEnabled(false);
						fromSchool.setEnabled(false);
						toSchool.setEnabled(false);
						fixDriver1.setEnabled(false);
						fixDriver1.setSelected(false);
						fixDriver2.setEnabled(false);
						fixDriver2.setSelected(false);
			
					}
					else		// Freie Auswahl
					{
						 
						Vector driver = new Vector();		
						
						// A teacher whose begin is TimeBoard.NONE that day gets an empty list,
						// which falls into the branch that disables Accept and Delete.
						if (selectedTeacher.getBegin(lastColumn - 1) != TimeBoard.NONE)		// Zur Schule
							driver = getTeacher(true, selectedTeacher, lastColumn - 1);
						
						isDriver.setSelected(false);
						driver1.setEnabled(true);				
						driver1.removeAllItems();
						driver2.removeAllItems();
						driver2.setEnabled(true);		
						fromSchool.setEnabled(true);	
						toSchool.setEnabled(true);	
	
						
						fixDriver1.setEnabled(true);	
						fixDriver1.setSelected(drive.isFixDriver1());
						fixDriver2.setEnabled(true);		
						fixDriver2.setSelected(drive.isFixDriver2());
						if (driver.size() != 0)		//Fahrer gefunden
						{

							// When the cell already has a driver to school, the head of the list
							// is added first, so the combo box shows it as the selection.
							// getTeacher puts the current driver at index 0 when it finds one.
							// "---" follows, then the remaining candidates.
							if (drive.getDriver1() != null)
								driver1.addItem((Teacher) driver.remove(0));
							driver1.addItem("---");
							for (int i = 0; i < driver.size(); i++)
								driver1.addItem((Teacher) driver.get(i));
						}
						else
						{
							// Without any candidate there is nothing to accept or delete for this
							// cell.
							accept.setEnabled(false);
							undo.setEnabled(false);
							driver1.addItem("---");
						}
						
						driver = new Vector();	
						if (selectedTeacher.getBegin(lastColumn - 1) != TimeBoard.NONE)		// von Schule
							driver = getTeacher(false, selectedTeacher, lastColumn - 1);
						if (driver.size() != 0)
						{
							if (drive.getDriver2() != null)
								driver2.addItem((Teacher) driver.remove(0));
							driver2.addItem("---");
							for (int i = 0; i < driver.size(); i++)
								driver2.addItem((Teacher) driver.get(i));
						}
						else
							driver2.addItem("---");
					}
				}
				
				else // wenn Konsistente Auswahl aktiviert ist
				{
						Vector driver = null;
						
					// getValidDriver returns null when the teacher is a driver that day. driver
					// also stays null when the teacher has no begin that day, because the call is
					// skipped.
					if (selectedTeacher.getBegin(lastColumn - 1) != TimeBoard.NONE)		// Zur Schule
						driver	= getValidDriver(true, (Teacher) tablePanel.getTable().getValueAt(lastRow, 0), (tablePanel.getTable().getSelectedColumn() - 1),  false);
					
					if (driver == null)						//Ausgewählter Lehrer fährt selbst
					{
						// This check separates the two null cases: a teacher with a begin is
						// self-driving, while one without a begin has no trip that day, so only
						// the buttons are disabled.
						if  (selectedTeacher.getBegin(lastColumn - 1) != TimeBoard.NONE)
						{
							isDriver.setSelected(true);							
							driver1.removeAllItems();
							driver1.addItem("---");
							driver1.setEnabled(false);
							driver2.removeAllItems();
							driver2.addItem("---");
							driver2.setEnabled(false);
							fromSchool.setEnabled(false);
					 		toSchool.setEnabled(false);	
					 		fixDriver1.setEnabled(false);
					 		fixDriver1.setSelected(false);
					 		fixDriver2.setEnabled(false);
					 		fixDriver2.setSelected(false);
						}
						else
						{
							driver1.removeAllItems();
							driver1.addItem("---");
							driver2.removeAllItems();
							driver2.addItem("---");
							undo.setEnabled(false);
							accept.setEnabled(false);
						}	
					}
					else
					{
						isDriver.setSelected(false);
					 	driver1.setEnabled(true);
					 	driver2.setEnabled(true);
					 	fromSchool.setEnabled(true);
					 	toSchool.setEnabled(true);
					 	fixDriver1.setEnabled(true);
					 	fixDriver1.setSelected(drive.isFixDriver1());
						fixDriver2.setEnabled(true);
						fixDriver2.setSelected(drive.isFixDriver2());
						driver1.removeAllItems();
						if (driver.size() != 0)
						{
							if (drive.getDriver1() != null)
								driver1.addItem((Teacher) driver.remove(0));
							driver1.addItem("---");
							for (int i = 0; i < driver.size(); i++)
								driver1.addItem((Teacher) driver.get(i));
						}
						else
							driver1.addItem("---");
						driver2.removeAllItems();
						// The first call did not return null, so the teacher is not a driver that
						// day, and this call for the trip home cannot return null either.
						driver = getValidDriver(false, (Teacher) tablePanel.getTable().getValueAt(lastRow, 0), tablePanel.getTable().getSelectedColumn() - 1, false);			
						
						if (driver.size() != 0)
						{
							if (drive.getDriver2() != null)
								driver2.addItem((Teacher) driver.remove(0));
							driver2.addItem("---");
							for (int i = 0; i < driver.size(); i++)
								driver2.addItem((Teacher) driver.get(i));
						}
						else
							driver2.addItem("---");	
					}
				}
			}
			// Selecting the teacher, count or column 7 clears and disables the whole edit panel,
			// so no action can apply to a non-day column.
			if (tablePanel.getTable().getSelectedColumn() == 0 || tablePanel.getTable().getSelectedColumn() == 6 || tablePanel.getTable().getSelectedColumn() ==7)
			{
				driver1.removeAllItems();
				driver1.addItem("---");
				driver2.removeAllItems();
				driver2.addItem("---");
				accept.setEnabled(false);
				undo.setEnabled(false);
				isDriver.setEnabled(false);
				driver1.setEnabled(false);
				driver2.setEnabled(false);
				fromSchool.setEnabled(false);
				toSchool.setEnabled(false);
				fixDriver1.setEnabled(false);
				fixDriver1.setSelected(false);
				fixDriver2.setEnabled(false);
				fixDriver2.setSelected(false);	
			}		
	}

	/**
	 * Dispatches on the action command of the radio buttons and the Accept and Delete buttons.
	 * Every branch works on lastRow, lastColumn and selectedTeacher from the last selection.
	 */
	public void actionPerformed(ActionEvent event)
	{

		Vector driver = null;
		String cmd = event.getActionCommand();
		// Self-driving toggled: when selected, only the driver boxes and labels are disabled.
		// Otherwise they are refilled in the active mode.
		if ((cmd.equals("isDriver")) &&(lastColumn > 0))
		{
	   
			if (isDriver.isSelected())
	 		{
				
				driver1.setEnabled(false);
			 	driver2.setEnabled(false);
			 	toSchool.setEnabled(false);
			 	fromSchool.setEnabled(false); 		
	
	 		}
			else if (rButton1.isSelected())
	 		{
				// In free mode both boxes first get the to-school candidates, and the box for the
				// trip home then also gets the trip-home candidates appended after them.
				driver = getTeacher(true, selectedTeacher, lastColumn - 1);
				isDriver.setSelected(false);
				driver1.setEnabled(true);				
				driver1.removeAllItems();
				driver2.removeAllItems();
				driver2.setEnabled(true);	
		 		fromSchool.setEnabled(true);	
		 		toSchool.setEnabled(true);	
		 		
		 		if (driver.size() != 0)
		 		{
		 			driver1.addItem("---");
		 			driver2.addItem("---");
		 			for (int i = 0; i < driver.size(); i++)
					{
		 				driver1.addItem((Teacher) driver.get(i));
		 				driver2.addItem((Teacher) driver.get(i));
					}
		 		}
		 		else
		 		{
		 			driver1.addItem("---");
		 			driver2.addItem("---");
		 		}
		 		
		 		driver = getTeacher(false, selectedTeacher, lastColumn - 1);
		 		if (driver.size() != 0)
		 		{
		 			for (int i = 0; i < driver.size(); i++)
		 				driver2.addItem((Teacher) driver.get(i));
		 		}
		 		else
		 			driver2.addItem("---");
	
	 		}		 		 		
		 	else						//konsistenz geprüft passende fahrten zu übernehmen
		 	{
		 		driver1.setEnabled(true);
		 		driver2.setEnabled(true);
		 		fromSchool.setEnabled(true);
		 		toSchool.setEnabled(true);	
		 		
		 		driver1.removeAllItems();
		 		// With noDrive true, getValidDriver never returns null, so the lists can be filled
		 		// even for a teacher who owns a car that day.
		 		driver = getValidDriver(true, (Teacher) tablePanel.getTable().getValueAt(lastRow, 0), (tablePanel.getTable().getSelectedColumn() - 1), true);
		 		
		 		if (driver.size() != 0)
		 		{
		 			driver1.addItem("---");
		 			for (int i = 0; i < driver.size(); i++)
		 				driver1.addItem((Teacher) driver.get(i));
		 		}
		 		else
		 			driver1.addItem("---");	
		 		
		 		driver2.removeAllItems();
		 		driver = getValidDriver(false, (Teacher) tablePanel.getTable().getValueAt(lastRow, 0), tablePanel.getTable().getSelectedColumn() - 1, true);		 				
				if (driver.size() != 0)
				{
					driver2.addItem("---");
					for (int i = 0; i < driver.size(); i++)
				 		driver2.addItem((Teacher) driver.get(i));
				}
				else
					driver2.addItem("---");	
		 	}
	   }
	   else if ((cmd.equals("accept"))&& (tablePanel.getTable().getSelectedRow() != -1))
	   {
			// Marks the plan unsaved and changed, and snapshots all car lists with
			// saveBeforeChanges before anything is modified, so the state before this edit can be
			// restored.
			GuiCarPool.saveSchedule = false;
			changesDone = true;		
			undoDone = false;
			saveBeforeChanges();
			gcp.repaintMenu();
			
			if (!isDriver.isSelected())		// Lehrer fährt nicht selbst
			{
				// Switching a current driver to a passenger removes that teacher's car, lowers the
				// count according to the private drive mode (0 counts a full drive, 1 or 2 one
				// direction), and marks the Drive of every teacher who rode with them as invalid.
				if (existCarTabuList(selectedTeacher, lastColumn - 1 )) 	// wenn Lehrer Fahrer ist
					{
					removeCarTabuList(selectedTeacher, lastColumn -1 );
					if (selectedTeacher.getPrivateDrive(lastColumn -1) == 1)
						selectedTeacher.removeDriveOneDirection();
					else if (selectedTeacher.getPrivateDrive(lastColumn -1) == 2)
						selectedTeacher.removeDriveOneDirection();
					else if (selectedTeacher.getPrivateDrive(lastColumn -1) == 0)
						selectedTeacher.removeDrive();	
					
					tablePanel.getTable().setValueAt(String.valueOf(selectedTeacher.getDriverCount()), lastRow, 6);
					
					for (int i = 0; i < tablePanel.getTable().getRowCount(); i++)
					{
						Drive oldDrive = (Drive) tablePanel.getTable().getValueAt(i, lastColumn);
						if ((oldDrive.getDriver1() != null) && (oldDrive.getDriver1().equals(selectedTeacher)))
						{
								oldDrive.setValid(false);
								tablePanel.getTable().setValueAt(oldDrive,i,lastColumn);														
						}
						if ((oldDrive.getDriver2() != null) && (oldDrive.getDriver2().equals(selectedTeacher)))			
						{
								oldDrive.setValid(false);
								tablePanel.getTable().setValueAt(oldDrive,i,lastColumn);					
						}
					}
				}			
				// Removes the teacher from every guest list of the day. countErase adds up over
				// all cars, so the loop stops once two memberships are gone. For example, a guest
				// to school in car A and home in car B stops after B, and later cars are not
				// visited.
				Iterator it = gcp.carList[lastColumn - 1].iterator();		// Alle Fahrer gasttabu löschen
				Car car;
				int countErase = 0;
				
				while (it.hasNext())
				{
					car = (Car) it.next();
					if (car.removeFixedGuestHome(selectedTeacher))
						countErase++;
					if (car.getGuestsHome().remove(selectedTeacher))
						countErase++;
					if (car.removeFixedGuestSchool(selectedTeacher))
						countErase++;
					if (car.getGuestsSchool().remove(selectedTeacher))
						countErase++;
					// Each visited driver's own cell is refreshed so its guest display matches the
					// car after the removal.
					updateDriverLabel(car.getDriver());
					if (countErase == 2)
						break;
				}			
				car = null;
				Car car2 = null;

				// A String selection ("---") fails instanceof, so that direction stays without a
				// car and car remains null.
				if (driver1.getSelectedItem() instanceof Teacher)
				{
						car = getCar((Teacher) driver1.getSelectedItem(), lastColumn - 1);
						// The chosen teacher has no car yet, so a fixed car is created, the new
						// driver's count rises by mode, and their own cell becomes a self-drive.
						if (car == null)					// Neuer Fahrer wird verpflichtet
						{
							Teacher teacher = (Teacher) driver1.getSelectedItem();		
					
							car = new Car(teacher, (lastColumn -1), new LinkedList(), new LinkedList());
							car.fixed = true;
							int teacherRow = getRow(teacher);
							if (teacher.getPrivateDrive(lastColumn -1) == 1)
								teacher.addDriveOneDirection();
							else if (teacher.getPrivateDrive(lastColumn -1) == 2)
								teacher.addDriveOneDirection();
							else if (teacher.getPrivateDrive(lastColumn -1) == 0)
								teacher.addDrive();		
							Drive drive = new Drive((lastColumn -1), teacher, teacher, teacher);														
							tablePanel.getTable().setValueAt(drive, teacherRow, lastColumn);		
							gcp.carList[lastColumn -1].add(car);
							
							tablePanel.getTable().setValueAt(String.valueOf(teacher.getDriverCount()), teacherRow, 6);
							
						}																
						// The fix check box decides whether the teacher goes into the driver's
						// fixed or normal guest list for the trip to school.
						if (fixDriver1.isSelected())				
							car.getFixedGuestsAtHome().add(selectedTeacher);
						else
							car.getGuestsHome().add(selectedTeacher);
						
						updateDriverLabel(car.getDriver());
				}
				if (driver2.getSelectedItem() instanceof Teacher)
				{
						car2 = getCar((Teacher) driver2.getSelectedItem(), lastColumn - 1);
						if (car2 == null)					// Neuer Fahrer wird verpflichtet
						{
							Teacher teacher = (Teacher) driver2.getSelectedItem();
					
							car2 = new Car(teacher, lastColumn -1, new LinkedList(), new LinkedList());
							car2.fixed = true;
							int teacherRow = getRow(teacher);
							if (teacher.getPrivateDrive(lastColumn -1) == 1)
								teacher.addDriveOneDirection();
							else if (teacher.getPrivateDrive(lastColumn -1) == 2)
								teacher.addDriveOneDirection();
							else if (teacher.getPrivateDrive(lastColumn -1) == 0)
								teacher.addDrive();		
							Drive drive = new Drive(lastColumn -1, teacher, teacher, teacher);														
							tablePanel.getTable().setValueAt(drive, teacherRow, lastColumn);		
							gcp.carList[lastColumn -1].add(car2);		
							
							tablePanel.getTable().setValueAt(String.valueOf(teacher.getDriverCount()), teacherRow, 6);	
						}
						
						if (fixDriver2.isSelected())				
							car2.getFixedGuestsAtSchool().add(selectedTeacher);
						else
							car2.getGuestsSchool().add(selectedTeacher);
						
						updateDriverLabel(car2.getDriver());
				}
				// The four branches cover every combination of car and car2, so drive is never
				// null when the fix flags are set below.
				Drive drive = null;
				if ((car != null) && (car2 != null))
					drive = new Drive(car.getDay(), selectedTeacher, car.getDriver(), car2.getDriver());
				else if ((car == null) && (car2 != null))
					drive = new Drive(lastColumn-1, selectedTeacher, null, car2.getDriver());
				else if ((car != null) && (car2 == null))
					drive = new Drive(lastColumn-1, selectedTeacher, car.getDriver(), null);	
				else if ((car == null) && (car2 == null))
					drive = new Drive(lastColumn-1, selectedTeacher, null, null);
				drive.setFixDriver1(fixDriver1.isSelected());
				drive.setFixDriver2(fixDriver2.isSelected());
				// If showIncomplete is on, a drive missing either direction is flagged incomplete.
				if (drive.showIncomplete)
					if ((drive.getDriver1() == null) || (drive.getDriver2() == null))
						drive.setIncomplete(true);
				tablePanel.getTable().setValueAt(drive,lastRow, lastColumn);
		
			}		
			else
				if (!existCarTabuList(selectedTeacher, lastColumn - 1 )) 
				{	
					// The teacher chose to drive and had no car yet: they are removed from all
					// guest lists, their cell becomes a self-drive and a new fixed car is added,
					// counted by private drive mode.
					Iterator it = gcp.carList[lastColumn - 1].iterator();
					Car c;
					while (it.hasNext())
					{
						c = (Car) it.next();
						c.removeFixedGuestHome(selectedTeacher);
						c.getGuestsHome().remove(selectedTeacher);
						c.removeFixedGuestSchool(selectedTeacher);
						c.getGuestsSchool().remove(selectedTeacher);
						updateDriverLabel(c.getDriver());
					}
					Drive drive = new Drive(lastColumn - 1, selectedTeacher, selectedTeacher, selectedTeacher);														
					tablePanel.getTable().setValueAt(drive, lastRow, lastColumn);
					c = new Car(selectedTeacher, (lastColumn -1), new LinkedList(), new LinkedList());
					
					if (selectedTeacher.getPrivateDrive(lastColumn -1) == 1)
						selectedTeacher.addDriveOneDirection();
					else if (selectedTeacher.getPrivateDrive(lastColumn -1) == 2)
							selectedTeacher.addDriveOneDirection();
					else if (selectedTeacher.getPrivateDrive(lastColumn -1) == 0)
							selectedTeacher.addDrive();	
					c.fixed = true;
					gcp.carList[lastColumn - 1].add(c);
					
					tablePanel.getTable().setValueAt(String.valueOf(selectedTeacher.getDriverCount()), lastRow, 6);
					
					// ungültige Fahrten der früheren Gäste wieder diesem Auto zuordnen
					for (int i = 0; i < tablePanel.getTable().getRowCount(); i++)
					{
						Drive oldDrive = (Drive) tablePanel.getTable().getValueAt(i, lastColumn);

						// Only drives invalidated earlier are checked. If they point to this
						// teacher as a driver, they become valid again and the rider is put back
						// into the new car's fixed or normal list, using the Drive's own fix flag
						// for that direction.
						if (!oldDrive.isValid())
						{
							boolean test = false;
							if (oldDrive.getDriver1() != null && oldDrive.getDriver1().equals(selectedTeacher))
							{
								test = true;
								oldDrive.setValid(true);
								if (oldDrive.isFixDriver1())
									c.getFixedGuestsAtHome().add(oldDrive.getTeacher());
								else
									c.getGuestsHome().add(oldDrive.getTeacher());
							}
							if (oldDrive.getDriver2() != null && oldDrive.getDriver2().equals(selectedTeacher))					
							{
								test = true;
								oldDrive.setValid(true);
								if (oldDrive.isFixDriver2())
									c.getFixedGuestsAtSchool().add(oldDrive.getTeacher());
								else
									c.getGuestsSchool().add(oldDrive.getTeacher());
							}
							if (test)
							{
								// Refreshes the guest display of the teacher's own self-drive cell
								// from the car, which now holds the re-attached riders.
								drive.updateGuests(c);
								tablePanel.getTable().setValueAt(oldDrive,i,lastColumn);
							} 					
						}
					}
				}
				// Each visible consistency view is cleared with its flag switched off and then
				// checked again with it switched on, so the column's marks are recomputed after
				// the edit.
				if (Drive.showKonsist)
				{
			    	Drive.showKonsist = false;
			    	kc.clear(lastColumn);
			    	Drive.showKonsist = true;
			   		kc.check(lastColumn);
			    }
				if (Drive.showKonsistTown)
				{
			    	Drive.showKonsistTown = false;
			    	kc.clear(lastColumn);
			    	Drive.showKonsistTown = true;
			   		kc.check(lastColumn);
			    }	
				if (Drive.showKonsistTownGuests)
				{
			    	Drive.showKonsistTownGuests = false;
			    	kc.clear(lastColumn);
			    	Drive.showKonsistTownGuests = true;
			   		kc.check(lastColumn);
			    }	
				if (Drive.prefStrongVisible)
					prefCheck.check(1, lastColumn);
				if (Drive.prefWeakVisible)
					prefCheck.check(2, lastColumn);
				if (Drive.prefNegativeWeakVisible)
					prefCheck.check(3, lastColumn);
				if (Drive.prefNegativeStrongVisible)
					prefCheck.check(4, lastColumn);
				// Refreshes the edit panel for the same cell so the combo boxes reflect the new
				// car lists.
				valueChanged(null);
				
		}
		else if ((cmd.equals("undo"))&& (tablePanel.getTable().getSelectedRow() != -1))
		{	
			// Same bookkeeping and snapshot as Accept, taken before the cell is blanked.
			GuiCarPool.saveSchedule = false;
			changesDone = true;		
			undoDone = false;
			saveBeforeChanges();
			gcp.repaintMenu();
			getTable().resetColumnWidth(lastColumn );
			// The selected cell becomes an empty drive. If showIncomplete is on and the teacher
			// has a begin that day, the empty drive is flagged incomplete.
			Drive drive = new Drive((lastColumn -1), selectedTeacher, null, null);
			if (drive.showIncomplete)
				if ((drive.getTeacher().getBegin(lastColumn - 1) != TimeBoard.NONE) && ((drive.getDriver1() == null) || (drive.getDriver2() == null)))
					drive.setIncomplete(true);
			tablePanel.getTable().setValueAt(drive, lastRow, lastColumn);
			// If the teacher was a driver, their car is removed, the count is lowered by mode, and
			// every Drive naming them as a driver is marked invalid. Because of the else if, a
			// Drive is only written once per row.
			if (existCarTabuList(selectedTeacher, lastColumn - 1 )) 
				{
				
				gcp.carList[lastColumn -1].remove(getCar(selectedTeacher, lastColumn-1));
				if (selectedTeacher.getPrivateDrive(lastColumn -1) == 1)
					selectedTeacher.removeDriveOneDirection();
				else if (selectedTeacher.getPrivateDrive(lastColumn -1) == 2)
					selectedTeacher.removeDriveOneDirection();
				else if (selectedTeacher.getPrivateDrive(lastColumn -1) == 0)
					selectedTeacher.removeDrive();		
				tablePanel.getTable().setValueAt(String.valueOf(selectedTeacher.getDriverCount()), lastRow, 6);
				
				for (int i = 0; i < tablePanel.getTable().getRowCount(); i++)
				{
					Drive oldDrive = (Drive) tablePanel.getTable().getValueAt(i, lastColumn);
					if ((oldDrive.getDriver1() != null) && (oldDrive.getDriver1().equals(selectedTeacher)))
					{
						oldDrive.setValid(false);
						tablePanel.getTable().setValueAt(oldDrive,i,lastColumn);														
					}
					else if ((oldDrive.getDriver2() != null) && (oldDrive.getDriver2().equals(selectedTeacher)))			
					{
						oldDrive.setValid(false);
						tablePanel.getTable().setValueAt(oldDrive,i,lastColumn);					
					}
				}
			}
			else
			{
				// If the teacher was only a guest, they are removed from at most two guest lists,
				// as in Accept.
				Iterator it = gcp.carList[lastColumn - 1].iterator();		// Alle Fahrer gasttabu löschen
				Car car;
				int countErase = 0;
				
				while (it.hasNext())
				{
					car = (Car) it.next();
					if (car.removeFixedGuestHome(selectedTeacher))
						countErase++;
					if (car.getGuestsHome().remove(selectedTeacher))
						countErase++;
					if (car.removeFixedGuestSchool(selectedTeacher))
						countErase++;
					if (car.getGuestsSchool().remove(selectedTeacher))
						countErase++;
					updateDriverLabel(car.getDriver());
					if (countErase == 2)
						break;
				}
			}
			
			if (Drive.showKonsist)
			{
		    	Drive.showKonsist = false;
		    	kc.clear(lastColumn);
		    	Drive.showKonsist = true;
		   		kc.check(lastColumn);
		    }
			if (Drive.showKonsistTown)
			{
		    	Drive.showKonsistTown = false;
		    	kc.clear(lastColumn);
		    	Drive.showKonsistTown = true;
		   		kc.check(lastColumn);
		    }			
			if (Drive.showKonsistTownGuests)
			{
		    	Drive.showKonsistTownGuests = false;
		    	kc.clear(lastColumn);
		    	Drive.showKonsistTownGuests = true;
		   		kc.check(lastColumn);
		    }	

			if (Drive.prefStrongVisible)
				prefCheck.check(1, lastColumn);
			if (Drive.prefWeakVisible)
				prefCheck.check(2, lastColumn);
			if (Drive.prefNegativeWeakVisible)
				prefCheck.check(3, lastColumn);
			if (Drive.prefNegativeStrongVisible)
				prefCheck.check(4, lastColumn);
			valueChanged(null);
		}
		else if ((cmd.equals( "freeEdit") && (lastColumn > 0) && (lastColumn != 6) && (lastColumn != 7)))
		{										//=====Free edit =====
			
			// Switching to free mode repeats the free branch of valueChanged for the current cell.
			if (existCarTabuList(selectedTeacher, lastColumn - 1))			// Lehrer fährt selbst
			{
				isDriver.setSelected(true);				
				driver1.removeAllItems();
				driver1.addItem("---");
				driver1.setEnabled(false);
				driver2.removeAllItems();
				driver2.addItem("---");
				driver2.setEnabled(false);
				fromSchool.setEnabled(false);
				toSchool.setEnabled(false);	
				fixDriver1.setEnabled(false);
				fixDriver1.setSelected(false);
				fixDriver2.setEnabled(false);
				fixDriver2.setSelected(false);
	
			}
			else		// Freie Auswahl
			{
				// This local list shadows the driver1 combo box field, which is why the combo box
				// is reached through this.driver1 in this block.
				Vector driver1 = new Vector();
				
				if (selectedTeacher.getBegin(lastColumn - 1) != TimeBoard.NONE)		// Zur Schule
					driver1 = getTeacher(true, selectedTeacher, lastColumn - 1);
				
				isDriver.setSelected(false);
				this.driver1.setEnabled(true);				
				this.driver1.removeAllItems();
				driver2.removeAllItems();
				driver2.setEnabled(true);		
				fromSchool.setEnabled(true);	
				toSchool.setEnabled(true);	
				Drive drive = (Drive) tablePanel.getTable().getValueAt(lastRow, lastColumn);
				fixDriver1.setEnabled(true);	
				fixDriver1.setSelected(drive.isFixDriver1());
				fixDriver2.setEnabled(true);		
				fixDriver2.setSelected(drive.isFixDriver2());
				if (driver1.size() != 0)		//Fahrer gefunden
				{

					if (drive.getDriver1() != null)
						this.driver1.addItem((Teacher) driver1.remove(0));
					this.driver1.addItem("---");
					for (int i = 0; i < driver1.size(); i++)
						this.driver1.addItem((Teacher) driver1.get(i));
				}
				else
				{
					accept.setEnabled(false);
					undo.setEnabled(false);
					this.driver1.addItem("---");
				}
				
				driver1 = new Vector();	
				if (selectedTeacher.getBegin(lastColumn - 1) != TimeBoard.NONE)		// von Schule
					driver1 = getTeacher(false, selectedTeacher, lastColumn - 1);
				if (driver1.size() != 0)
				{
					if (drive.getDriver2() != null)
						driver2.addItem((Teacher) driver1.remove(0));
					driver2.addItem("---");
					for (int i = 0; i < driver1.size(); i++)
						driver2.addItem((Teacher) driver1.get(i));
				}
				else
					driver2.addItem("---");
			}
		}
		else if ((cmd.equals("konsist") && (lastColumn > 0) && (lastColumn != 6) && (lastColumn != 7))) 
		{								//===== Konsist =====
			// Switching to consistent mode fills the boxes from getValidDriver, with a null result
			// shown as self-driving.
			driver1.removeAllItems();				
			driver = getValidDriver(true, (Teacher) tablePanel.getTable().getValueAt(lastRow, 0), (tablePanel.getTable().getSelectedColumn() - 1), false);
			
			if (driver == null)						//Ausgewählter Lehrer fährt selbst
			{
					isDriver.setSelected(true);						
					driver1.removeAllItems();
					driver1.addItem("---");
					driver1.setEnabled(false);
					driver2.removeAllItems();
					driver2.addItem("---");
					driver2.setEnabled(false);
					fromSchool.setEnabled(false);
			 		toSchool.setEnabled(false);	
			 		fixDriver1.setEnabled(false);
			 		fixDriver1.setSelected(false);
			 		fixDriver2.setEnabled(false);
			 		fixDriver2.setSelected(false);
				
			}
			else
			{
				Drive drive = (Drive) tablePanel.getTable().getValueAt(lastRow, lastColumn);
				isDriver.setSelected(false);
			 	driver1.setEnabled(true);
			 	driver2.setEnabled(true);
			 	fromSchool.setEnabled(true);
			 	toSchool.setEnabled(true);
			 	fixDriver1.setEnabled(true);
			 	fixDriver1.setSelected(drive.isFixDriver1());
				fixDriver2.setEnabled(true);
				fixDriver2.setSelected(drive.isFixDriver2());
				if (driver.size() != 0)
				{
					if (drive.getDriver1() != null)
						driver1.addItem((Teacher) driver.remove(0));
					driver1.addItem("---");
					for (int i = 0; i < driver.size(); i++)
						driver1.addItem((Teacher) driver.get(i));
				}
				else
					driver1.addItem("---");
				driver2.removeAllItems();
				driver = getValidDriver(false, (Teacher) tablePanel.getTable().getValueAt(lastRow, 0), tablePanel.getTable().getSelectedColumn() - 1, false);			
				
				if (driver.size() != 0)
				{
					if (drive.getDriver2() != null)
						driver2.addItem((Teacher) driver.remove(0));
					driver2.addItem("---");
					for (int i = 0; i < driver.size(); i++)
						driver2.addItem((Teacher) driver.get(i));
				}
				else
					driver2.addItem("---");	
			}
		}
	}
	
	
	/**Searches all drivers who can take the teacher to or from school
	 * @param day	-the actual day of the week
	 * @return a Vector of drivers, the current driver first;
	 * null if the teacher drives himself and noDrive is false
	 */
	private Vector getValidDriver(boolean toSchool, Teacher teacher, int day, boolean noDrive)
	{	
		Vector result = new  Vector();
		Teacher t;
		Iterator it;
		Car car;
		Teacher driver = null;
		// First pass: drivers of existing cars that day. A car whose driver is the teacher ends
		// the search with null, unless noDrive asks for the list anyway.
		it = gcp.carList[day].iterator();		
		while(it.hasNext())
			{
				car = (Car) it.next();
				if (car.getDriver().equals(teacher))
				{
					if (!noDrive)
						return null;
				}		
				else
				{
					// Drivers with private drive mode 3 or without a begin that day are never
					// offered.
					if (car.getDriver().getPrivateDrive(day) != 3 && car.getDriver().getBegin(day) != TimeBoard.NONE)
					{
						if (toSchool)
						{		
							// If the teacher already rides with this car, its driver is remembered
							// as the current driver and placed at the head of the result later,
							// instead of being tested.
							if ((!car.getGuestsHome().contains(teacher)) && (!car.getFixedGuestsAtHome().contains(teacher)))
							{
								// A car qualifies when the driver's begin is within
								// GuiCarPool.timeWindow of the teacher's, and it has a free seat.
								// For example, with carSize 4 and 3 guests, 3 < 3 fails, because
								// one seat is the driver's. Mode 1 also excludes the driver.
								if ((Math.abs(car.getDriver().getBegin(day) - teacher.getBegin(day)) <= GuiCarPool.timeWindow) && (car.guestsHomeSize() < car.getDriver().getCarSize() - 1) && (car.getDriver().getPrivateDrive(day) != 1))
									result.add(car.getDriver());
							}
							else 
								driver = car.getDriver();
						}
						else
						{		
							if ((!car.getGuestsSchool().contains(teacher))&&(!car.getFixedGuestsAtSchool().contains(teacher)))
							{
								// The trip home uses the end times, the school guest list size,
								// and excludes mode 2 instead of mode 1.
								if ((Math.abs(car.getDriver().getEnd(day) - teacher.getEnd(day)) <= GuiCarPool.timeWindow) && (car.guestsSchoolSize() < car.getDriver().getCarSize() - 1) && (car.getDriver().getPrivateDrive(day) != 2))
									result.add(car.getDriver());
							}
							else
								driver = car.getDriver();
						}		
					}	
				}					
			}					
		// Second pass: teachers without a car in the selected column who can drive, are not the
		// teacher, ride in no normal guest list that day, are not in mode 3, have a begin, and fit
		// the same time window. These would become new drivers.
		it = teacherList.iterator();		
		while(it.hasNext())
			{
				t = (Teacher) it.next();
				if(!isTeacherDriver(t) && t.canDrive() && !teacher.equals(t) && !isGuest(t, day) && t.getPrivateDrive(day) != 3 && t.getBegin(day) != TimeBoard.NONE)
				{
					if (toSchool)
					{		
						if ((Math.abs(t.getBegin(day) - teacher.getBegin(day)) <= GuiCarPool.timeWindow) && (t.getPrivateDrive(day) != 1))
							result.add(t);
					}
					else
					{
						if ((Math.abs(t.getEnd(day) - teacher.getEnd(day)) <= GuiCarPool.timeWindow) && (t.getPrivateDrive(day) != 2))
							result.add(t);
					}
				}
			}
		// Candidates are sorted by mnemonic before the current driver, if any, is put at index 0.
		result = sortVector (result);
		if (driver != null)
			result.add(0,driver);
		return result;
	}
	
		
	private Vector sortVector (Vector input)
	{
		Iterator it = input.iterator();
		Vector output = new Vector();	
		Teacher teacher;
		String mnem;
		// TreeMap keyed by mnemonic gives case-sensitive String order. Two teachers with the same
		// mnemonic collapse into one, and the later one is kept.
		TreeMap map = new TreeMap ();
		while (it.hasNext())
		{
			teacher = (Teacher) it.next();
			map.put(teacher.getMnemonic(), teacher);
			
		}
		while(!map.isEmpty())
		{		
			mnem = (String) map.firstKey(); 
			output.add(map.get(mnem));
			map.remove(mnem);	
		}
		return output;
	}
	
	/** Creates GridBagConstraints for the given cell
	 */
	private GridBagConstraints makegbc (int x, int y, int width, int height)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		// Callers overwrite these default insets with their own where they need other spacing.
		gbc.insets = new Insets(1,1,1,1);
		return gbc;
	}
	
	private void createDriveMap()
	{
	    // Builds Drive[5] per teacher from the current car lists, keyed with the table's row
	    // order.
	    driveMap = new TreeMap (new NameComparator());
	    Teacher teacher;
	    Drive drive;
	    Iterator it = teacherList.iterator();
	    Drive[] allDrive;
	    while (it.hasNext())
	    {	
	    	teacher = (Teacher) it.next();
	    	allDrive = new Drive[5];
	    	
	    	drive = null;
	    	
	    	for (int i = 0; i < 5; i++)
	    	{	
		    	// Both lookups run while the arguments are evaluated, so fixedDriver1 and
		    	// fixedDriver2 hold this teacher and day's flags when the next two lines read
		    	// them.
		    	drive = new Drive(i, teacher, getDriverToSchool(teacher, i), getDriverToHome(teacher, i));
		    	drive.setFixDriver1(fixedDriver1);
		    	drive.setFixDriver2(fixedDriver2);
		    	allDrive[i] = drive;
		    	// A teacher who drives themselves gets their car's guests attached to the Drive
		    	// for display.
		    	if (teacher.equals(allDrive[i].getDriver1()))
		    	{
		    		Car car = getCar(allDrive[i].getDriver1(), i);
		    		allDrive[i].updateGuests(car);
		    	}
	    	}
	    	driveMap.put(teacher, allDrive);	  
	    }
	}
	
	private void updateDriverLabel(Teacher driver)
	{
		// Always uses the selected column's day, so it is only meaningful for cars of that day.
		Car car = getCar(driver, lastColumn -1);
		for (int i = 0; i < tablePanel.getTable().getRowCount(); i++)
		{
			if (((Teacher) tablePanel.getTable().getValueAt(i, 0)).equals(driver))
			{
				Drive oldDrive = (Drive) tablePanel.getTable().getValueAt(i, lastColumn);
				oldDrive.updateGuests(car);
				tablePanel.getTable().setValueAt(oldDrive, i, lastColumn);
				// Only the driver's first matching row is updated.
				break;
			}
		}
	}
	
	/**
	 * True when some car of the day has this driver.
	 */
	private boolean existCar(Teacher driver, int day)
	{
		Car c;
		Iterator it = gcp.carList[day].iterator();
		while (it.hasNext())
			{
			c = (Car) it.next();
				if (driver.equals(c.getDriver()))	
					return true;			
			}
		return false;
	}		
	
	/**
	 * Tests whether the teacher drives his own car on the given day
	 * @param Teacher driver
	 * @param Integer day (0,...,4)
	 * @return	true, if a car with this driver exists on this day
	 */
	private boolean existCarTabuList(Teacher driver, int day)
	{
		Iterator it = gcp.carList[day].iterator();
		while (it.hasNext())
			{
				Car c = (Car) it.next();
				if (driver.equals(c.getDriver()))	
					return true;			
			}
		return false;
	}	
	
	/**
	 * Free-mode candidate list. The first pass is the same as getValidDriver, but it never returns
	 * null. The second pass adds every teacher with a begin that day who is not yet listed, not
	 * the current driver, not a normal guest, and not the selected teacher, with no time-window or
	 * canDrive test.
	 */
	private Vector getTeacher(boolean toSchool, Teacher teacher, int day)
	{	
		Vector result = new  Vector();
		Teacher t, driver = null;
		Iterator it;
		Car car;
		it = gcp.carList[day].iterator();		
		while(it.hasNext())
			{
				car = (Car) it.next();
				if (!car.getDriver().equals(teacher) && car.getDriver().getPrivateDrive(day) != 3 && car.getDriver().getBegin(day) != TimeBoard.NONE)
				{
						
					if (toSchool)
					{		
						if ((!car.getFixedGuestsAtHome().contains(teacher))&&(!car.getGuestsHome().contains(teacher)))
						{
				 			if ((Math.abs(car.getDriver().getBegin(day) - teacher.getBegin(day)) <= GuiCarPool.timeWindow) && (car.guestsHomeSize() < car.getDriver().getCarSize()-1) && (car.getDriver().getPrivateDrive(day) != 1))			
								result.add(car.getDriver());
						}
						else 
							driver = car.getDriver();
					}
					else
					{		
						if ((!car.getFixedGuestsAtSchool().contains(teacher))&&(!car.getGuestsSchool().contains(teacher)))
						{	
							if ((Math.abs(car.getDriver().getEnd(day) - teacher.getEnd(day)) <= GuiCarPool.timeWindow) && (car.guestsSchoolSize() < car.getDriver().getCarSize()-1) && (car.getDriver().getPrivateDrive(day) != 2))
								result.add(car.getDriver());
						}
						else
							driver = car.getDriver();
					}		
				}					
			}					
		// These teachers are added even if they already own a car that day, as long as the first
		// pass did not list them.
		it = teacherList.iterator();		
		while(it.hasNext())
			{
				t = (Teacher) it.next();
				if(!result.contains(t) && !t.equals(driver) && t.getBegin(day) != TimeBoard.NONE)		
					if (!isGuest(t, day) && (!t.equals(selectedTeacher)))
						result.add(t);
			}
		// Sorted by mnemonic, with the current driver moved to the front as in getValidDriver.
		result = sortVector(result);
		if (driver != null)
			result.add(0, driver);
		return result;	
	}		
	
	/**
	 * Checks the selected column's day, not a day passed in.
	 */
	private boolean isTeacherDriver()
	{
		Car c;
		Iterator it = gcp.carList[lastColumn - 1].iterator();
		while(it.hasNext())
		{
			c = (Car) it.next();
			if (c.getDriver().equals(selectedTeacher))
				return true;
		}
	return false;
	}	
		
	/**
	 * Uses lastColumn - 1 as the day, so getValidDriver's second pass tests car ownership on the
	 * selected column's day rather than its own day argument.
	 */
	private boolean isTeacherDriver(Teacher teacher)
	{
		Car c;
		Iterator it = gcp.carList[lastColumn - 1].iterator();
		while(it.hasNext())
		{
			c = (Car) it.next();
			if (c.getDriver().equals(teacher))
				return true;
		}
		return false;
	}
	
	private void removeCar(Teacher driver, int day)
	{
		// Removes the first car of this driver. The break is needed because the list is changed
		// while the iterator is open, and another next() would throw
		// ConcurrentModificationException.
		Iterator it = gcp.carList[day].iterator();
		while (it.hasNext())
		{
			Car car = (Car) it.next();
			if (car.getDriver().equals(driver))
			{
				gcp.carList[day].remove(car);
				break;
			}
		}
	}
	
	private void removeCarTabuList(Teacher driver, int day)
	{
		// Removes the first car of this driver, stopping right after the removal so the open
		// iterator is not advanced.
		Iterator it = gcp.carList[day].iterator();
		
		while (it.hasNext())
		{
			Car car = (Car) it.next();
			if (car.getDriver().equals(driver))
			{
				gcp.carList[day].remove(car);
				break;
			}
		}
	}	

	/**
	 * Returns the table row of the teacher, or -1 when no row holds it.
	 */
	private int getRow(Teacher teacher)
	{
		for (int i = 0; i < tablePanel.getTable().getRowCount(); i++)
			if (teacher.equals((Teacher) tablePanel.getTable().getValueAt(i, 0)))
			{
				return i;
			}
		return -1;
	}
	
	/**
	 * Returns the first car of that day driven by the teacher, or null.
	 */
	private Car getCar(Teacher driver, int day)
	{
		Car c;
		Iterator it = gcp.carList[day].iterator();
		while(it.hasNext())
		{
			c = (Car) it.next();
			if (c.getDriver().equals(driver))
				return c;
		}
	return null;		
	}
	
	private Teacher getDriverToHome(Teacher t, int day)
	{
		Car c;
		Iterator it = gcp.carList[day].iterator();
		boolean fixed = false;
		// The flag is reset on every call, so a stale value from another teacher or day never
		// leaks into createDriveMap.
		fixedDriver2 = fixed;
		if (t.getEnd(day) == TimeBoard.NONE)
			return null;
		while(it.hasNext())
		{
			c = (Car) it.next();
			// A teacher who drives a car that day counts as their own driver home. Otherwise the
			// first car listing them as a normal or fixed guest at school wins, and only the fixed
			// case sets fixedDriver2.
			if (c.getDriver().equals(t)) {return t;}  // also wenn Fahrt zur selbst -> selbstfahrer
			if (c.getGuestsSchool().contains(t)) {	return c.getDriver();	}
			if (c.getFixedGuestsAtSchool().contains(t)) {fixedDriver2 = true; return c.getDriver(); }
		}
	return null;
	}
	
	private Teacher getDriverToSchool(Teacher t, int day)
	{
		Car c;
		Iterator it = gcp.carList[day].iterator();
		boolean fixed = false;
		fixedDriver1 = fixed;
		// No begin that day means no trip to school, so there is no driver and fixedDriver1 stays
		// false.
		if (t.getBegin(day ) == TimeBoard.NONE)
			return null;
		while(it.hasNext())
		{
			c = (Car) it.next();
			if (c.getDriver().equals(t)) {return t;}  	// also wenn Fahrt zur selbst -> selbstfahrer
			// Same order as for the trip home, using the home guest lists and fixedDriver1.
			if (c.getGuestsHome().contains(t)) {return c.getDriver();	}
			if (c.getFixedGuestsAtHome().contains(t)) {fixedDriver1 = true; return c.getDriver(); }
		}
	return null;
	}

	/**
	 * Only the normal guest lists are searched; a teacher who is only a fixed guest is not counted
	 * as a guest here.
	 */
	private boolean isGuest (Teacher teacher, int day)
	{
		Car c;
		Iterator it = gcp.carList[day].iterator();
		while(it.hasNext())
		{
			c = (Car) it.next();
			if (c.getGuestsHome().contains(teacher))
				return true;
			if (c.getGuestsSchool().contains(teacher))
				return true;
		}
	return false;
	}
	
	public void setDriver()		//Faehrt Selbst wird erkannt
	{
		// The group generator builds per-day time groups from the teachers and car lists; they are
		// kept for the marking below.
		GroupGenerator cpg = new GroupGenerator(teacherList, gcp.carList);
		timeGroupsBegin = cpg.timeGroupsBegin;
		timeGroupsEnd = cpg.timeGroupsEnd;
		Iterator it;
		Teacher teacher;
		Iterator teacherIt = teacherList.iterator();
		while (teacherIt.hasNext())
		{
			teacher = (Teacher) teacherIt.next();
			// Any private drive mode other than 0 marks the teacher as driving that day.
			for (int day = 0; day < 5; day++)
				if (teacher.getPrivateDrive(day) != 0)
					teacher.setDriveDay(day, true);		
		}
		for (int day = 0; day < 5; day++)
		{
			it = timeGroupsBegin[day].iterator();	
			while (it.hasNext())
			{
				TimeGroup element = (TimeGroup) it.next();
				// A teacher alone in a begin or end time group shares that time with nobody, so
				// they are marked to drive that day.
				if (element.size() == 1)
					((Teacher) element.firstElement()).setDriveDay(day, true);
			}		
			it = timeGroupsEnd[day].iterator();	
			
			while (it.hasNext())
			{
				TimeGroup element = (TimeGroup) it.next();
				if (element.size() == 1)
				{  
					teacher = (Teacher) element.firstElement();
					teacher.setDriveDay(day, true);
				}
			}		
		}		
	}
	
	public void setDriverLabel()
	{
		Teacher teacher;
		Iterator it;
		Iterator it2 = teacherList.iterator();
		Car car;
		Drive drive;
		while (it2.hasNext())
		{
			teacher = (Teacher) it2.next();
			// For each day where the teacher must drive but has no car yet, a fixed self-drive car
			// is created and marked as set automatically.
			for (int i = 0; i < 5; i++)
				if (teacher.mustDrive(i) && !existCarTabuList(teacher, i))
				{
				// Only the fixed guest memberships are removed here; the teacher's normal guest
				// entries stay in other cars.
				it = gcp.carList[i].iterator();
				while (it.hasNext())	
				{
					car = (Car) it.next();
					car.removeFixedGuestHome(teacher);
					car.removeFixedGuestSchool(teacher);
				}	
				
				// setAuto marks the cell so removeAllDriver can find and undo it later.
				drive = new Drive(i, teacher, teacher, teacher);
				drive.setAuto(true);
				tablePanel.getTable().setValueAt(drive, getRow(teacher), i + 1);
				car = new Car(teacher, i, new LinkedList(), new LinkedList());		
				
				if (teacher.getPrivateDrive(i) == 1)
					teacher.addDriveOneDirection();
				else if (teacher.getPrivateDrive(i) == 2)
					teacher.addDriveOneDirection();
				else if (teacher.getPrivateDrive(i) == 0)
					teacher.addDrive();	
				
				car.fixed = true;
				gcp.carList[i].add(car);	
				int row = getRow(teacher);
				tablePanel.getTable().setValueAt(String.valueOf(teacher.getDriverCount()), row, 6);
				
				// Drives invalidated earlier that name this teacher as either driver become valid
				// again. Their riders are not added back into the new car's guest lists here.
				for (int j = 0; j < tablePanel.getTable().getRowCount(); j++)
				{
					Drive oldDrive = (Drive) tablePanel.getTable().getValueAt(j, i + 1);
					if (!oldDrive.isValid())
					{
						if ((oldDrive.getDriver1() != null && oldDrive.getDriver1().equals(teacher)) || (oldDrive.getDriver2() != null && oldDrive.getDriver2().equals(teacher)))
						{
							oldDrive.setValid(true);
							tablePanel.getTable().setValueAt(oldDrive,j,i + 1);
						}
					}
				}
				}	
		}
	}

	
	/**
	 * Rebuilds the map from the current car lists before returning it, so callers always get the
	 * current state.
	 */
	public TreeMap getDriveMap()
	{
		createDriveMap();
		return driveMap;
	
	}
	
	/**
	 * Replaces the stored map only; the displayed table is not rebuilt from it.
	 */
	public void setDriveMap(TreeMap driveMap)
	{
		this.driveMap = driveMap;
	
	}	
	
	public LinkedList getTeacherList()
	{
		return teacherList;
	}
	
	/**Removes all automatically set drives*/
	public void removeAllDriver()
	{
		// Columns 1 to 5 are the weekdays; day - 1 is the car list index.
		for (int day = 1; day < 6; day++)
	    	for (int i = 0; i < tablePanel.getTable().getRowCount(); i++)
		    {
		    	Drive drive = (Drive) tablePanel.getTable().getValueAt(i, day);
		    	if (drive.isSetAuto()) 
		    	{
		    		Teacher teacher = drive.getTeacher();
		   	   	  	Drive newDrive = new Drive(day -1, teacher, null, null);
		   	   	  	newDrive.setAuto(false);
		   	   	  	tablePanel.getTable().setValueAt(newDrive, i, day);
		   	   	  	// The teacher's car is removed from the day list and the count is lowered by
		   	   	  	// private drive mode, the reverse of setDriverLabel.
		   	   	  	gcp.carList[day -1].remove(getCar(teacher, day - 1));
		   			if (teacher.getPrivateDrive(day -1) == 1)
		   				teacher.removeDriveOneDirection();
					else if (teacher.getPrivateDrive(day -1) == 2)
						teacher.removeDriveOneDirection();
					else if (teacher.getPrivateDrive(day -1) == 0)
						teacher.removeDrive();	
					
					tablePanel.getTable().setValueAt(String.valueOf(teacher.getDriverCount()), i, 6);
					
					for (int j = 0; j < tablePanel.getTable().getRowCount(); j++)
					{
						Drive oldDrive = (Drive) tablePanel.getTable().getValueAt(j, day);
						// A row is marked invalid when its to-school driver is set and either its
						// to-school or its from-school driver is this teacher.
						if ((oldDrive.getDriver1() != null) && (oldDrive.getDriver1().equals(teacher) || (oldDrive.getDriver2() != null && oldDrive.getDriver2().equals(teacher))))
						{
							oldDrive.setValid(false);
							tablePanel.getTable().setValueAt(oldDrive,j,day);														
						}
					}
		    	}
		    }
	}
	
	public ScheduleTable getTable()
	{
		return tablePanel.getTable();
	}	
		
		
	/**
	 * Rebuilds the table panel from the current teacher list. Listeners and both checkers are
	 * attached again because they belong to the old table.
	 */
	public void rowAdded(Teacher teacher)
	{  
			remove(tablePanel);
			// updateDataModel reads the old panel's table, and tablePanel is only reassigned after
			// the new panel is built, so the existing cells can be copied over.
			tablePanel = new SchedulePanel(updateDataModel());
			tablePanel.getTable().getSelectionModel().addListSelectionListener(this);  
			tablePanel.getTable().getColumnModel().getSelectionModel().addListSelectionListener(this);
			kc = new InkonsistCheck(tablePanel.getTable(), gcp.carList);
			prefCheck = new PreferenceCheck(gcp.carList, tablePanel.getTable());           
			tablePanel.setBorder(BorderFactory.createEtchedBorder());
			add(tablePanel, BorderLayout.CENTER);
	}
	
	/**
	 * Same rebuild as rowAdded; rows of teachers no longer in the list are dropped by
	 * updateDataModel.
	 */
	public void rowRemoved(Teacher teacher)
	{
			remove(tablePanel);
			tablePanel = new SchedulePanel(updateDataModel());
			tablePanel.getTable().getSelectionModel().addListSelectionListener(this);  
			tablePanel.getTable().getColumnModel().getSelectionModel().addListSelectionListener(this);
			kc = new InkonsistCheck(tablePanel.getTable(), gcp.carList);
			prefCheck = new PreferenceCheck(gcp.carList, tablePanel.getTable());
			tablePanel.setBorder(BorderFactory.createEtchedBorder());
			add(tablePanel, BorderLayout.CENTER);
	}		
		
	private Object[][] updateDataModel()
	{
		// The rows are sorted with the table's order: sort position first, then mnemonic ignoring
		// case.
		TreeSet set = new TreeSet(new NameComparator());  
		Iterator it = teacherList.iterator();
		String mnemonic;
		int counter=-1, row = 0, column = 0;
		Teacher teacher;
		
		while (it.hasNext())
		set.add((Teacher)it.next());
		// Seven columns: the teacher, five day cells and the count text.
		Object[][] daten = new Object[teacherList.size()][7];
		it = set.iterator();
		ScheduleTable table = tablePanel.getTable(); 
		while (it.hasNext())
		{												
			teacher = (Teacher)it.next();
			mnemonic = teacher.getMnemonic();	
			counter++;
			// Teacher already exists ?
			for (row = 0; row < table.getRowCount(); row++)
			{
				 // An existing row is matched by mnemonic ignoring case, and its five Drive cells
				 // are reused as they are.
				 if (((Teacher) table.getValueAt(row, 0)).getMnemonic().equalsIgnoreCase(mnemonic))
				 {
					 daten[counter][0] = teacher;
					 for (column = 1; column < 6; column++)
					    	daten[counter][column] = (Drive) table.getValueAt(row, column);
					 daten[counter][6] = new String(String.valueOf(teacher.getDriverCount()));   //Fahrerzähler
					 
					 break;
				 }
			}	
			// new Teacher
			if (daten[counter][0] == null)
			{
				// A teacher with no existing row gets an empty Drive for each day.
				daten[counter][0] = teacher;
				for (column = 1; column < 6; column++)
					daten[counter][column] = new  Drive(column - 1, teacher, null, null);
				daten[counter][6] = new String(String.valueOf(teacher.getDriverCount()));   //Fahrerzähler
			}
		} 
		return daten;
	 }		
	
	/**
	 * Search the teacher with specific mnemonic
	 * in the actuall teacher list
	 * @param mnemonic
	 * @return the Teacher object
	 */
	private Teacher getTeacher(String mnemonic)
	{
		Iterator it = teacherList.iterator();
		Teacher teacher;
		while (it.hasNext())
		{
			teacher = (Teacher) it.next();
			if (teacher.getMnemonic().equalsIgnoreCase(mnemonic))
				return teacher;
		}
		return null;
	}
	
	
	/** Saves the current track, to be able to undo past changes */
	public void saveBeforeChanges()
	{  
		Iterator it = null;			
		// Lists are created on the first call and cleared afterwards, so the array keeps its
		// identity between edits.
		if (beforeChange == null)
		{
			beforeChange = new LinkedList[5];							// one list per weekday
			beforeChange[0] = new LinkedList();
			beforeChange[1] = new LinkedList();
			beforeChange[2] = new LinkedList();
			beforeChange[3] = new LinkedList();
			beforeChange[4] = new LinkedList();
		}
		else 
		{
			beforeChange[0].clear();
			beforeChange[1].clear();
			beforeChange[2].clear();
			beforeChange[3].clear();
			beforeChange[4].clear();
		}
		Car car = null;
		for (int day = 0; day < 5; day++)
		{
			// Reads the car lists through MainMenu.gcp, not through this editor's gcp field.
			it = MainMenu.gcp.carList[day].iterator();
			while (it.hasNext())
			{
	
				car = (Car) it.next();	
				// The driver's current count is stored with the car so insertContrPoint can
				// restore it with the undo flag set.
				car.getDriver().setSaveDriverCount(car.getDriver().getDriverCount());			
				// Each Car is cloned so later edits to the live lists do not change the snapshot.
				beforeChange[day].add((Car) car.clone());
			} 
		}
	}
 
	/**
	 * Row order for the table and the teacher maps: sort position 1 comes first, then 0, then 2,
	 * and mnemonics break ties ignoring case.
	 */
	private class NameComparator implements Comparator
	{
	
	NameComparator()
	{
		
	}
	    public int compare(Object first, Object second)
			{		
		       	Teacher n1 = (Teacher)first;
		       	Teacher n2 = (Teacher)second;
			
				// Example: positions 1 and 0 give -1, so position 1 sorts first; equal positions
				// compare mnemonics, so "abc" and "ABC" compare as equal. Pairs not listed below
				// return 1.
				if (n1.getSortPosition() == n2.getSortPosition())
				{
					String x = ((Teacher)first).getMnemonic();
					String y = ((Teacher)second).getMnemonic();	  
					return x.compareToIgnoreCase(y);		//Compare mnemonic
				}										  
				else if ((n1.getSortPosition() == 1) && (n2.getSortPosition() == 0)) 
					return -1;								//- schonmal nicht groesser als zweites		
				else if ((n1.getSortPosition() == 0) && (n2.getSortPosition() == 2)) 
					return -1;								//- schonmal nicht groesser als zweites		
				else if ((n1.getSortPosition() == 1) && (n2.getSortPosition() == 2)) 
					return -1;								//- schonmal nicht groesser als zweites
				else return 1; 								//- groesser als zweites
			}
	    /**
	     * Two comparators are equal only when they are the same object.
	     */
	    public boolean equals(Object obj) 
			{
				if (obj == this) 
			    	return true;
				return false;
			}
	}


	/**
	 * Any teacher change reruns the full consistency check over all columns.
	 */
	public void changed(Teacher tacher) 
	{
		kc.check();	
	}


	/**
	 * Reruns each visible preference check over all days, using the same codes as elsewhere, and
	 * repaints gcp.edit while tab index 2 is selected.
	 */
	public void preferenceAdded(PreferenceList prefList) 
	{
		if (Drive.prefStrongVisible)
			prefCheck.check(1);
		if (Drive.prefWeakVisible)
			prefCheck.check(2);
		if (Drive.prefNegativeStrongVisible)
			prefCheck.check(4);
		if (Drive.prefNegativeWeakVisible)
			prefCheck.check(3);
		if (gcp.tabbedPane.getSelectedIndex() == 2)
			gcp.edit.repaint();
	}


	/**
	 * Same refresh as preferenceAdded after a preference is removed.
	 */
	public void preferenceRemoved(PreferenceList prefList) {
		if (Drive.prefStrongVisible)
			prefCheck.check(1);
		if (Drive.prefWeakVisible)
			prefCheck.check(2);
		if (Drive.prefNegativeStrongVisible)
			prefCheck.check(4);
		if (Drive.prefNegativeWeakVisible)
			prefCheck.check(3);
		if (gcp.tabbedPane.getSelectedIndex() == 2)
			gcp.edit.repaint();
		
	}


	/**
	 * Rebuilds the table in the current teacher order by reusing rowAdded; the null teacher
	 * argument is not used.
	 */
	public void reorder() {
		rowAdded(null);	
	}
		
}
