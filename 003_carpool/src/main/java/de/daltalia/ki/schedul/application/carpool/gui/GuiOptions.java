/*
 * Builds the Swing panels for the car pool options: an editor for meeting places and school towns,
 * a timetable editor for ten lessons, and an editor for the time window and the minimum and
 * maximum drive counts. Each init or paint method fills a panel, and its buttons send action
 * commands back to actionPerformed; only the close buttons go to the MainMenu instead. Accepted
 * edits are written straight into shared static state: Teacher.validMeetingPlaces, schoolTowns,
 * the TimeBoard lesson fields and the GuiCarPool counters. The code then either notifies the
 * parent or repaints the last painted panel. Current values are shown by InternalDynamicLabel,
 * which reads those statics on every getText call, so a repaint alone refreshes them. Preference
 * list events are handed on to a GuiOptionsPreferences instance.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.PreferenceCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceList;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A panel that owns the option widgets and also acts as their action listener and as a preference
 * count listener. Its handlers change global settings rather than instance copies, so the result
 * is seen by every other reader of those statics.
 */
public class GuiOptions
	extends JPanel
	implements PreferenceCountListener, ActionListener
{
	/**
	 * The global list of school town strings, edited by the addSchool and removeSchool handlers.
	 * Each JList shows a new Vector built from it, so a list holds the entries as they were when
	 * the panel was last rebuilt.
	 */
	static public Vector schoolTowns = new Vector();
	/**
	 * Created in the constructor from the parent's preferenceLists; preferenceAdded and
	 * preferenceRemoved are passed on to it unchanged.
	 */
	public GuiOptionsPreferences paPreferences;
	
	/**
	 * Serves three roles: owner of the error dialogs, source of the teacher collection for
	 * timetable remapping, and receiver of the towns-changed and school-towns-changed
	 * notifications.
	 */
	private GuiCarPool parent;
	// combo boxes for malus settings
	private JComboBox cbSingleDrive;
	/**
	 * The ten malus combo boxes are all created by initComboBoxes with the same choice array and
	 * the same size.
	 */
	private JComboBox cbOnePassenger;
	private JComboBox cbPriorityStrong;
	private JComboBox cbPriorityWeak;
	private JComboBox cbPriorityNegativeStrong;
	private JComboBox cbPriorityNegativeWeak;
	private JComboBox cbFullHouse;
	private JComboBox cbNoPreferredDay;
	private JComboBox cbDifferentPassengers;
	private JComboBox cbEachCar;
	// text fields for timetable
	private JTextField tfBegin1;
	/**
	 * Row N of the timetable editor pairs tfBeginN with tfEndN; a blank field means "keep the
	 * current TimeBoard value" when the timetable is applied.
	 */
	private JTextField tfEnd1;
	private JTextField tfBegin2;
	private JTextField tfEnd2;
	private JTextField tfBegin3;
	private JTextField tfEnd3;
	private JTextField tfBegin4;
	private JTextField tfEnd4;
	private JTextField tfBegin5;
	private JTextField tfEnd5;
	private JTextField tfBegin6;
	private JTextField tfEnd6;
	private JTextField tfBegin7;
	private JTextField tfEnd7;
	private JTextField tfBegin8;
	private JTextField tfEnd8;
	private JTextField tfBegin9;
	private JTextField tfEnd9;
	private JTextField tfBegin10;
	private JTextField tfEnd10;
	
	/**
	 * These three fields follow the same blank-means-unchanged rule for the time window and the
	 * drive counts, and are cleared after each successful value.
	 */
	private JTextField tfWindow;
	private JTextField tfMinCount;
	private JTextField tfMaxCount;
	
	/**
	 * Input field for a new meeting place, read without trimming by the addTown handler.
	 */
	private JTextField editTowns;
	private JTextField editSchools;
	/**
	 * The list whose selection decides which meeting place the removeTown handler deletes; it is
	 * rebuilt whenever the town panel is rebuilt.
	 */
	private JList availableTowns;
	private JList availableSchools;
	
	private JScrollPane scp1;
	private JScrollPane scp2;
	/**
	 * When this is selected, applying a timetable also moves every teacher time that equalled an
	 * old lesson boundary to the new boundary.
	 */
	private JCheckBox chkUpdateTeachers;
	
	/**
	 * Holds whichever panel was passed to the most recent paint method; both update methods
	 * repaint it, so a paint method must run before any update.
	 */
	private JPanel paSettings; // bookkeeping field for every paint-method
	private JPanel panelTowns;
	private JPanel panelSchools;
	private JPanel mainPanel;
	
	/**
	 * Receives the "close Dialog" command from every close button built here.
	 */
	private MainMenu mn;
	
	/**
	 * Only wires the references and creates paPreferences; no widgets exist until an init or paint
	 * method is called.
	 */
	public GuiOptions( GuiCarPool gcp, MainMenu mn )
	{
		parent = gcp;
		this.mn = mn;
		paPreferences = new GuiOptionsPreferences( gcp.preferenceLists, gcp, mn );
	}
	
	/**
	 * Must be called before any town or school command is handled, because the rebuild methods add
	 * their panels into mainPanel. Towns go NORTH, schools CENTER and the close button SOUTH of a
	 * BorderLayout.
	 */
	public JPanel initOptionTowns() {
		mainPanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );
		initTownPanel();
		initSchoolPanel();
		
		// dialog close button on south
		JPanel panelSouth = new JPanel();
		JButton buClose = new JButton("Schließen" );
		buClose.setActionCommand( "close Dialog" );
		buClose.addActionListener( mn );
		panelSouth.add( buClose );
		mainPanel.add(panelSouth, BorderLayout.SOUTH);
		return mainPanel;
	}
	
	/**
	 * Builds or rebuilds the meeting place editor in a 2x2 grid: the text field and the list are
	 * in column 0, and the add and remove buttons are beside them in column 1.
	 */
	private void initTownPanel(){
	      
	  // On a rebuild the old panel is first taken out of mainPanel so that NORTH holds only the
	  // fresh one.
	  if (panelTowns != null) {
	  	mainPanel.remove(panelTowns);
	  	panelTowns.removeAll();
	  }
	  
		GridBagLayout gbl = new GridBagLayout();
   	GridBagConstraints gbc = new GridBagConstraints();
   	
     //towns
    panelTowns = new JPanel();
    panelTowns.setLayout(gbl);
    
    editTowns = new JTextField();
    editTowns.setPreferredSize(new Dimension(120,20));
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(3,5,3,5);
    panelTowns.add(editTowns, gbc);
    
    // actualTowns
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(3,5,3,5);
    // The list shows a copy of the current meeting places, so later changes to the static list
    // appear only after another rebuild.
    availableTowns = new JList( new Vector(Teacher.validMeetingPlaces) );
    // Width is fixed at 100 while the height stays whatever the list needs for its current
    // entries.
    availableTowns.setPreferredSize( new Dimension(100,(int)availableTowns.getPreferredSize().getHeight()));
    scp1 = new JScrollPane(availableTowns);
    scp1.setPreferredSize(new Dimension(120,60));
    panelTowns.add(scp1, gbc);
        
    // Row 1 puts the add button beside the text field, so a typed name and its button line up.
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.insets = new Insets(3,5,3,5);
    JButton addTown = new JButton("Treffpunkt hinzuf." );
    addTown.setPreferredSize( new Dimension(140,(int)addTown.getPreferredSize().getHeight()));
    addTown.setActionCommand( "addTown" );
    addTown.addActionListener( this );
    panelTowns.add(addTown, gbc);
    
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.insets = new Insets(3,5,3,5);
    JButton removeTown = new JButton( "Treffpunkt löschen" );
    removeTown.setActionCommand( "removeTown" );
    removeTown.addActionListener( this );
    // Takes its height from the add button so the two buttons match.
    removeTown.setPreferredSize( new Dimension(140,(int)addTown.getPreferredSize().getHeight()));
    panelTowns.add(removeTown, gbc);
    
    panelTowns.setBorder(new TitledBorder("Treffpunkte"));
    mainPanel.add( panelTowns, BorderLayout.NORTH );
    	// Hiding and then showing the rebuilt panel makes Swing lay out and repaint it inside
    	// mainPanel.
    	panelTowns.setVisible( false );
    	panelTowns.setVisible( true );
	}
	
	/**
	 * Mirrors initTownPanel for schoolTowns and places the result in the CENTER of mainPanel.
	 */
	private void initSchoolPanel(){
		//school
    if (panelSchools != null) {
    	mainPanel.remove(panelSchools);
    	panelSchools.removeAll();
    }
    
	  GridBagLayout gbl = new GridBagLayout();
   	GridBagConstraints gbc = new GridBagConstraints();
   	
    panelSchools = new JPanel();
    panelSchools.setLayout(gbl);
    
    editSchools = new JTextField();
    editSchools.setPreferredSize(new Dimension(120,20));
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(3,5,3,5);
    panelSchools.add(editSchools, gbc);
      
    // actualschoolTowns
    availableSchools = new JList( new Vector(schoolTowns) );
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(3,5,3,5);
    availableSchools.setPreferredSize( new Dimension(100,(int)availableSchools.getPreferredSize().getHeight()));
    scp2 = new JScrollPane(availableSchools);
    scp2.setPreferredSize(new Dimension(120,60));
    panelSchools.add(scp2, gbc);
    
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.insets = new Insets(3,5,3,5);
    JButton addSchool = new JButton( "Schulort hinzufügen" );
    addSchool.setActionCommand( "addSchool" );
    addSchool.addActionListener( this );
    panelSchools.add(addSchool, gbc);
    
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.insets = new Insets(3,5,3,5);
    JButton removeSchool = new JButton( "Schulort löschen" );
    removeSchool.setActionCommand( "removeSchool" );
    removeSchool.addActionListener( this );
    // The remove button copies the add button's whole preferred size so both have the same width.
    removeSchool.setPreferredSize( addSchool.getPreferredSize() );
    panelSchools.add(removeSchool, gbc);
    
    panelSchools.setBorder(new TitledBorder("Schulorte"));
    mainPanel.add( panelSchools, BorderLayout.CENTER );
    panelSchools.setVisible( false );
    panelSchools.setVisible( true );
	}
	
	/**
	 * Creates the ten malus combo boxes with a shared set of choices whose first entry is "-".
	 * They are editable, so values outside the list can also be typed.
	 */
	private void initComboBoxes()
	{
		String malus[] = { "-", "0", "5", "10", "15", "20", "30", "50", "75", "100" };
		cbSingleDrive = new JComboBox( malus );
		// One Dimension, 60 wide and as high as the first combo wants, is shared by all ten boxes.
		Dimension dim = new Dimension( 60, (int)cbSingleDrive.getPreferredSize().getHeight() );
		cbSingleDrive.setPreferredSize( dim );
		cbSingleDrive.setEditable( true );
      
		cbOnePassenger = new JComboBox( malus );
		cbOnePassenger.setPreferredSize( dim );
		cbOnePassenger.setEditable( true );

		cbPriorityStrong = new JComboBox( malus );
		cbPriorityStrong.setPreferredSize( dim );
		cbPriorityStrong.setEditable( true );

		cbPriorityWeak = new JComboBox( malus );
		cbPriorityWeak.setPreferredSize( dim );
		cbPriorityWeak.setEditable( true );

		cbPriorityNegativeStrong = new JComboBox( malus );
		cbPriorityNegativeStrong.setPreferredSize( dim );
		cbPriorityNegativeStrong.setEditable( true );

		cbPriorityNegativeWeak = new JComboBox( malus );
		cbPriorityNegativeWeak.setPreferredSize( dim );
		cbPriorityNegativeWeak.setEditable( true );

		cbFullHouse = new JComboBox( malus );
		cbFullHouse.setPreferredSize( dim );
		cbFullHouse.setEditable( true );

		cbNoPreferredDay = new JComboBox( malus );
		cbNoPreferredDay.setPreferredSize( dim );
		cbNoPreferredDay.setEditable( true );

		cbDifferentPassengers = new JComboBox( malus );
		cbDifferentPassengers.setPreferredSize( dim );
		cbDifferentPassengers.setEditable( true );

		cbEachCar = new JComboBox( malus );
		cbEachCar.setPreferredSize( dim );
		cbEachCar.setEditable( true );
	}
	
	/**
	 * Creates a fresh set of all timetable, window and count fields each time it is called. Both
	 * paint methods call it, so the fields read by the update methods are always the ones created
	 * by the most recent paint call.
	 */
	private void initTextFields()
	{
		tfBegin1 = new JTextField();
		// The field size is 60 wide and uses the natural height of a new text field; every field
		// gets the same size.
		Dimension dim = new Dimension( 60, (int)tfBegin1.getPreferredSize().getHeight() );
		tfBegin1.setPreferredSize( dim );
		tfEnd1 = new JTextField();
		tfEnd1.setPreferredSize( dim );

		tfBegin2 = new JTextField();
		tfBegin2.setPreferredSize( dim );
		tfEnd2 = new JTextField();
		tfEnd2.setPreferredSize( dim );

		tfBegin3 = new JTextField();
		tfBegin3.setPreferredSize( dim );
		tfEnd3 = new JTextField();
		tfEnd3.setPreferredSize( dim );

		tfBegin4 = new JTextField();
		tfBegin4.setPreferredSize( dim );
		tfEnd4 = new JTextField();
		tfEnd4.setPreferredSize( dim );

		tfBegin5 = new JTextField();
		tfBegin5.setPreferredSize( dim );
		tfEnd5 = new JTextField();
		tfEnd5.setPreferredSize( dim );

		tfBegin6 = new JTextField();
		tfBegin6.setPreferredSize( dim );
		tfEnd6 = new JTextField();
		tfEnd6.setPreferredSize( dim );

		tfBegin7 = new JTextField();
		tfBegin7.setPreferredSize( dim );
		tfEnd7 = new JTextField();
		tfEnd7.setPreferredSize( dim );

		tfBegin8 = new JTextField();
		tfBegin8.setPreferredSize( dim );
		tfEnd8 = new JTextField();
		tfEnd8.setPreferredSize( dim );

		tfBegin9 = new JTextField();
		tfBegin9.setPreferredSize( dim );
		tfEnd9 = new JTextField();
		tfEnd9.setPreferredSize( dim );

		tfBegin10 = new JTextField();
		tfBegin10.setPreferredSize( dim );
		tfEnd10 = new JTextField();
		tfEnd10.setPreferredSize( dim );  
      
		tfWindow   = new JTextField();
		tfWindow.setPreferredSize( dim );
		tfMinCount = new JTextField();
		tfMinCount.setPreferredSize( dim );
		tfMaxCount= new JTextField();
		tfMaxCount.setPreferredSize( dim );
	}

	/**
	 * Fills comp with the timetable editor in five columns: lesson number, current begin, begin
	 * field, current end and end field, for rows 1 to 10. The GridBagConstraints take effect only
	 * if comp already uses a GridBagLayout, because this method does not set a layout.
	 */
	public void paintTimetable( JPanel comp )
	{
		paSettings = comp;

		// Created anew here so the handler for "applyTimetable" reads the checkbox on the panel
		// just painted.
		chkUpdateTeachers = new JCheckBox( "Stundenplan anpassen" );
		initTextFields();
    
		GridBagConstraints gbc = new GridBagConstraints();
    
		comp.setBorder( new EtchedBorder() );
      
		gbc.insets = new Insets( 5, 5, 10, 0 );
		gbc.gridy = 0;
		gbc.gridx = 0; comp.add( new JLabel( "Schulstunde" ), gbc );
		// The headers span two columns each, so "Beginn" covers columns 1 to 2 (label and field)
		// and "Ende" covers columns 3 to 4.
		gbc.gridwidth = 2;
		gbc.gridx = 1; comp.add( new JLabel( "Beginn" ), gbc );
		gbc.gridx = 3; comp.add( new JLabel( "Ende" ), gbc );
      
		gbc.gridwidth = 1;
		gbc.insets = new Insets( 5, 0, 0, 0 );
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 0;
		gbc.gridy = 1; comp.add( new JLabel( "1" ), gbc );
		gbc.gridy = 2; comp.add( new JLabel( "2" ), gbc );
		gbc.gridy = 3; comp.add( new JLabel( "3" ), gbc );
		gbc.gridy = 4; comp.add( new JLabel( "4" ), gbc );
		gbc.gridy = 5; comp.add( new JLabel( "5" ), gbc );
		gbc.gridy = 6; comp.add( new JLabel( "6" ), gbc );
		gbc.gridy = 7; comp.add( new JLabel( "7" ), gbc );
		gbc.gridy = 8; comp.add( new JLabel( "8" ), gbc );
		gbc.gridy = 9; comp.add( new JLabel( "9" ), gbc );
		gbc.gridy = 10; comp.add( new JLabel( "10" ), gbc );
      
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets( 0, 5, 0, 5 );
		gbc.gridx = 1;
		// These labels have no text of their own; each one reads its TimeBoard value every time
		// Swing asks for its text.
		gbc.gridy = 1; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_1 ), gbc );
		gbc.gridy = 2; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_2 ), gbc );
		gbc.gridy = 3; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_3 ), gbc );
		gbc.gridy = 4; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_4 ), gbc );
		gbc.gridy = 5; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_5 ), gbc );
		gbc.gridy = 6; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_6 ), gbc );
		gbc.gridy = 7; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_7 ), gbc );
		gbc.gridy = 8; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_8 ), gbc );
		gbc.gridy = 9; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_9 ), gbc );
		gbc.gridy = 10; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.BEGIN_10 ), gbc );
      
		gbc.insets = new Insets( 0, 10, 0, 5 );
		gbc.gridx = 3;
		gbc.gridy = 1; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_1 ), gbc );
		gbc.gridy = 2; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_2 ), gbc );
		gbc.gridy = 3; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_3 ), gbc );
		gbc.gridy = 4; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_4 ), gbc );
		gbc.gridy = 5; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_5 ), gbc );
		gbc.gridy = 6; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_6 ), gbc );
		gbc.gridy = 7; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_7 ), gbc );
		gbc.gridy = 8; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_8 ), gbc );
		gbc.gridy = 9; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_9 ), gbc );
		gbc.gridy = 10; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.END_10 ), gbc );
      
		// Begin fields go in column 2, just right of their current-value labels in column 1.
		gbc.insets = new Insets( 3, 0, 3, 5 );
		gbc.gridx = 2;
		gbc.gridy = 1; comp.add( tfBegin1, gbc );
		gbc.gridy = 2; comp.add( tfBegin2, gbc );
		gbc.gridy = 3; comp.add( tfBegin3, gbc );
		gbc.gridy = 4; comp.add( tfBegin4, gbc );
		gbc.gridy = 5; comp.add( tfBegin5, gbc );
		gbc.gridy = 6; comp.add( tfBegin6, gbc );
		gbc.gridy = 7; comp.add( tfBegin7, gbc );
		gbc.gridy = 8; comp.add( tfBegin8, gbc );
		gbc.gridy = 9; comp.add( tfBegin9, gbc );
		gbc.gridy = 10; comp.add( tfBegin10, gbc );
      
		gbc.gridx = 4;
		gbc.gridy = 1; comp.add( tfEnd1, gbc );
		gbc.gridy = 2; comp.add( tfEnd2, gbc );
		gbc.gridy = 3; comp.add( tfEnd3, gbc );
		gbc.gridy = 4; comp.add( tfEnd4, gbc );
		gbc.gridy = 5; comp.add( tfEnd5, gbc );
		gbc.gridy = 6; comp.add( tfEnd6, gbc );
		gbc.gridy = 7; comp.add( tfEnd7, gbc );
		gbc.gridy = 8; comp.add( tfEnd8, gbc );
		gbc.gridy = 9; comp.add( tfEnd9, gbc );
		gbc.gridy = 10; comp.add( tfEnd10, gbc );
      
		// The checkbox spans all five columns on row 11, below the last lesson.
		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.gridwidth = 5;
		gbc.insets = new Insets( 8, 0, 0, 0 );
		gbc.anchor = GridBagConstraints.CENTER;
		comp.add( chkUpdateTeachers, gbc );
      
		gbc.insets = new Insets( 3, 5, 0, 5 );
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 12;
		JButton buDefault = new JButton( "Standardzeiten" );
		buDefault.setActionCommand( "defaultTimetable" );
		buDefault.addActionListener( this );
		comp.add( buDefault, gbc );
      
		// Apply and close each span two columns, 1 to 2 and 3 to 4, and close copies apply's size.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridwidth = 2;
		gbc.gridx = 1;
		JButton buApply = new JButton( "Übernehmen" );
		buApply.setActionCommand( "applyTimetable" );
		buApply.addActionListener( this );
		comp.add( buApply, gbc );
      
		gbc.gridx = 3;
		JButton buClose = new JButton("Schließen" );
		buClose.setActionCommand( "close Dialog" );
		buClose.addActionListener( mn );
		buClose.setPreferredSize( buApply.getPreferredSize() );
		comp.add( buClose, gbc );
	}
	
	/**
	 * Reads all twenty fields before changing anything. A blank field keeps the current TimeBoard
	 * value and any other text goes through TimeBoard.timeToMinutes. For example, if only tfBegin3
	 * is filled and valid, b3 is parsed and every other value equals its current one, so only
	 * lesson 3's begin changes.
	 */
	private void updateTimetable( boolean updateTeachers )
	{
		String str;
      
		int b1;
		str = tfBegin1.getText().trim();
		if ( str.equals( "" ) ) b1 = TimeBoard._1B;
	    else  b1 = TimeBoard.timeToMinutes( str );
		int e1;
		str = tfEnd1.getText().trim();
		if ( str.equals( "" ) ) e1 = TimeBoard._1E;
		else  e1 = TimeBoard.timeToMinutes( str );

		int b2;
		str = tfBegin2.getText().trim();
		if ( str.equals( "" ) ) b2 = TimeBoard._2B;
	    else  b2 = TimeBoard.timeToMinutes( str );
		int e2;
		str = tfEnd2.getText().trim();
		if ( str.equals( "" ) ) e2 = TimeBoard._2E;
	    else  e2 = TimeBoard.timeToMinutes( str );

		int b3;
		str = tfBegin3.getText().trim();
		if ( str.equals( "" ) ) b3 = TimeBoard._3B;
	    else  b3 = TimeBoard.timeToMinutes( str );
		int e3;
		str = tfEnd3.getText().trim();
		if ( str.equals( "" ) ) e3 = TimeBoard._3E;
		else  e3 = TimeBoard.timeToMinutes( str );

		int b4;
		str = tfBegin4.getText().trim();
		if ( str.equals( "" ) ) b4 = TimeBoard._4B;
	    else  b4 = TimeBoard.timeToMinutes( str );
		int e4;
		str = tfEnd4.getText().trim();
		if ( str.equals( "" ) ) e4 = TimeBoard._4E;
		else  e4 = TimeBoard.timeToMinutes( str );

		int b5;
		str = tfBegin5.getText().trim();
		if ( str.equals( "" ) ) b5 = TimeBoard._5B;
	    else  b5 = TimeBoard.timeToMinutes( str );
		int e5;
		str = tfEnd5.getText().trim();
		if ( str.equals( "" ) ) e5 = TimeBoard._5E;
		else  e5 = TimeBoard.timeToMinutes( str );

		int b6;
		str = tfBegin6.getText().trim();
		if ( str.equals( "" ) ) b6 = TimeBoard._6B;
	    else  b6 = TimeBoard.timeToMinutes( str );
		int e6;
		str = tfEnd6.getText().trim();
		if ( str.equals( "" ) ) e6 = TimeBoard._6E;
		else  e6 = TimeBoard.timeToMinutes( str );

		int b7;
		str = tfBegin7.getText().trim();
		if ( str.equals( "" ) ) b7 = TimeBoard._7B;
	    else  b7 = TimeBoard.timeToMinutes( str );
		int e7;
		str = tfEnd7.getText().trim();
		if ( str.equals( "" ) ) e7 = TimeBoard._7E;
		else  e7 = TimeBoard.timeToMinutes( str );

		int b8;
		str = tfBegin8.getText().trim();
		if ( str.equals( "" ) ) b8 = TimeBoard._8B;
	    else  b8 = TimeBoard.timeToMinutes( str );
		int e8;
		str = tfEnd8.getText().trim();
		if ( str.equals( "" ) ) e8 = TimeBoard._8E;
		else  e8 = TimeBoard.timeToMinutes( str );

		int b9;
		str = tfBegin9.getText().trim();
		if ( str.equals( "" ) ) b9 = TimeBoard._9B;
	    else  b9 = TimeBoard.timeToMinutes( str );
		int e9;
		str = tfEnd9.getText().trim();
		if ( str.equals( "" ) ) e9 = TimeBoard._9E;
		else  e9 = TimeBoard.timeToMinutes( str );

		int b10;
		str = tfBegin10.getText().trim();
		if ( str.equals( "" ) ) b10 = TimeBoard._10B;
		else  b10 = TimeBoard.timeToMinutes( str );
		int e10;
		str = tfEnd10.getText().trim();
		if ( str.equals( "" ) ) e10 = TimeBoard._10E;
	    else  e10 = TimeBoard.timeToMinutes( str );
      
		// The edit is all or nothing: if any single field fails to parse, only the error dialog is
		// shown and neither the teachers nor TimeBoard nor the fields are touched.
		if ( b1 == TimeBoard.FAIL || e1 == TimeBoard.FAIL ||
			b2 == TimeBoard.FAIL || e2 == TimeBoard.FAIL ||
			b3 == TimeBoard.FAIL || e3 == TimeBoard.FAIL ||
			b4 == TimeBoard.FAIL || e4 == TimeBoard.FAIL ||
			b5 == TimeBoard.FAIL || e5 == TimeBoard.FAIL ||
			b6 == TimeBoard.FAIL || e6 == TimeBoard.FAIL ||
			b7 == TimeBoard.FAIL || e7 == TimeBoard.FAIL ||
			b8 == TimeBoard.FAIL || e8 == TimeBoard.FAIL ||
			b9 == TimeBoard.FAIL || e9 == TimeBoard.FAIL ||
			b10 == TimeBoard.FAIL || e10 == TimeBoard.FAIL )
			JOptionPane.showMessageDialog( parent, "fehlerhafte Eingabe", "Fehler", JOptionPane.ERROR_MESSAGE );
		else {
			updateTimetable( updateTeachers, b1, e1, b2, e2, b3, e3, b4, e4, b5, e5, b6, e6, b7, e7, b8, e8, b9, e9, b10, e10 );
		}
	}
	
	/**
	 * Applies twenty lesson bounds in the same units timeToMinutes returns. It first optionally
	 * remaps teacher times, then overwrites TimeBoard, clears the fields and repaints. The
	 * remapping must run first, because it compares teacher values against the old TimeBoard
	 * fields.
	 */
	public void updateTimetable( boolean updateTeachers, int b1, int e1, int b2, int e2, int b3, int e3, int b4, int e4, int b5, int e5, int b6, int e6, int b7, int e7, int b8, int e8, int b9, int e9, int b10, int e10 )
	{
		if ( updateTeachers ) {
			Iterator it;
			Teacher t;
			// Visits every teacher returned by the parent; with an empty collection only the
			// TimeBoard update below takes effect.
			it = parent.getTeachers().iterator();
			while ( it.hasNext() ) {
				t = (Teacher)it.next();
				// Index i runs from 0 to 4 over each teacher's regular and irregular begin and end
				// values.
				for ( int i = 0; i < 5; i++ ) {
					// The four old values are captured before any setter runs, so a value already
					// moved in this pass is never matched again against a later lesson's old
					// bound.
					int oldBegin = t.getBegin( i ), oldBeginIrreg = t.getBeginIrreg( i );
					int oldEnd = t.getEnd( i ), oldEndIrreg = t.getEndIrreg( i );
					// Begins are compared only with old lesson begins and ends only with old
					// lesson ends. If two lessons share the same old begin, the later if runs
					// last, so the later lesson's new value wins.
					if ( oldBegin == TimeBoard._1B )
						t.setBegin( i, b1 );
					if ( oldBeginIrreg == TimeBoard._1B )
						t.setBeginIrreg( i, b1 );
	        if ( oldEnd == TimeBoard._1E ) 
	        	t.setEnd( i, e1 );
	        if ( oldEndIrreg == TimeBoard._1E )
	        	t.setEndIrreg( i, e1 );
	        if ( oldBegin == TimeBoard._2B )
	        	t.setBegin( i, b2 );
	        if ( oldBeginIrreg == TimeBoard._2B )
	        	t.setBeginIrreg( i, b2 );
	        if ( oldEnd == TimeBoard._2E )
	        	t.setEnd( i, e2 );
	        if ( oldEndIrreg == TimeBoard._2E )
	        	t.setEndIrreg( i, e2 );
	        if ( oldBegin == TimeBoard._3B )
	        	t.setBegin( i, b3 );
	        if ( oldBeginIrreg == TimeBoard._3B )
	        	t.setBeginIrreg( i, b3 );
	        if ( oldEnd == TimeBoard._3E )
	        	t.setEnd( i, e3 );
	        if ( oldEndIrreg == TimeBoard._3E )
	        	t.setEndIrreg( i, e3 );
	        if ( oldBegin == TimeBoard._4B )
				t.setBegin( i, b4 );
	        if ( oldBeginIrreg == TimeBoard._4B )
	        	t.setBeginIrreg( i, b4 );
	        if ( oldEnd == TimeBoard._4E )
	        	t.setEnd( i, e4 );
	        if ( oldEndIrreg == TimeBoard._4E )
	        	t.setEndIrreg( i, e4 );
	        if ( oldBegin == TimeBoard._5B )
	        	t.setBegin( i, b5 );
	        if ( oldBeginIrreg == TimeBoard._5B )
	        	t.setBeginIrreg( i, b5 );
	        if ( oldEnd == TimeBoard._5E )
	        	t.setEnd( i, e5 );
	        if ( oldEndIrreg == TimeBoard._5E )
	        	t.setEndIrreg( i, e5 );
	        if ( oldBegin == TimeBoard._6B )
	        	t.setBegin( i, b6 );
	        if ( oldBeginIrreg == TimeBoard._6B )
	        	t.setBeginIrreg( i, b6 );
	        if ( oldEnd == TimeBoard._6E )
	        	t.setEnd( i, e6 );
	        if ( oldEndIrreg == TimeBoard._6E )
	        	t.setEndIrreg( i, e6 );
	        if ( oldBegin == TimeBoard._7B )
	        	t.setBegin( i, b7 );
	        if ( oldBeginIrreg == TimeBoard._7B )
	        	t.setBeginIrreg( i, b7 );
	        if ( oldEnd == TimeBoard._7E )
	        	t.setEnd( i, e7 );
	        if ( oldEndIrreg == TimeBoard._7E )
	        	t.setEndIrreg( i, e7 );
	        if ( oldBegin == TimeBoard._8B )
	        	t.setBegin( i, b8 );
	        if ( oldBeginIrreg == TimeBoard._8B )
	        	t.setBeginIrreg( i, b8 );
	        if ( oldEnd == TimeBoard._8E )
	        	t.setEnd( i, e8 );
	        if ( oldEndIrreg == TimeBoard._8E )
	        	t.setEndIrreg( i, e8 );
	        if ( oldBegin == TimeBoard._9B )
	        	t.setBegin( i, b9 );
	        if ( oldBeginIrreg == TimeBoard._9B )
	        	t.setBeginIrreg( i, b9 );
	        if ( oldEnd == TimeBoard._9E )
	        	t.setEnd( i, e9 );
	        if ( oldEndIrreg == TimeBoard._9E )
	        	t.setEndIrreg( i, e9 );
	        if ( oldBegin == TimeBoard._10B )
	        	t.setBegin( i, b10 );
	        if ( oldBeginIrreg == TimeBoard._10B )
	        	t.setBeginIrreg( i, b10 );
	        if ( oldEnd == TimeBoard._10E )
	        	t.setEnd( i, e10 );
	        if ( oldEndIrreg == TimeBoard._10E )
	        	t.setEndIrreg( i, e10 );
				}
			}
		}
      
		// These are global fields, so every InternalDynamicLabel and any other TimeBoard reader
		// sees the new bounds from here on.
		TimeBoard._1B = b1;
		TimeBoard._1E = e1;
		TimeBoard._2B = b2;
		TimeBoard._2E = e2;
		TimeBoard._3B = b3;
		TimeBoard._3E = e3;
		TimeBoard._4B = b4;
		TimeBoard._4E = e4;
		TimeBoard._5B = b5;
		TimeBoard._5E = e5;
		TimeBoard._6B = b6;
		TimeBoard._6E = e6;
		TimeBoard._7B = b7;
		TimeBoard._7E = e7;
		TimeBoard._8B = b8;
		TimeBoard._8E = e8;
		TimeBoard._9B = b9;
		TimeBoard._9E = e9;
		TimeBoard._10B = b10;
		TimeBoard._10E = e10;
      
		// Clearing the fields makes the next apply treat them as blank, that is, as "keep
		// current".
		tfBegin1.setText( "" );
		tfEnd1.setText( "" );
		tfBegin2.setText( "" );
		tfEnd2.setText( "" );
		tfBegin3.setText( "" );
		tfEnd3.setText( "" );
		tfBegin4.setText( "" );
		tfEnd4.setText( "" );
		tfBegin5.setText( "" );
		tfEnd5.setText( "" );
		tfBegin6.setText( "" );
		tfEnd6.setText( "" );
		tfBegin7.setText( "" );
		tfEnd7.setText( "" );
		tfBegin8.setText( "" );
		tfEnd8.setText( "" );
		tfBegin9.setText( "" );
		tfEnd9.setText( "" );
		tfBegin10.setText( "" );
		tfEnd10.setText( "" );

		// Repaints the last painted panel; its dynamic labels re-read TimeBoard in getText and so
		// show the new times.
		paSettings.repaint();
	}

	/**
	 * Fills comp with three rows for the time window, the minimum count and the maximum count.
	 * Captions are in column 0, current values in column 1 and input fields in column 2, with the
	 * buttons on row 3. It calls initTextFields too, so the timetable fields are also replaced.
	 */
	public void paintWindowMinMaxCount( JPanel comp )
	{
		paSettings = comp;

		initTextFields();

		comp.setBorder( new EtchedBorder() );

		GridBagConstraints gbc = new GridBagConstraints();
      
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.insets = new Insets( 2, 5, 2, 5 );
		comp.add( new JLabel( "Zeitfenster" ), gbc );
		gbc.gridy = 1; comp.add( new JLabel( "Minimale Fahrten" ), gbc );
		gbc.gridy = 2; comp.add( new JLabel( "Maximale Fahrten" ), gbc );

		gbc.gridy = 3;
		gbc.gridwidth = 1;
		JButton buApply = new JButton( "Übernehmen" );
		buApply.setActionCommand( "apply Window+Min+Max" );
		buApply.addActionListener( this );
		comp.add( buApply, gbc );
      
		gbc.gridx = 1;
		// The close button spans columns 1 to 2 and copies the apply button's size.
		gbc.gridwidth = 2;
		JButton buClose = new JButton( "Schließen" );
		buClose.setActionCommand( "close Dialog" );
		buClose.addActionListener( mn );      
		buClose.setPreferredSize( buApply.getPreferredSize() );
		comp.add( buClose, gbc );

		gbc.gridwidth = 1;
		gbc.gridx = 1; gbc.gridy = 0;
		comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.WINDOW ), gbc );
		gbc.gridy = 1; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.MIN_DRIVE_COUNT ), gbc );
		gbc.gridy = 2; comp.add( new InternalDynamicLabel( this, InternalDynamicLabel.MAX_DRIVE_COUNT ), gbc );

		gbc.gridx = 2; gbc.gridy = 0;
		comp.add( tfWindow, gbc );
		gbc.gridy = 1; comp.add( tfMinCount, gbc );
		gbc.gridy = 2; comp.add( tfMaxCount, gbc );
	}
	
	/**
	 * Parses the three fields in order and stores each non-blank value in the GuiCarPool statics
	 * as soon as it parses. A NumberFormatException stops the rest: with window "30", min "abc"
	 * and max "5", timeWindow becomes 30 and its field is cleared, the error dialog appears, and
	 * the min and max fields keep their text.
	 */
	private void updateWindowMinMax()
	{
		try {
			String str = tfWindow.getText().trim();
			if ( ! str.equals( "" ) ) GuiCarPool.timeWindow = Integer.parseInt( str );
			tfWindow.setText( "" );
      
			str = tfMinCount.getText().trim();
			if ( ! str.equals( "" ) ) GuiCarPool.minDriveCount = Integer.parseInt( str );
			tfMinCount.setText( "" );
      
			str = tfMaxCount.getText().trim();
			if ( ! str.equals( "" ) ) GuiCarPool.maxDriveCount = Integer.parseInt( str );
			tfMaxCount.setText( "" );
		}
		catch( NumberFormatException e ) {
			JOptionPane.showMessageDialog( parent, "fehlerhafte Eingabe", "Fehler", JOptionPane.ERROR_MESSAGE );
		}
    
		finally {
			// Runs on success and on error, so the labels show whatever values were actually
			// stored.
			paSettings.repaint();
		}
	}

   /**
    * Passes the event on so the preferences panel can update.
    */
   public void preferenceAdded( PreferenceList list )
   {
      paPreferences.preferenceAdded( list );
   }
   
   public void preferenceRemoved( PreferenceList list )
   {
      paPreferences.preferenceRemoved( list );
   }
	
	/**
	 * Dispatches on the command strings set in the init and paint methods; a command matching none
	 * of them is ignored.
	 */
	public void actionPerformed( ActionEvent evt )
	{
		if ( evt.getActionCommand().equals( "applyTimetable" ) )
			updateTimetable( chkUpdateTeachers.isSelected() );
		else if ( evt.getActionCommand().equals( "defaultTimetable" ) ) {
			// The defaults are applied only when the user answers yes.
			int choice = JOptionPane.showConfirmDialog( parent, "Standardzeiten wiederherstellen?", "Änderung des Zeitplans", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
			if ( choice == JOptionPane.YES_OPTION )
            updateTimetable( chkUpdateTeachers.isSelected(),
							475, 520, 520, 565,
							590, 635, 635, 680,
							695, 740, 740, 785,
							795, 840, 840, 885,
							885, 930, 945, 990 );
		} else if ( evt.getActionCommand().equals( "apply Window+Min+Max" ) )
			updateWindowMinMax();
		else if ( evt.getActionCommand().equals( "addTown" ) ) {
			// The text is not trimmed, so only a truly empty field is skipped; a field holding
			// just spaces is still added.
			String newTown = this.editTowns.getText();
			if ( newTown.length() == 0 ) return;
			
			Iterator it = Teacher.validMeetingPlaces.iterator();
			boolean ok = true;
			
			// ok ends up false only if an existing entry matches while ignoring case, for example
			// "Nord" blocks "nord". The break stops at the first match.
			while ( it.hasNext() ) {
				if ( ((String)it.next()).equalsIgnoreCase(newTown) ) {
					ok = false;
					break;
				} else
					ok = true;
			}
			
			if ( ok ) {
				Teacher.validMeetingPlaces.add( newTown );
				availableTowns = new JList( new Vector(Teacher.validMeetingPlaces) );
				// Rebuilding the panel gives the list a new snapshot that includes the added
				// place.
				initTownPanel();
				// Tells the parent that the meeting place set changed so that dependent views can
				// update.
				parent.fireTownsChanged();
			}
		} else if ( evt.getActionCommand().equals( "removeTown" ) ) {
			// The size check runs before removal, so with two places one can still be removed, but
			// the last place cannot.
			if (Teacher.validMeetingPlaces.size() > 1){
				// With no selection this is null; equalsIgnoreCase(null) returns false, so nothing
				// is removed and no event fires.
				String town = (String)availableTowns.getSelectedValue();
				Iterator it = Teacher.validMeetingPlaces.iterator();
			
				// The loop keeps going after a removal, so every entry equal to the selection
				// ignoring case is removed, and each removal rebuilds the panel and notifies the
				// parent again.
				while ( it.hasNext() ) {
					if ( ((String)it.next()).equalsIgnoreCase(town) ) {
						it.remove();
						availableTowns = new JList( new Vector(Teacher.validMeetingPlaces) );
						initTownPanel();
						parent.fireTownsChanged();
					} 
				}

			} else {
				JOptionPane.showMessageDialog( this, "Es muss mind. ein Treffpunkt vorhanden sein", "Fehler", JOptionPane.ERROR_MESSAGE );
			}
	
 		} else if ( evt.getActionCommand().equals( "addSchool" ) ) {
			// Same rules as addTown, applied to schoolTowns: the text is not trimmed and an empty
			// text is ignored.
			String newSchool = this.editSchools.getText();
			if ( newSchool.length() == 0 ) return;
			
			Iterator it = schoolTowns.iterator();
			boolean ok = true;
			
			while ( it.hasNext() ) {
				if ( ((String)it.next()).equalsIgnoreCase(newSchool) ) {
					ok = false;
					break;
				} else
					ok = true;
			}
			
			// The new school town is added only if no existing entry matches it ignoring case; the
			// panel is then rebuilt and the parent notified.
			if ( ok ) {
				schoolTowns.add( newSchool );
				availableSchools = new JList( new Vector(schoolTowns) );
				initSchoolPanel();
				parent.fireSchoolTownsChanged();
			}
		} else if ( evt.getActionCommand().equals( "removeSchool" ) ) {
			// At least one school town must remain, checked with the size before removal.
			if (schoolTowns.size() > 1){
				// A null selection matches nothing, so no school town is removed.
				String school = (String)availableSchools.getSelectedValue();
				Iterator it = schoolTowns.iterator();
			
				while ( it.hasNext() ) {
					if ( ((String)it.next()).equalsIgnoreCase(school) ) {
						it.remove();
						availableSchools = new JList( new Vector(schoolTowns) );
						initSchoolPanel();
						parent.fireSchoolTownsChanged();
					} 
				}

			} else {
				JOptionPane.showMessageDialog( this, "Es muss mind. ein Schulort vorhanden sein", "Fehler", JOptionPane.ERROR_MESSAGE );
			}
		}
	}
	
	/**
	 * A right-aligned label whose text is computed on every getText call from the static value
	 * chosen by type, so a repaint shows the current setting without any setText. Types 0 to 9
	 * have no case in getText and show an empty text.
	 */
	static class InternalDynamicLabel
		extends JLabel
	{
		public static final int SINGLE_DRIVE = 0;
		public static final int ONE_PASSENGER = 1;
		public static final int FULL_HOUSE = 2;
		public static final int PRIORITY_STRONG = 3;
		public static final int PRIORITY_WEAK = 4;
		public static final int PRIORITY_NEGATIVE_STRONG = 5;
		public static final int PRIORITY_NEGATIVE_WEAK = 6;
		public static final int NO_PREFERRED_DAY = 7;
		public static final int DIFFERENT_PASSENGERS = 8;
		public static final int EACH_CAR = 9;
		public static final int BEGIN_1 = 20;
		public static final int END_1 = 21;
		public static final int BEGIN_2 = 22;
		public static final int END_2 = 23;
		public static final int BEGIN_3 = 24;
		public static final int END_3 = 25;
		public static final int BEGIN_4 = 26;
		public static final int END_4 = 27;
		public static final int BEGIN_5 = 28;
		public static final int END_5 = 29;
		public static final int BEGIN_6 = 30;
		public static final int END_6 = 31;
		public static final int BEGIN_7 = 32;
		public static final int END_7 = 33;
		public static final int BEGIN_8 = 34;
		public static final int END_8 = 35;
		public static final int BEGIN_9 = 36;
		public static final int END_9 = 37;
		public static final int BEGIN_10 = 38;
		public static final int END_10 = 39;
		public static final int WINDOW = 40;
		public static final int MIN_DRIVE_COUNT = 41;
		public static final int MAX_DRIVE_COUNT = 42;

		/**
		 * Picks the source value; the valid codes are the constants above, and any other code
		 * yields an empty text.
		 */
		protected int type;
		final GuiOptions guiOptions;

		public InternalDynamicLabel( GuiOptions options, int type )
		{
			super( "", JLabel.RIGHT );
			guiOptions = options;
			this.type = type;
			// Width is fixed at 40 while the height comes from the label's natural preferred size.
			setPreferredSize( new Dimension( 40, (int)(getPreferredSize().getHeight()) ) );
		}
      
		/**
		 * Each case formats the current value when called: the lesson bounds go through
		 * TimeBoard.minutesToTime and the three counters are shown as plain decimals.
		 */
		public String getText()
		{
			switch ( type ) {
			case InternalDynamicLabel.BEGIN_1:
				// Appending to an empty StringBuffer and calling toString yields the text of
				// minutesToTime unchanged.
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._1B ) ).toString();
			case InternalDynamicLabel.END_1:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._1E ) ).toString();
			case InternalDynamicLabel.BEGIN_2:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._2B ) ).toString();
			case InternalDynamicLabel.END_2:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._2E ) ).toString();
			case InternalDynamicLabel.BEGIN_3:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._3B ) ).toString();
			case InternalDynamicLabel.END_3:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._3E ) ).toString();
			case InternalDynamicLabel.BEGIN_4:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._4B ) ).toString();
			case InternalDynamicLabel.END_4:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._4E ) ).toString();
			case InternalDynamicLabel.BEGIN_5:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._5B ) ).toString();
			case InternalDynamicLabel.END_5:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._5E ) ).toString();
			case InternalDynamicLabel.BEGIN_6:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._6B ) ).toString();
			case InternalDynamicLabel.END_6:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._6E ) ).toString();
			case InternalDynamicLabel.BEGIN_7:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._7B ) ).toString();
			case InternalDynamicLabel.END_7:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._7E ) ).toString();
			case InternalDynamicLabel.BEGIN_8:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._8B ) ).toString();
			case InternalDynamicLabel.END_8:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._8E ) ).toString();
			case InternalDynamicLabel.BEGIN_9:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._9B ) ).toString();
			case InternalDynamicLabel.END_9:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._9E ) ).toString();
			case InternalDynamicLabel.BEGIN_10:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._10B ) ).toString();
			case InternalDynamicLabel.END_10:
				return ( new StringBuffer( "" ) ).append( TimeBoard.minutesToTime( TimeBoard._10E ) ).toString();

			case InternalDynamicLabel.WINDOW:
				// An int appended to the buffer becomes its decimal text, for example a timeWindow
				// of 30 shows "30".
				return ( new StringBuffer( "" ) ).append( GuiCarPool.timeWindow ).toString();
			case InternalDynamicLabel.MIN_DRIVE_COUNT:
				return ( new StringBuffer( "" ) ).append( GuiCarPool.minDriveCount ).toString();
			case InternalDynamicLabel.MAX_DRIVE_COUNT:
				return ( new StringBuffer( "" ) ).append( GuiCarPool.maxDriveCount ).toString();
			// Reached by the malus codes and by any unknown type, so those labels stay blank.
			default:
				return "";
			}
		}
	}
	
}
