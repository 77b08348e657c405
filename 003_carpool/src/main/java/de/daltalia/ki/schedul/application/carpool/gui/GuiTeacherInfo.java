/*
 * Shows every teacher in a table and lets the user add, edit or delete teachers through a dialog
 * opened from the buttons below the table. The dialog form is built by paintEditor and then filled
 * by selectionChanged: it is left blank in the ADD state, or loaded from the selected row's
 * teacher in the EDIT state. "apply" checks the input, writes it through addTeacher or
 * updateTeacher, and reports the change to the owning GuiCarPool. The listener callbacks
 * (rowAdded, rowRemoved, townsChanged and the others) keep the table and the meeting-place
 * sub-table in step with changes made elsewhere. stateID, editingTeacher, dialog and
 * meetingPlaceTable are shared between these steps, so the order of the calls matters.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.OrderChangedListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceList;
import de.daltalia.ki.schedul.application.carpool.basics.RowCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Listens to its own buttons, to the meeting-place table model and to data-change events from the
 * program; the empty mouse handlers only exist to satisfy MouseListener.
 */
class GuiTeacherInfo extends JPanel
                              implements ActionListener, MouseListener, RowCountListener,
                                         PreferenceCountListener, TownsChangedListener,
                                         OrderChangedListener, SchoolTownsChangedListener,
                                         TableModelListener
{

	// IDs für den Status (ADD oder EDIT)
	private final int ADD = 0;
	/**
	 * ADD (0) and EDIT (1) are the only values stateID takes; "apply" and "reset" branch on them.
	 */
	private final int EDIT = 1;
	
	/**
	 * Holds the same GuiCarPool as gcp; parent is used to fire data events, gcp as the dialog
	 * owner and for the menu rebuild.
	 */
	protected GuiCarPool parent;

	// Daten
	protected Collection teachers;
	protected Collection preferences;
	/**
	 * Null while in the ADD state; selectionChanged and removeTeacher set it from the mnemonic in
	 * column 0 of a table row.
	 */
	protected Teacher editingTeacher; // Lehrer, der gerade bearbeitet wird bzw. zuletzt bearbeitet wurde

	// Hilfsvariablen
	protected int lastSelectedIndex; // Zeile, die zuletzt ausgewählt worden ist
	protected int stateID; // ADD oder EDIT - je nachdem, ob ein Lehrer hinzugefügt wird
	// oder nicht ausgewählte Zeilen existieren bzw. ein Lehrer aktiv bearbeitet wird

	// Komponenten
	protected CarPoolTable table;

	protected JTextField tfMnemonic;
	protected JTextField tfFamilyName;
	protected JTextField tfFirstName;
	protected JTextField tfResidence;
	protected JTextField tfPhone;

	protected JComboBox cbCarSize;
	/**
	 * The i-th box pairs with the i-th PreferenceList in the iteration order of preferences; the
	 * same index is used in paintEditor, setEditTeacher, setAddTeacher and updatePreferences.
	 */
	protected JComboBox[] cbPriority;
	protected JComboBox cbSchool;
	/**
	 * The index selected in selSortPos (0 normal, 1 at start, 2 at end) is what gets stored as the
	 * teacher's sort position.
	 */
	protected JComboBox selTown1, selTown2, selSortPos;

	protected JCheckBox chkCannotDrive;

	protected JButton buAdd;
	protected JButton buRemove;
	
	protected JPanel paEditor, scrollTown;
	protected JTabbedPane tabbed;
	
	protected GuiCarPool gcp;
	protected JDialog dialog;
	
	private JTable meetingPlaceTable;
	/**
	 * Re-entry guard for tableChanged: setValueAt on the meeting-place model fires another table
	 * event, and this flag makes the nested events do nothing.
	 */
	private boolean testCellUpdate = true;

	
	

	/**
	 * Konstruktor - layoutet die grafischen Komponenten
	 */
	public GuiTeacherInfo (Collection teachers, Collection preferences, GuiCarPool guiCarPool)
	{
		// BorderLayout puts the teacher table in the centre and the button bar in the south.
		super(new BorderLayout());
		
		this.gcp = guiCarPool;
		parent = guiCarPool;
		// A fresh panel starts in ADD state with no selected row (-1).
		stateID = ADD;

		this.teachers = teachers;
		this.preferences = preferences;
		lastSelectedIndex = -1;

		// Called last, because initTable reads teachers and preferences, which must already be
		// assigned.
		initGUI();
	}
	
	
	
	
	// Initialisierungen der grafischen Komponenten

	private void initGUI ()
	{
		// This pane is only a placeholder; paintEditor replaces tabbed each time a dialog is
		// built.
		tabbed = new JTabbedPane();

		// Initialisierung der verschiedenen Objekte
		initTable();
		// Text fields, buttons and combo boxes are created once here and reused by every dialog
		// that paintEditor builds.
		initTextFields();
		initButtons();
		initComboBoxes();

		// A ticked box means the teacher cannot drive; the Teacher stores the opposite (canDrive),
		// so every read and write negates it.
		chkCannotDrive = new JCheckBox();

		// Tabelle in der Mitte platzieren
		this.add(table, BorderLayout.CENTER);

		// untere Button-Leiste platzieren
		this.add(initSouthPanel(), BorderLayout.SOUTH);
	}
	
	
	
	/**
	 * Initialisierung einer Button-Leiste, die unter der Tabelle erscheint
	 * Erzeugt auch alle Buttons und setzt die ActionCommands auf ActionListener
	 */
	private JPanel initSouthPanel()
	{
		JPanel panel = new JPanel();
		
		JButton newTeacher = new JButton ("Lehrer hinzufügen");
		newTeacher.setActionCommand("new Teacher");
		newTeacher.addActionListener(this);
		
		// The preferred size of the first button is copied to the other two, so all three buttons
		// come out the same size.
		int width = (int) newTeacher.getPreferredSize().getWidth();
		int height = (int) newTeacher.getPreferredSize().getHeight();
		
		JButton editTeacher = new JButton ("Lehrer bearbeiten");
		editTeacher.setActionCommand("edit Teacher");
		editTeacher.addActionListener(this);
		editTeacher.setPreferredSize(new Dimension(width, height));
		
		JButton deleteTeacher = new JButton ("Lehrer löschen");
		deleteTeacher.setActionCommand("delete Teacher");
		deleteTeacher.addActionListener(this);
		deleteTeacher.setPreferredSize(new Dimension(width, height));
		
		panel.add(newTeacher);
		panel.add(editTeacher);
		panel.add(deleteTeacher);
		
		return (panel);		
	}
	
	
	
	

	/** Erzeugt die Teacher-Tabelle mit ihrem Modell und positioniert sie */
	private void initTable ()
	{
		// One row per teacher, with 11 columns: column 0 holds the Teacher itself and the other
		// columns hold wrappers that read their text from it; each wrapper's numeric code sits at
		// the array position of its header in headerText.
		Object[][] entries = new Object[teachers.size()][11];

		Iterator it = teachers.iterator();
		int i = 0;
		while (it.hasNext())
		{
			Teacher t = (Teacher) it.next();
			entries[i][0] = t;
			entries[i][1] = new TableEntryText(t, 1);
			entries[i][2] = new TableEntryText(t, 2);
			entries[i][3] = new TableEntryText(t, 3);
			entries[i][4] = new TableEntryText(t, 4);
			entries[i][5] = new TableEntryText(t, 5);
			entries[i][6] = new TableEntryPreferences(t, preferences);
			entries[i][7] = new TableEntryBoolean(t, 0);
			entries[i][8] = new TableEntryText(t, 6);
			entries[i][9] = new TableEntryText(t, 7);
			entries[i][10] = new TableEntryText(t, 8);
			i++;
		}

		// sollen in der Tabelle die Standardreihen erscheinen?
		if (teachers.size() == 0) entries = null;

		// The header order must match the entry columns above and in rowAdded; for example column
		// 5, "Kap.", is TableEntryText code 5.
		String[] headerText = {
			"Kürzel", "Name", "Vorname", "Wohnort", "Telefonnr.", "Kap.",
			"Präferenzen", "nur Mitfahrer",
			"eign. Treffpunkt", "zusätzl. Treffpunkte",
			"Schule"};

		// Spaltenbreiten
		int[] widths = {45, 80, 60, 80, 80, 35, 80, 45, 80, 80, 80};
		
		// Ausrichtungen
		int[] aligns = new int[11];
		// Only the first five columns are set to LEFT; the rest keep 0, which is
		// SwingConstants.CENTER.
		aligns[0] = aligns[1] = aligns[2] = aligns[3] = aligns[4] = SwingConstants.LEFT;

		// Tabelle mit ihrem Modell erzeugen
		table = new CarPoolTable(entries, headerText, widths, aligns);
		// The mouse listener registered below has empty handlers, so clicks on the table trigger
		// nothing here.
		table.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		table.addMouseListener(this);
	}
	

	/**
	 * Erzeugt die Textfelder
	 */
	private void initTextFields ()
	{
		tfMnemonic = new JTextField();
		// All text fields share this height (the default height plus 2) and differ only in width:
		// 40 for the mnemonic, 110 for the rest.
		int height = (int) tfMnemonic.getPreferredSize().getHeight() + 2;
		tfMnemonic.setPreferredSize(new Dimension(40, height));

		tfFamilyName = new JTextField();
		tfFamilyName.setPreferredSize(new Dimension(110, height));

		tfFirstName = new JTextField();
		tfFirstName.setPreferredSize(new Dimension(110, height));

		tfResidence = new JTextField();
		tfResidence.setPreferredSize(new Dimension(110, height));

		tfPhone = new JTextField();
		tfPhone.setPreferredSize(new Dimension(110, height));
	}
	

	/**
	 * Erzeugt die Knöpfe und setzt sie auf die selbe Größe
	 */
	private void initButtons ()
	{
		buAdd = new JButton("neuer Lehrer");
		int height = (int) buAdd.getPreferredSize().getHeight();
		buAdd.setPreferredSize(new Dimension(130, height));
		buAdd.setActionCommand("new");
		buAdd.addActionListener(this);
		// buAdd and buRemove start disabled; selectionChanged enables both in the EDIT state and
		// disables both in the ADD state.
		buAdd.setEnabled(false);

		buRemove = new JButton("Lehrer löschen");
		buRemove.setPreferredSize(new Dimension(130, height));
		buRemove.setActionCommand("delete");
		buRemove.addActionListener(this);
		buRemove.setEnabled(false); // zu Beginn ist keine Zeile selektiert
	}
	

	/**
	 * Erzeugt die Comboboxen
	 */
	private void initComboBoxes ()
	{
		String[] vals = {"2", "3", "4", "5", "6", "7", "8"};
		cbCarSize = new JComboBox(vals);
		int height = (int) cbCarSize.getPreferredSize().getHeight();
		cbCarSize.setPreferredSize(new Dimension(40, height));
		// "4" is the default car size; setAddTeacher selects it again and relies on it being in
		// vals.
		cbCarSize.setSelectedItem("4");

		Object[] priorities = {"-", "1", "2", "3", "4", "5"};
		// Comboboxen für die Präferenzprioritäten
		cbPriority = new JComboBox[10];
		for (int i = 0; i < 10; i++)
		{
			cbPriority[i] = new JComboBox(priorities);
			cbPriority[i].setPreferredSize(new Dimension(50, height));
			// Because the boxes are editable, the user may type any group id; updatePreferences
			// trims it and treats only "-" as "no group".
			cbPriority[i].setEditable(true);
		}

		// The list of school towns is read once here; schoolTownsChanged builds a new box from the
		// current list.
		cbSchool = new JComboBox(GuiOptions.schoolTowns);
		cbSchool.setPreferredSize(new Dimension(110,
			(int) cbSchool.getPreferredSize().getHeight()));

		selSortPos = new JComboBox(new Object[] {"normal", "am Anfang", "am Ende"});
		// selSortPos copies its preferred size from cbSchool, so the two boxes line up in the
		// form.
		selSortPos.setPreferredSize(cbSchool.getPreferredSize());
	}
	

	/** Baut den Editor für das Lehrer-Dialogfenster auf */
	private void paintEditor (JComponent comp)
	{
		comp.setBorder(new EtchedBorder());

		// Constraints für den Editor generell
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gbc.gridy = 0;
		gbc.insets = new Insets(3, 0, 9, 0);
		gbc.gridwidth = 2;

		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridx = 0;
		// Labels take rows 2 to 9 of column 0, and the matching inputs take the same rows in
		// column 1 further down; rows 0 and 1 are left empty.
		gbc.gridy = 2;
		gbc.insets = new Insets(3, 10, 3, 0);
		comp.add(new JLabel("Kürzel:"), gbc);
		gbc.gridy = 3;
		comp.add(new JLabel("Name:"), gbc);
		gbc.gridy = 4;
		comp.add(new JLabel("Vorname:"), gbc);
		gbc.gridy = 5;
		comp.add(new JLabel("Wohnort:"), gbc);
		gbc.gridy = 6;
		comp.add(new JLabel("Telefonnr.:"), gbc);
		gbc.gridy = 7;
		comp.add(new JLabel("Schule:"), gbc);
		gbc.gridy = 8;
		gbc.insets = new Insets(3, 10, 3, 0);
		comp.add(new JLabel("Einsortierung:"), gbc);
		gbc.gridy = 9;
		gbc.insets = new Insets(3, 10, 3, 0);
		comp.add(new JLabel("Autokapazität:"), gbc);
		
		// Tabs für Treffpunkte und Präferenzen
		tabbed = new JTabbedPane();
		
		// Preference labels and priority boxes go into this separate grid, which is wrapped in a
		// scroll pane so that many lists do not stretch the dialog.
		JPanel scrollPrio = new JPanel();
		scrollPrio.setLayout(new GridBagLayout());
	
		// Labels für die Präferenz-Punkte
		gbc.insets = new Insets(3, 10, 3, 0);
		// With three preference lists, labels land in rows 10, 11 and 12 of scrollPrio, and the
		// boxes added later share those rows in column 1.
		if (preferences.isEmpty() == false)
		{
			Iterator it = preferences.iterator();
			int i = 0;

			while (it.hasNext())
			{
				gbc.gridy = 10 + i;
				PreferenceList pref = (PreferenceList) it.next();
				scrollPrio.add(new InternalDynamicLabel(this, pref), gbc);
				i++;
			}
		}
		else
		{
			// With no preference lists, two centred labels fill the tab instead, and the box loop
			// further down adds nothing.
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.CENTER;
			scrollPrio.add(new JLabel("es wurden noch keine"), gbc);
			gbc.gridy = 1;
			scrollPrio.add(new JLabel("Präferenzgruppen festgelegt"), gbc);
		}

		gbc.insets = new Insets(3, 10, 3, 0);
		
		scrollTown = new JPanel();
		scrollTown.setLayout(new GridBagLayout());
		
		gbc.gridy = 10;
		gbc.gridwidth = 2;
		// scrollTown stays empty until initMeetingPlaceTable puts the meeting-place table into it,
		// which is why paintEditor must run before selectionChanged.
		tabbed.add(scrollTown, "Treffpunkte");

		// ScrollPane für die Präferenzen erzeugen
		JScrollPane scp = new JScrollPane(scrollPrio);
		scp.setPreferredSize(new Dimension(250, 120));
		gbc.gridy = 10;
		gbc.gridwidth = 2;
		tabbed.add(scp, "Präferenzen");
		
		gbc.insets = new Insets(0, 10, 3, 0);
		// The tab pane spans both columns at row 10.
		comp.add(tabbed, gbc);
		
		gbc.gridwidth = 1;
		// The "nur Mitfahrer" row sits just below the preference rows: with three lists it is row
		// 13, and the buttons then go in row 14.
		gbc.gridy = 10 + preferences.size();
		gbc.insets = new Insets(9, 10, 3, 10);
		comp.add(new JLabel("nur Mitfahrer:"), gbc);

		// Constraints auf rechte Seite stellen
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 3, 3, 0);
		comp.add(tfMnemonic, gbc);
		gbc.gridy = 3;
		gbc.insets = new Insets(3, 3, 3, 0);
		comp.add(tfFamilyName, gbc);
		gbc.gridy = 4;
		comp.add(tfFirstName, gbc);
		gbc.gridy = 5;
		comp.add(tfResidence, gbc);
		gbc.gridy = 6;
		comp.add(tfPhone, gbc);
		gbc.gridy = 7;
		comp.add(cbSchool, gbc);
		gbc.gridy = 8;
		gbc.insets = new Insets(3, 3, 3, 0);
		// The sort position is reset to "normal" on every build; setEditTeacher then overwrites it
		// from the teacher in the EDIT state.
		selSortPos.setSelectedIndex(0);
		comp.add(selSortPos, gbc);

		gbc.gridy = 9;
		gbc.insets = new Insets(3, 3, 3, 0);
		comp.add(cbCarSize, gbc);

		// Comboboxen für die Präferenz-Punkte
		gbc.insets = new Insets(3, 3, 3, 0);
		// Only the first preferences.size() boxes are placed, in the same rows as their labels.
		for (int i = 0; i < preferences.size(); i++)
		{
			gbc.gridy = 10 + i;
			scrollPrio.add(cbPriority[i], gbc);
		}

		gbc.gridy = 10 + preferences.size();
		gbc.insets = new Insets(6, 18, 3, 0);
		comp.add(chkCannotDrive, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 11 + preferences.size();
		gbc.insets = new Insets(9, 3, 3, 3);
		
		JButton buCancel = new JButton("Abbrechen", new ImageIcon("resources/icons/cancel.gif"));
		// Cancel only hides the dialog and detaches it, so nothing from the form is written back
		// to any teacher.
		buCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				dialog.setVisible(false);
				dialog.getParent().remove(dialog);
			}
		});
		int height = (int) buCancel.getPreferredSize().getHeight();
		buCancel.setPreferredSize(new Dimension(130, height));

		// Apply sends "apply" to actionPerformed, which validates the input and hides the dialog
		// only on success.
		JButton buApply = new JButton("Übernehmen", new ImageIcon("resources/icons/ok.gif"));
		buApply.setPreferredSize(new Dimension(130, height));
		buApply.setActionCommand("apply");
		buApply.addActionListener(this);
		comp.add(buApply, gbc);
		gbc.gridx = 1;
		comp.add(buCancel, gbc);
	}


	/**
	 * Puts buAdd and buRemove into panels of their own on the given component, so each keeps its
	 * preferred size.
	 */
	private void paintButtons (JComponent comp)
	{
		JPanel paAdd = new JPanel();
		paAdd.add(buAdd);

		JPanel paRemove = new JPanel();
		paRemove.add(buRemove);

		comp.setBorder(new EtchedBorder());
		comp.add(paAdd);
		comp.add(paRemove);
	}
	
	

	/**
	 * Rebuilds the meeting-place sub-table from Teacher.validMeetingPlaces: one row per place,
	 * with checkboxes for "own" and "additional"; a null teacher yields all checkboxes false.
	 */
	private void initMeetingPlaceTable (Teacher teacher) {
		
		// The array is final so the anonymous model can capture it; the model has no way to add
		// rows, so a change to the list of places needs a rebuild (see townsChanged).
		final Object[][] daten = new Object[Teacher.validMeetingPlaces.size()][3];
		
		Iterator it = Teacher.validMeetingPlaces.iterator();
		int count = 0;
		
		// The ADD case: every place starts unticked in both columns.
		if (teacher == null) {
			while (it.hasNext()) {
				daten[count][0] = ((String) it.next()); //Treffpunkt
				daten[count][1] = new Boolean(false); //eigener Treffpunkt
				daten[count][2] = new Boolean(false); //zusätzlicher Treffpunkt
				count++;
			}
		}
		
		else { //Teacher t ist mitgegeben
			String meetingPlace = null;

			while (it.hasNext()) {
				meetingPlace = (String) it.next();
				daten[count][0] = meetingPlace; //Treffpunkt
				// Places are matched ignoring case; the teacher's own place gets only column 1
				// ticked, and any other place gets column 2 ticked if it appears in
				// getValidMeetingPlace().
				if (!teacher.getOwnMeetingPlace().equalsIgnoreCase(meetingPlace)) { 
					daten[count][1] = new Boolean(false); //eigener Treffpunkt
					daten[count][2] = new Boolean(false); //zusätzlicher Treffpunkt
					//preset für zusätzliche Treffpunkte
					for (Iterator it2 = teacher.getValidMeetingPlace().iterator(); it2.hasNext();) {
						// The first match is enough to tick a place as additional, so duplicates
						// in the teacher's list have no extra effect.
						if (meetingPlace.equalsIgnoreCase((String) it2.next())) {
							daten[count][2] = new Boolean(true); 
							break;
						}
					}
				}
				else {
				daten[count][1] = new Boolean(true); //eigener Treffpunkt
				daten[count][2] = new Boolean(false); //zusätzlicher Treffpunkt					
				}
				count++;
			}
		}
		
		// A minimal model over daten; each edit goes through setValueAt and fires an event that
		// tableChanged handles.
		TableModel model = new AbstractTableModel()
		{

			String[] spaltenNamen = {"Treffpunkt", "eigener Treffpkt.",
				"zusätzl. Treffpkt."};

			public String getColumnName (int column)
			{
				return spaltenNamen[column].toString();
			}

			public int getRowCount ()
			{
				return daten.length;
			}

			public int getColumnCount ()
			{
				return spaltenNamen.length;
			}

			public Object getValueAt (int row, int column)
			{
				return daten[row][column];
			}

			public boolean isCellEditable (int row, int column)
			{
				// Only the two checkbox columns can be edited; the name of the place in column 0
				// is read-only.
				if (column >= 1) return true;
				return false;
			}

			public void setValueAt (Object value, int row, int column)
			{
				daten[row][column] = value;
				// This event makes tableChanged run and keep "own" and "additional" exclusive.
				fireTableCellUpdated(row, column);
			}

			public Class getColumnClass (int columnIndex)
			{
				// The class is taken from row 0, which is Boolean for columns 1 and 2, so JTable
				// draws those cells as checkboxes.
				return daten[0][columnIndex].getClass();
			}
		};

		meetingPlaceTable = new JTable(model);
		// The panel itself listens, so tableChanged receives every cell update of this model.
		meetingPlaceTable.getModel().addTableModelListener(this);
		meetingPlaceTable.getTableHeader().setReorderingAllowed(false);
		meetingPlaceTable.setRowSelectionAllowed(false);
		meetingPlaceTable.setColumnSelectionAllowed(false);

		JScrollPane scp = new JScrollPane(meetingPlaceTable);

		// When no editor has been built yet the new table is created but not shown; it is still
		// used as meetingPlaceTable by addTeacher and updateTeacher.
		if (tabbed != null) 
		{
			scp.setPreferredSize(new Dimension((int) tabbed.getPreferredSize().getWidth(), (int) tabbed
					.getPreferredSize().getHeight() -35));
			
			if (scrollTown != null) 
			{
				// removeAll first drops any table from an earlier load, so the tab never shows two
				// tables.
				scrollTown.removeAll();
				scrollTown.add(scp);
			}
			
			tabbed.repaint();
		}
	}
	
	
	

	/**
	 * aktualisiert die Angaben (Treffpunkte) in der Tabelle, wenn sich ein Treffpunkt
	 * geändert hat.
	 */
	public void townsChanged ()
	{
		// The table is rebuilt for whichever teacher is being edited, or blank when editingTeacher
		// is null in the ADD state.
		this.initMeetingPlaceTable(editingTeacher);
	}
	
	
	
	/**
	 * Der Schulort-Combobox wird die neue Schulortliste zugewiesen.
	 */
	public void schoolTownsChanged()
	{
		// Replaces the field; the new box is added to the form only the next time paintEditor
		// runs.
		cbSchool = new JComboBox(GuiOptions.schoolTowns);
		cbSchool.setPreferredSize(new Dimension(110,
			(int) cbSchool.getPreferredSize().getHeight()));
	}

	

	/**
	 * Copies the teacher into the form; the car size is turned into a string, so the box selects
	 * it only if it is one of the values "2" to "8"; for other values the non-editable box keeps
	 * its previous selection.
	 */
	private void setEditTeacher (Teacher t)
	{
		// Editing-Textfelder auf Teacher-Werte setzen
		tfMnemonic.setText(t.getMnemonic());
		tfFamilyName.setText(t.getFamilyName());
		tfFirstName.setText(t.getFirstName());
		tfResidence.setText(t.getResidence());
		tfPhone.setText(t.getPhone());

		// mögliche Treffpunkte in Tabelle anzeigen
		this.initMeetingPlaceTable(t);
		
		// Autokapazität setzen
		cbCarSize.setSelectedItem(new StringBuffer("").append(t.getCarSize()).toString());

		// If the school name is not in the list, the non-editable box keeps its current selection.
		cbSchool.setSelectedItem(t.getSchoolName());

		Iterator it = preferences.iterator();

		int i = 0;
		// Prioritäten-Comboboxen handhaben
		while (it.hasNext())
		{
			PreferenceList list = (PreferenceList) it.next();
			String s = "-";
			// For each preference list, the first of the teacher's groups that belongs to it
			// supplies that box's id; if none belongs, the box shows "-".
			for (Iterator it2 = t.getPreferences().iterator(); it2.hasNext();)
			{
				PreferenceGroup group = (PreferenceGroup) it2.next();
				if (list.getGroups().contains(group))
				{
					s = group.getId();
					break;
				}
			}
			// i follows the position in the preferences iteration, matching the box layout used in
			// paintEditor.
			cbPriority[i].setSelectedItem(s);
			i++;
		}

		// Fahrerlaubnis korrigieren
		chkCannotDrive.setSelected(!t.getCanDrive());
		
		// Sortierposition initialisieren
		selSortPos.setSelectedIndex(t.getSortPosition());
	}

	/**
	 * Clears the form for a new teacher; if there are no school towns the school box is left with
	 * nothing selected, which getErrorMessages then reports.
	 */
	private void setAddTeacher ()
	{
		tfMnemonic.setText("");
		tfFamilyName.setText("");
		tfFirstName.setText("");
		tfResidence.setText("");
		tfPhone.setText("");

		// Schulort initialisieren
		if (GuiOptions.schoolTowns.size() == 0)
			cbSchool.setSelectedIndex(-1);
		else cbSchool.setSelectedIndex(0);

		// mögliche Treffpunkte in Tabelle anzeigen
		this.initMeetingPlaceTable(null);
		
		// Autokapazität auf 4 (setzt voraus, dass 4 gewählt werden kann!) setzen
		cbCarSize.setSelectedItem("4");

		// Reset der Comboboxen bei Lehrer hinzufügen
		for (int i = 0; i < preferences.size(); i++)
			cbPriority[i].setSelectedItem("-");

		// Fahrerlaubnis zurückstellen
		chkCannotDrive.setSelected(false);
	}
	
	/**
	 * Builds a new Teacher from the form and hands it to parent.fireTeacherAdded; the table row is
	 * added later, when the rowAdded callback runs.
	 */
	private void addTeacher ()
	{
		// Dieser Lehrer ist NICHT in der Tabelle vorhanden!
		// Daten holen und Lehrer hinzufügen (sofern notwendige angegeben wurden)
		String mnemonic = tfMnemonic.getText().trim();
		
		// Checked again here even though the "apply" branch checks first; any error is shown
		// instead of creating a teacher.
		String errors = getErrorMessages(mnemonic);

		if (errors.equals("") == true) // notwendige Angaben (Kürzel) vorhanden?
		{
			Teacher t;
			String familyName = tfFamilyName.getText().trim();
			String firstName = tfFirstName.getText().trim();
			String residence = tfResidence.getText().trim();
			String phone = tfPhone.getText().trim();
			// getErrorMessages has already made sure a school is selected, so the cast-and-trim
			// has a value to work on.
			String school = ((String)cbSchool.getSelectedItem()).trim();
			// The car-size box is not editable, so its item is always one of the numeric strings
			// and parses cleanly.
			int carSize = Integer
				.parseInt((String) cbCarSize.getSelectedItem());
			boolean cannotDrive = chkCannotDrive.isSelected();

			// Lehrer erzeugen und Daten übernehmen
			t = new Teacher(mnemonic, familyName, firstName, residence, phone, school, carSize,
				!cannotDrive);	
			
			// Treffpunkte
			t.setOwnMeetingPlace((String) meetingPlaceTable.getValueAt(0, 0));
			// The line above first makes row 0 the own place as a default; a ticked column 1 in
			// any row replaces it. Column 1 takes precedence, so a row ticked in both columns
			// counts only as own.
			for (int i=0; i < meetingPlaceTable.getRowCount(); i++) {				
				// The cells hold Boolean objects, which are unboxed for the test.
				if ((Boolean) meetingPlaceTable.getValueAt(i, 1)) {
					//eigener Abfahrtspunkt
					t.setOwnMeetingPlace((String) meetingPlaceTable.getValueAt(i, 0));
				}
				else if ((Boolean) meetingPlaceTable.getValueAt(i, 2)) {
					//zusätzlicher Treffpunkt
					t.getValidMeetingPlace().add((String) meetingPlaceTable.getValueAt(i, 0));
				}
			}
			
			// Sortierposition setzen
			t.setSortPosition(selSortPos.getSelectedIndex());
			
			// Prioritäten-Angaben im Teacher-Objekt festmachen
			updatePreferences(t);

			// Lehrer hinzufügen (in TeacherList und in JTable)
			parent.fireTeacherAdded(t);
		}

		else // Fehlermeldungen ausgeben
		 		JOptionPane.showMessageDialog(this, errors, "Fehlermeldungen",
		 			JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Looks up the teacher in lastSelectedIndex by the mnemonic in column 0 and, once the user
	 * confirms, removes it and takes it out of all its preference groups.
	 */
	private void removeTeacher()
	{
		// actionPerformed sets lastSelectedIndex from the table selection just before this call.
		String mnemonic = ((Teacher)this.table.getValueAt(this.lastSelectedIndex, 0)).toString(); // Kürzel holen
		this.editingTeacher = this.getTeacher(mnemonic.trim());
		
		if (this.editingTeacher != null)
		{
			int choice = JOptionPane.showConfirmDialog(this,
					"Lehrer '" + editingTeacher.getMnemonic() + "' wirklich löschen?", "Löschbestätigung",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	
			// YES_NO_OPTION returns YES_OPTION for "yes", which has the same value as OK_OPTION.
			if (choice == JOptionPane.OK_OPTION)
			{
				parent.fireTeacherRemoved(editingTeacher); // Lehrer aus der TeacherList
				
				// Preferenz-Einträge des Lehrer entfernen
				// bzw. Präferenzen entfernen
				Vector teachersPrefs = editingTeacher.getPreferences();
				// size is read once, and the loop always takes firstElement(), so each pass
				// depends on group.remove dropping that group from the teacher's vector, as the
				// line comment asserts.
				int size = teachersPrefs.size();
				for (int i=0; i<size; i++) {
					PreferenceGroup group = (PreferenceGroup)teachersPrefs.firstElement();
					group.remove(editingTeacher);// das ist keine Fehlkonzeption, sondern richtig gepackt!
				}
			}
		}
		else
		{
	 		JOptionPane.showMessageDialog(this, "Es wurde kein Lehrer ausgewählt", "Fehlermeldungen", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	
	
	/**
	 * Writes the form back into editingTeacher in place; the caller fires the change event
	 * afterwards.
	 */
	private void updateTeacher()
	{
		editingTeacher.setMnemonic(tfMnemonic.getText().trim());
		editingTeacher.setFamilyName(tfFamilyName.getText().trim());
		editingTeacher.setFirstName(tfFirstName.getText().trim());
		editingTeacher.setResidence(tfResidence.getText().trim());
		editingTeacher.setPhone(tfPhone.getText().trim());
		editingTeacher.setSchoolName(((String) cbSchool.getSelectedItem()).trim());
		editingTeacher.setCarSize(Integer.parseInt((String) cbCarSize
			.getSelectedItem()));
		editingTeacher.setCanDrive(!chkCannotDrive.isSelected());
		editingTeacher.setSortPosition(selSortPos.getSelectedIndex());
		
		// Treffpunkte
		editingTeacher.getValidMeetingPlace().clear();
		// The list of additional places is cleared just before this loop, so it is rebuilt only
		// from the ticked column-2 rows; if no row has column 1 ticked, the old own place stays.
		for (int i=0; i < meetingPlaceTable.getRowCount(); i++) {				
			if ((Boolean) meetingPlaceTable.getValueAt(i, 1)) {
				//eigener Abfahrtspunkt
				editingTeacher.setOwnMeetingPlace((String) meetingPlaceTable.getValueAt(i, 0));
			}
			else if ((Boolean) meetingPlaceTable.getValueAt(i, 2)) {
				//zusätzlicher Treffpunkt
				editingTeacher.getValidMeetingPlace().add((String) meetingPlaceTable.getValueAt(i, 0));
			}
		}

		updatePreferences(editingTeacher);
		
		// The table holds the teacher objects themselves, so a repaint is enough to show the new
		// values.
		this.table.repaint(this.table.getBounds());
	} 
	
	/**
	 * Takes the teacher out of all its groups, then adds it to the group named in each priority
	 * box; "-" leaves the teacher out of that list.
	 */
	private void updatePreferences (Teacher t)
	{
		// Präferenzen entfernen
		Vector teachersPrefs = t.getPreferences();
		// The same firstElement pattern as in removeTeacher: it relies on remove shrinking the
		// teacher's preference vector.
		int size = teachersPrefs.size();
		for (int i=0; i<size; i++) {
			PreferenceGroup group = (PreferenceGroup)teachersPrefs.firstElement();
			group.remove(t);// das ist keine Fehlkonzeption, sondern richtig gepackt!
		}

		Iterator it = preferences.iterator();
		int i = 0;
		// Prioritäten-Comboboxen handhaben
		while (it.hasNext())
		{
			PreferenceList list = (PreferenceList) it.next();
			// Box i belongs to the i-th list of preferences, as laid out in paintEditor.
			String id = ((String) cbPriority[i].getSelectedItem()).trim();

			if (!id.equals("-"))
			{
				// The id is looked up in this list only, so the same id in another list refers to
				// a different group.
				PreferenceGroup group = list.getPreferenceGroup(id);
				group.add(t);
			}
			i++;
		}
	}
	
	/**
	 * Returns an empty string when the input is valid, otherwise the first problem found: an empty
	 * mnemonic, then a duplicate mnemonic, then a missing school.
	 */
	private String getErrorMessages (String mnemonic ) 
	{
		if (mnemonic.equals("")) return "kein Kürzel eingegeben";
		
		for (Iterator it = teachers.iterator(); it.hasNext();)
		{
			Object t = it.next();
			// Teachers are compared through toString and ignoring case: with "MUE" already
			// present, the input "mue" counts as a duplicate.
			if (t.toString().equalsIgnoreCase(mnemonic))
				return "Lehrer '" + mnemonic + "' bereits vorhanden!";
		}		
		if (cbSchool.getSelectedItem() == null)
			return "Es wurde kein Schulort ausgewählt";
		else return "";
	}
	
	/**
	 * Like getErrorMessages, but it skips the teacher being edited, so keeping its own mnemonic is
	 * allowed; the school is not checked here.
	 */
	private String getEditErrorMessages (String mnemonic)
	{
		if (mnemonic.equals("")) return "kein Kürzel eingegeben";
		for (Iterator it = teachers.iterator(); it.hasNext();)
		{
			Object t = it.next();
			// The comparison is by identity, so only the object stored in editingTeacher is
			// excluded.
			if (t != editingTeacher && t.toString().equalsIgnoreCase(mnemonic))
				return "Lehrer '" + mnemonic + "' bereits vorhanden!";
		}
		return "";
	}
	
	
	/**
	 * Returns the first teacher whose toString equals the mnemonic exactly (case counts), or null
	 * if none does.
	 */
	private Teacher getTeacher(String mnemonic) // Objekt zum Kürzel suchen
	{
		for (Iterator it = teachers.iterator(); it.hasNext();)
		{
			Teacher t = (Teacher) it.next();
			if (mnemonic.equals(t.toString())) return t;
		}
		return null;
	}
	
	
	
	/**
	 * Switches between the ADD state (-1) and the EDIT state, enables or disables buAdd and
	 * buRemove, and loads the form to match.
	 */
	private void selectionChanged(int newSelectedIndex)
	{
		this.lastSelectedIndex = newSelectedIndex;
		
		if (newSelectedIndex == -1) // keine Zeile selektiert ----> "Add" setzen
		{
			stateID = ADD;
			buAdd.setEnabled(false);
			buRemove.setEnabled(false);
			editingTeacher = null;
			// This also rebuilds the meeting-place table with nothing ticked.
			setAddTeacher();
		}
		// eine Zeile ist selektiert ----> "Edit" setzen
		else
		{
			stateID = EDIT;
			buAdd.setEnabled(true);
			buRemove.setEnabled(true);
			// Lehrer rausfinden, welcher an dieser Stelle gespeichert ist
			String mnemonic = ((Teacher)this.table.getValueAt(newSelectedIndex, 0)).toString(); // Kürzel holen
			this.editingTeacher = this.getTeacher(mnemonic.trim());
			setEditTeacher(this.editingTeacher);
		}
	}
	

	/**
	 * Teacher wurde hinzugefügt - neue Zeile an die Tabelle anhängen
	 */
	public void rowAdded (Teacher t)
	{
		// Zeile in der Tab einfügen
		Object[] entry = new Object[11];
		// The same 11 columns and codes as initTable, so new rows look like the ones built at
		// start-up.
		entry[0] = t;
		entry[1] = new TableEntryText(t, 1);
		entry[2] = new TableEntryText(t, 2);
		entry[3] = new TableEntryText(t, 3);
		entry[4] = new TableEntryText(t, 4);
		entry[5] = new TableEntryText(t, 5);
		entry[6] = new TableEntryPreferences(t, preferences);
		entry[7] = new TableEntryBoolean(t, 0);
		entry[8] = new TableEntryText(t, 6);
		entry[9] = new TableEntryText(t, 7);
		entry[10] = new TableEntryText(t, 8);

		// dann die Zeile an die Tabelle dranhängen
		table.addRow(entry);
		// After each added row the form is reset to the blank ADD state.
		this.selectionChanged(-1);
	}
	
	
	/** Teacher wurde entfernt - entsprechende Zeile entfernen */
	public void rowRemoved(Teacher t)
	{		
		// Starts at -1 because the loop increments before it tests; the first row whose trimmed
		// column-0 text equals the mnemonic is removed, and if no row matches the method returns
		// without change.
		int row = -1;
		do 
		{
			row++;
			if (row >= table.getRowCount()) return;
		}
		while(!table.getValueAt(row, 0).toString().trim().equals(t.getMnemonic()));
		// Only one row is removed, even if more than one row carries the same mnemonic.
		table.removeRow(row);
	}
	

	/** Eine Präferenzgruppe wurde hinzugefügt */
	public void preferenceAdded(PreferenceList list)
	{	
		// The preference column works out its text from the teacher when it is drawn, so a repaint
		// is enough to show the change.
		table.repaint();
	}
	
	
	/** Eine Präferenzgruppe wurde entfernt */
	public void preferenceRemoved(PreferenceList list)
	{
		table.repaint();
	}
	
	

	/**
	 * Handles the dialog buttons and the bar buttons, one branch per action command; any other
	 * command falls through and does nothing.
	 */
	public void actionPerformed (ActionEvent evt)
	{
		// Lehrer hinzufügen (mit "Lehrer hinzufügen" - Button)
		
		if (evt.getActionCommand().equals("new Teacher")) {
			// If there are no meeting places, one combined message is shown even when school towns
			// are also missing; the dialog opens only when both lists have entries.
			if (Teacher.validMeetingPlaces.isEmpty() || GuiOptions.schoolTowns.isEmpty()) {
				if (Teacher.validMeetingPlaces.isEmpty())
					JOptionPane.showMessageDialog(this, "Noch keine Treffpunkte und/oder Schulorte vorhanden", "Fehlermeldungen", JOptionPane.ERROR_MESSAGE);
				else if (GuiOptions.schoolTowns.isEmpty())
					JOptionPane.showMessageDialog(this, "Noch keine Schulorte vorhanden", "Fehlermeldungen", JOptionPane.ERROR_MESSAGE);
			}
			else {
				// Clearing the selection means any earlier row selection has no effect on the new
				// dialog.
				this.table.clearSelection();
				
				this.dialog = new JDialog(gcp, "Lehrer hinzufügen");
				this.dialog.setSize(350, 530);
				this.dialog.setLocationRelativeTo(gcp);
				
				this.paEditor = new JPanel(new GridBagLayout());
				// The editor must be built before selectionChanged, because initMeetingPlaceTable
				// puts its table into the tabbed and scrollTown that paintEditor creates.
				this.paintEditor(this.paEditor);
				
				// Puts the form into the ADD state and fills it with default values.
				this.selectionChanged(-1);
				
				this.dialog.getContentPane().add(this.paEditor);
				this.dialog.setVisible(true);
			}
		}
		
		// Lehrer bearbeiten (mit "Lehrer bearbeiten" - Button)
		
		else if (evt.getActionCommand().equals("edit Teacher")) {
			// Only the first selected row is edited, even when more than one row is selected.
			if (this.table.getSelectedIndices().length > 0) {
				int selectedIndex = this.table.getSelectedIndices()[0];
				
				this.dialog = new JDialog(gcp, "Lehrer berarbeiten");
				this.dialog.setSize(350, 530);
				this.dialog.setLocationRelativeTo(gcp);
				
				this.paEditor = new JPanel(new GridBagLayout());
				this.paintEditor(this.paEditor);
				this.dialog.getContentPane().add(this.paEditor);
				
				// Runs after paintEditor for the same reason as above, and loads the teacher into
				// the new form before the dialog is shown.
				this.selectionChanged(selectedIndex);
				this.dialog.setVisible(true);
				
			}
			else {
		 		JOptionPane.showMessageDialog(this, "Es wurde kein Lehrer ausgewählt", "Fehlermeldungen", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		// Änderungen am Lehrer bestätigen (mit "Übernehmen" - Button)
		
		else if (evt.getActionCommand().equals("apply"))
		{
			// bei Lehrer hinzufügen
			if (stateID == ADD) {
				// The check runs before the dialog is hidden, so on an error the dialog stays open
				// with the input kept.
				String errors = getErrorMessages(tfMnemonic.getText().trim());
				if (!errors.equals("")) {
					JOptionPane.showMessageDialog(this, errors, "Fehlermeldungen",
						JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The saveData flag is cleared on every change made through this panel.
				GuiCarPool.saveData = false;
				// The dialog is hidden only after getErrorMessages has accepted the input.
				this.dialog.setVisible(false);
				
				// beim ersten Lehrer das Menü neu aufbauen
				if (gcp.teacherList.isEmpty()) {
					// teacherList is tested before addTeacher, so this branch only runs for the
					// first teacher added.
					MainMenu.dataLoaded = true;
					gcp.paintNewMenu();
				}
				// In the ADD state editingTeacher is null; the new teacher reaches the table
				// through the rowAdded callback.
				this.addTeacher();
			}
			// bei Lehrer bearbeiten
			else if (stateID == EDIT)	{
				String errors = getEditErrorMessages(tfMnemonic.getText().trim());
				if (!errors.equals("")) {
					JOptionPane.showMessageDialog(this, errors, "Fehlermeldungen",
						JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The old sort position is captured before updateTeacher overwrites it, so the
				// order event fires only when the position really changed, for example 0 to 2.
				int oldSortPos = editingTeacher.getSortPosition();
				this.updateTeacher();
				// The order is announced before the teacher change, so listeners re-sort first.
				if (oldSortPos!=editingTeacher.getSortPosition()) {
					parent.fireOrderChanged();
				}
				GuiCarPool.saveData = false;
				this.parent.fireTeacherChanged(this.editingTeacher);
				this.dialog.setVisible(false);
			}
		}
		
		else if (evt.getActionCommand().equals("reset")) {
			// In the ADD state the form is blanked; in the EDIT state it is reloaded from the row
			// that was last selected, which discards any unapplied edits.
			if (this.stateID == ADD)
				this.selectionChanged(-1);
			else if (this.stateID == EDIT)
				this.selectionChanged(lastSelectedIndex);
		}
		
		// neuer Lehrer
		else if(evt.getActionCommand().equals("new")) {
			// The selection is cleared first so that the table and the ADD state match.
			this.table.clearSelection();
			this.selectionChanged(-1);
		}
			
		
		//Lehrer löschen
		else if (evt.getActionCommand().equals("delete Teacher")) {
			int[] selectedIndices = this.table.getSelectedIndices();
			if (selectedIndices.length == 0) {
		 		JOptionPane.showMessageDialog(this, "Es wurde kein Lehrer ausgewählt", "Fehlermeldungen", JOptionPane.ERROR_MESSAGE);
			}
			else {
				// Only the first selected row is deleted; removeTeacher reads its index from
				// lastSelectedIndex.
				this.lastSelectedIndex = selectedIndices[0];
				GuiCarPool.saveData = false;
				this.removeTeacher();
			}
		}
	}
	

	/**
	 * Keeps the meeting-place columns consistent: at most one place is own, and no row is both own
	 * and additional.
	 */
	public void tableChanged (TableModelEvent e)
	{
		// meetingPlaces: Abfahrtstreffpunkt
		if (testCellUpdate && (e.getColumn() == 1)) {
			// Set false before the loop so the setValueAt events fired below return at once.
			testCellUpdate = false;
			for (int i=0; i<meetingPlaceTable.getRowCount(); i++) {
				if (i==e.getLastRow())
					continue;
				// Every other row's own mark is cleared: ticking row 2 unticks rows 0, 1, 3 and
				// the rest; unticking a row runs this loop in the same way.
				meetingPlaceTable.setValueAt(new Boolean(false), i, 1);
			}
			// The row just changed loses its additional mark, so a place is never both own and
			// additional.
			meetingPlaceTable.setValueAt(new Boolean(false), e.getLastRow(), 2);
			testCellUpdate = true;
		}
		
		// meetingPlaces: zusätzliche Treffpunkte
		else if (testCellUpdate && (e.getColumn() == 2)) {
			testCellUpdate = false;
			// Ticking additional on the own row clears the own mark; that row then has no own
			// place until another is ticked.
			if ((Boolean) meetingPlaceTable.getValueAt(e.getLastRow(), 1)) {
				meetingPlaceTable.setValueAt(new Boolean(false), e.getLastRow(), 1);
			}
			testCellUpdate = true;
		}
	}
	

// --- MouseListener ---

	public void mouseClicked (MouseEvent evt) {}
	/**
	 * The mouse handlers are left empty; selection is read from the table when a button is
	 * pressed.
	 */
	public void mousePressed (MouseEvent evt){}
	public void mouseReleased (MouseEvent evt) {}
	public void mouseEntered (MouseEvent evt) {}
	public void mouseExited (MouseEvent evt){}

	/** Die Tabellendaten wurden geändert (neu geordnet) */
	public void reorder()
	{
		// Passes the order change on to the table model, which re-sorts its rows.
		table.getModel().changeOrder();
	}
	
	
	
	
	
	
	/**
	 * A label whose text is worked out each time it is read, so the ranking and priority of its
	 * PreferenceList show up to date without rebuilding the editor.
	 */
	static class InternalDynamicLabel extends JLabel
	{
		
		protected PreferenceList preference;
		final GuiTeacherInfo owner;
		
		public InternalDynamicLabel(final GuiTeacherInfo info, PreferenceList pref)
		{
			super();
			owner = info;
			preference = pref;
			this.setPreferredSize(new Dimension(140,
				(int) this.getPreferredSize().getHeight()));
		}
		
		/**
		 * For a list with ranking 2 the text reads "2. Präf. (x)", where x is the short form of
		 * its priority from priorityToStringShort.
		 */
		public String getText()
		{
			// An empty text covers any read made before the constructor has stored the preference.
			if (preference == null) return "";
			return new StringBuffer().append(preference.getRanking())
				.append(". Präf. (").append(PreferenceList
				.priorityToStringShort(preference.getPriority())).append(")")
				.toString();
		}
	
	}
	
	
	
}
