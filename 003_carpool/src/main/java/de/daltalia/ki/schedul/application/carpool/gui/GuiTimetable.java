/*
 * Shows every teacher as a table row with five weekday columns and, beside it, an editor panel
 * with per-day time combo boxes and check boxes. Releasing the mouse on a row calls
 * selectionChanged, which finds the teacher by mnemonic and fills the editor through editTeacher.
 * The apply button converts each combo text to minutes with TimeBoard and checks every day with
 * getErrorMessages; it writes to the Teacher only if all five days pass, then notifies the parent
 * frame. The field lastSelectedIndex records the row the editor was loaded from. It is shifted by
 * rowAdded and rowRemoved, cleared by reorder, and reused by the reset button.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.OrderChangedListener;
import de.daltalia.ki.schedul.application.carpool.basics.RowCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/** The panel containing the timetable of teachers.
 * 
 */

public class GuiTimetable 
	extends JPanel
	implements ActionListener, MouseListener, RowCountListener, OrderChangedListener {

	/**
	 * Frame that receives fireTeacherChanged after a successful apply.
	 */
	protected GuiCarPool parent;
	/**
	 * Raw collection of Teacher objects. This panel reads it for lookups by mnemonic and for size
	 * checks in rowAdded and rowRemoved, but never adds or removes elements.
	 */
	protected Collection teachers;

	/**
	 * Table whose column 0 holds the Teacher itself and whose columns 1 to 5 hold time entries for
	 * day indices 0 to 4.
	 */
	protected CarPoolTable table;

	/**
	 * Shows the mnemonic of the teacher in the editor; applyChange finds the teacher to update by
	 * this label's text, not by the table selection.
	 */
	protected JLabel laMnemonic;
	
	/**
	 * Per day there is a begin and an end box plus a begin and an end box for the alternative
	 * time; all twenty are editable, so free text can reach the TimeBoard conversion.
	 */
	protected JComboBox cbMoBegin;
	protected JComboBox cbMoEnd;
	protected JComboBox cbMoBeginIrreg;
	protected JComboBox cbMoEndIrreg;
	
	protected JComboBox cbTuBegin;
	protected JComboBox cbTuEnd;
	protected JComboBox cbTuBeginIrreg;
	protected JComboBox cbTuEndIrreg;

	protected JComboBox cbWeBegin;
	protected JComboBox cbWeEnd;
	protected JComboBox cbWeBeginIrreg;
	protected JComboBox cbWeEndIrreg;

	protected JComboBox cbThBegin;
	protected JComboBox cbThEnd;
	protected JComboBox cbThBeginIrreg;
	protected JComboBox cbThEndIrreg;

	protected JComboBox cbFrBegin;
	protected JComboBox cbFrEnd;
	protected JComboBox cbFrBeginIrreg;
	protected JComboBox cbFrEndIrreg;

	/**
	 * Per day, the "Not" box is the inverse of the teacher's preferDrive flag, and the two private
	 * boxes together encode the private drive code.
	 */
	protected JCheckBox chkMoNot;
	protected JCheckBox chkMoBeginPrivate;
	protected JCheckBox chkMoEndPrivate;

	protected JCheckBox chkTuNot;
	protected JCheckBox chkTuBeginPrivate;
	protected JCheckBox chkTuEndPrivate;

	protected JCheckBox chkWeNot;
	protected JCheckBox chkWeBeginPrivate;
	protected JCheckBox chkWeEndPrivate;

	protected JCheckBox chkThNot;
	protected JCheckBox chkThBeginPrivate;
	protected JCheckBox chkThEndPrivate;

	protected JCheckBox chkFrNot;
	protected JCheckBox chkFrBeginPrivate;
	protected JCheckBox chkFrEndPrivate;

	/**
	 * View row index last loaded into the editor, or -1 when none is; resetChange reloads from it.
	 */
	private int lastSelectedIndex;

	/** Constructs a new timetable panel.
	 * 
	 * @param c the collection of teacher objects this panel is connected to
	 * @param parent the parental frame 
	 */
	
	public GuiTimetable(Collection c, GuiCarPool parent) {
		// The table fills the centre and the editor panel is placed east, both added in initGUI.
		super(new BorderLayout());
		this.parent = parent;
		teachers = c;
		lastSelectedIndex = -1;
		
		// initGUI creates the table used by the next lines, so it must run first.
		initGUI();
		// With at least one row the first teacher is selected and loaded; with none the editor is
		// disabled so no values can be entered for a missing teacher.
		if (!table.isEmpty()) {
			table.selectRow(0);
			selectionChanged(0);
		}
		else setEditingEnabled(false);
	}
	
	/** Constructs the GUI.
	 */
	private void initGUI() {
		// The table, combo boxes and check boxes must exist before paintEditor places them, so
		// these three calls come first.
		initTable();
		initComboBoxes();
		initCheckBoxes();
		laMnemonic = new JLabel(" ");
		// Fixed width of 150 and the label's own preferred height plus 10 pixels of padding.
		laMnemonic.setPreferredSize(new Dimension(150, (int)laMnemonic.getPreferredSize().getHeight() + 10));
		laMnemonic.setHorizontalAlignment(SwingConstants.CENTER);		
		laMnemonic.setBorder(new EtchedBorder());
		JPanel paEditor = new JPanel(new GridBagLayout());
		paintEditor(paEditor);
		// Wrapping the editor in a plain JPanel, whose default flow layout keeps it at its
		// preferred size, stops the border layout from stretching it.
		JPanel paEditorBorder = new JPanel();
		paEditorBorder.setBorder(new EmptyBorder(3, 3, 3, 3));
		paEditorBorder.add(paEditor);
		JPanel paRight = new JPanel(new BorderLayout());
		// The NORTH position keeps the editor at the top of the right-hand area instead of letting
		// it fill the full height.
		paRight.add(paEditorBorder, BorderLayout.NORTH);

		add(table, BorderLayout.CENTER);
		add(paRight, BorderLayout.EAST);
	}
	
	private void initTable() {
		// One row per teacher with six columns; the row order follows the collection's iteration
		// order.
		Object entries[][] = new Object[teachers.size()][6];
		if (teachers.size() != 0) {
			Iterator it = teachers.iterator();
			Teacher t;
			int i = 0;
			while(it.hasNext()) {
				t = (Teacher) it.next();
				entries[i][0] = t;
				// The second argument is the day index, 0 for Monday through 4 for Friday,
				// matching the column headers.
				entries[i][1] = new TableEntryTime(t, 0);
				entries[i][2] = new TableEntryTime(t, 1);
				entries[i][3] = new TableEntryTime(t, 2);
				entries[i][4] = new TableEntryTime(t, 3);
				entries[i][5] = new TableEntryTime(t, 4);
				i++;
			}
		}
		else entries = null;

		String headers[] = { "Kürzel", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag" };
		int widths[] = { 45, 80, 80, 80, 80, 80 };
		// Only the first column gets a non-zero sort key; the other five stay 0.
		int sortKeys[] = new int[6];
		sortKeys[0] = 2;
		table = new CarPoolTable(entries, headers, widths, sortKeys);
		table.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		// Registering this panel lets mouseReleased load the clicked teacher into the editor.
		table.addMouseListener(this);
	}
	
	/** Customizes the JComboBoxes for times.
	 */
	private void initComboBoxes() {
		// The same item array backs every combo box; the boxes are editable, so text outside this
		// list can be typed and may convert to TimeBoard.FAIL.
		String items[] = { "X", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };

		cbMoBegin = new JComboBox(items);
		cbMoBegin.setEditable(true);
		// The height is taken from the first box, and the same Dimension instance of width 70 is
		// then set on all twenty boxes.
		int preferredHeight = (int)cbMoBegin.getPreferredSize().getHeight();
		Dimension dim = new Dimension(70, preferredHeight);
		cbMoBegin.setPreferredSize(dim);
		cbMoEnd = new JComboBox(items);
		cbMoEnd.setEditable(true);
		cbMoEnd.setPreferredSize(dim);
		cbMoBeginIrreg = new JComboBox(items);
		cbMoBeginIrreg.setEditable(true);
		cbMoBeginIrreg.setPreferredSize(dim);
		cbMoEndIrreg = new JComboBox(items);
		cbMoEndIrreg.setEditable(true);
		cbMoEndIrreg.setPreferredSize(dim);
		cbTuBegin = new JComboBox(items);		
		cbTuBegin.setEditable(true);
		cbTuBegin.setPreferredSize(dim);
		cbTuEnd = new JComboBox(items);
		cbTuEnd.setEditable(true);
		cbTuEnd.setPreferredSize(dim);
		cbTuBeginIrreg = new JComboBox(items);
		cbTuBeginIrreg.setEditable(true);
		cbTuBeginIrreg.setPreferredSize(dim);
		cbTuEndIrreg = new JComboBox(items);
		cbTuEndIrreg.setEditable(true);
		cbTuEndIrreg.setPreferredSize(dim);
		cbWeBegin = new JComboBox(items);
		cbWeBegin.setEditable(true);
		cbWeBegin.setPreferredSize(dim);
		cbWeEnd = new JComboBox(items);
		cbWeEnd.setEditable(true);
		cbWeEnd.setPreferredSize(dim);
		cbWeBeginIrreg = new JComboBox(items);
		cbWeBeginIrreg.setEditable(true);
		cbWeBeginIrreg.setPreferredSize(dim);
		cbWeEndIrreg = new JComboBox(items);
		cbWeEndIrreg.setEditable(true);
		cbWeEndIrreg.setPreferredSize(dim);
		cbThBegin = new JComboBox(items);
		cbThBegin.setEditable(true);
		cbThBegin.setPreferredSize(dim);
		cbThEnd = new JComboBox(items);
		cbThEnd.setEditable(true);
		cbThEnd.setPreferredSize(dim);
		cbThBeginIrreg = new JComboBox(items);
		cbThBeginIrreg.setEditable(true);
		cbThBeginIrreg.setPreferredSize(dim);
		cbThEndIrreg = new JComboBox(items);
		cbThEndIrreg.setEditable(true);
		cbThEndIrreg.setPreferredSize(dim);
		cbFrBegin = new JComboBox(items);
		cbFrBegin.setEditable(true);
		cbFrBegin.setPreferredSize(dim);
		cbFrEnd = new JComboBox(items);
		cbFrEnd.setEditable(true);
		cbFrEnd.setPreferredSize(dim);
		cbFrBeginIrreg = new JComboBox(items);
		cbFrBeginIrreg.setEditable(true);
		cbFrBeginIrreg.setPreferredSize(dim);
		cbFrEndIrreg = new JComboBox(items);
		cbFrEndIrreg.setEditable(true);
		cbFrEndIrreg.setPreferredSize(dim);
	}

	/** Customizes the JCheckBoxes.
	 */
	private void initCheckBoxes() {
		chkMoNot = new JCheckBox();
		chkMoBeginPrivate = new JCheckBox();
		chkMoEndPrivate = new JCheckBox();
		chkTuNot = new JCheckBox();
		chkTuBeginPrivate = new JCheckBox();
		chkTuEndPrivate = new JCheckBox();
		chkWeNot = new JCheckBox();
		chkWeBeginPrivate = new JCheckBox();
		chkWeEndPrivate = new JCheckBox();
		chkThNot = new JCheckBox();
		chkThBeginPrivate = new JCheckBox();
		chkThEndPrivate = new JCheckBox();
		chkFrNot = new JCheckBox();
		chkFrBeginPrivate = new JCheckBox();
		chkFrEndPrivate = new JCheckBox();
	}

	/** Returns the teacher object with the given mnemonic.
	 * 
	 * @param mnemonic the mnemonic of the querried teacher object
	 * @return the teacher object, null if ne such object exists 
	 */
	private Teacher getTeacher(String mnemonic) {
		// Linear search that returns the first teacher whose toString equals the mnemonic, or null
		// if none does; with duplicate mnemonics the earliest in iteration order wins.
		Iterator it = teachers.iterator();
		Teacher t;
		while(it.hasNext()) {
			t = (Teacher)it.next();
			if (mnemonic.equals(t.toString())) { return t; }
		}
		return null;
	}

	/** Sets the fields of the editor panel according to the given teacher.
	 * 
	 * @param t the obejct of the teacher
	 */
	private void editTeacher(Teacher t) {
		// initial values; private drive code: 1 = begin, 2 = end, 3 = both
		laMnemonic.setText(t.toString());
		// Day index 0 here matches column 1 of the table. For the private drive code, 3 ticks both
		// Monday private boxes, 1 ticks only the begin box, 2 ticks only the end box, and 0 ticks
		// neither.
		cbMoBegin.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBegin(0)));
		chkMoBeginPrivate.setSelected((t.getPrivateDrive(0) == 1) || (t.getPrivateDrive(0) == 3));
		cbMoEnd.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEnd(0)));
		chkMoEndPrivate.setSelected((t.getPrivateDrive(0) == 2) || (t.getPrivateDrive(0) == 3));
		chkMoNot.setSelected(!t.getPreferDrive(0));
		cbMoBeginIrreg.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBeginIrreg(0)));
		cbMoEndIrreg.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEndIrreg(0)));

		cbTuBegin.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBegin(1)));
		chkTuBeginPrivate.setSelected((t.getPrivateDrive(1) == 1) || (t.getPrivateDrive(1) == 3));
		cbTuEnd.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEnd(1)));
		chkTuEndPrivate.setSelected((t.getPrivateDrive(1) == 2) || (t.getPrivateDrive(1) == 3));
		chkTuNot.setSelected(!t.getPreferDrive(1));
		cbTuBeginIrreg.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBeginIrreg(1)));
		cbTuEndIrreg.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEndIrreg(1)));

		cbWeBegin.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBegin(2)));
		chkWeBeginPrivate.setSelected((t.getPrivateDrive(2) == 1) || (t.getPrivateDrive(2) == 3));
		cbWeEnd.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEnd(2)));
		chkWeEndPrivate.setSelected((t.getPrivateDrive(2) == 2) || (t.getPrivateDrive(2) == 3));
		chkWeNot.setSelected(!t.getPreferDrive(2));
		cbWeBeginIrreg.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBeginIrreg(2)));
		cbWeEndIrreg.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEndIrreg(2)));

		cbThBegin.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBegin(3)));
		chkThBeginPrivate.setSelected((t.getPrivateDrive(3) == 1) || (t.getPrivateDrive(3) == 3));
		cbThEnd.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEnd(3)));
		chkThEndPrivate.setSelected((t.getPrivateDrive(3) == 2) || (t.getPrivateDrive(3) == 3));
		chkThNot.setSelected(!t.getPreferDrive(3));
		cbThBeginIrreg.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBeginIrreg(3)));
		cbThEndIrreg.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEndIrreg(3)));

		cbFrBegin.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBegin(4)));
		chkFrBeginPrivate.setSelected((t.getPrivateDrive(4) == 1) || (t.getPrivateDrive(4) == 3));
		cbFrEnd.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEnd(4)));
		chkFrEndPrivate.setSelected((t.getPrivateDrive(4) == 2) || (t.getPrivateDrive(4) == 3));
		chkFrNot.setSelected(!t.getPreferDrive(4));
		cbFrBeginIrreg.setSelectedItem(TimeBoard.minutesToTimeBegin(t.getBeginIrreg(4)));
		cbFrEndIrreg.setSelectedItem(TimeBoard.minutesToTimeEnd(t.getEndIrreg(4)));
	}
	
	/** Enabled or disables all editing control elements in the editor panel. 
	 * 
	 * @param enabled true => enabled, false => disabled
	 */
	private void setEditingEnabled(boolean enabled) {
		// Montag
		cbMoBegin.setEnabled(enabled);
		// Neither the mnemonic label nor the apply and reset buttons are affected here, so the
		// buttons stay clickable while the editor is disabled.
		cbMoEnd.setEnabled(enabled);
		cbMoBeginIrreg.setEnabled(enabled);
		cbMoEndIrreg.setEnabled(enabled);
		chkMoBeginPrivate.setEnabled(enabled);
		chkMoEndPrivate.setEnabled(enabled);
		chkMoNot.setEnabled(enabled);
	
		// Dienstag
		cbTuBegin.setEnabled(enabled);
		cbTuEnd.setEnabled(enabled);
		cbTuBeginIrreg.setEnabled(enabled);
		cbTuEndIrreg.setEnabled(enabled);
		chkTuBeginPrivate.setEnabled(enabled);
		chkTuEndPrivate.setEnabled(enabled);
		chkTuNot.setEnabled(enabled);
	
		// Mittwoch
		cbWeBegin.setEnabled(enabled);
		cbWeEnd.setEnabled(enabled);
		cbWeBeginIrreg.setEnabled(enabled);
		cbWeEndIrreg.setEnabled(enabled);
		chkWeBeginPrivate.setEnabled(enabled);
		chkWeEndPrivate.setEnabled(enabled);
		chkWeNot.setEnabled(enabled);
	
		// Donnerstag
		cbThBegin.setEnabled(enabled);
		cbThEnd.setEnabled(enabled);
		cbThBeginIrreg.setEnabled(enabled);
		cbThEndIrreg.setEnabled(enabled);
		chkThBeginPrivate.setEnabled(enabled);
		chkThEndPrivate.setEnabled(enabled);
		chkThNot.setEnabled(enabled);

		// Freitag
		cbFrBegin.setEnabled(enabled);
		cbFrEnd.setEnabled(enabled);
		cbFrBeginIrreg.setEnabled(enabled);
		cbFrEndIrreg.setEnabled(enabled);
		chkFrBeginPrivate.setEnabled(enabled);
		chkFrEndPrivate.setEnabled(enabled);
		chkFrNot.setEnabled(enabled);
	}

	/** This method must be called in order to start displaying the information 
	 *  of teacher after another table row is selected. 
	 * 
	 * @param newSelectedIndex the newly selected row index  
	 */
	private void selectionChanged(int newSelectedIndex) {
		// The index is stored before the lookup, so a later reset reloads this row even if no
		// matching teacher is found now.
		lastSelectedIndex = newSelectedIndex;
				
		// The text of column 0 in the current view is trimmed before matching, as rowRemoved also
		// does when it scans rows.
		String mnemonic = table.getValueAt(newSelectedIndex, 0).toString();
		Teacher t = getTeacher(mnemonic.trim());
		// If no teacher matches, the editor keeps its previous content.
		if (t != null) { editTeacher(t); }
	}

	/** Paints the constant parts of the editor panels (labels, checkboxes etc.).
	 * 
	 * @param comp a component where the editor is painted on 
	 */
	public void paintEditor(JComponent comp) {
		// Grid layout: row 0 holds the mnemonic and row 2 the headings. Each day uses two rows,
		// begin above end: Monday 3 and 4 up to Friday 11 and 12. Column 1 holds the regular time,
		// column 2 the alternative time, column 3 the private boxes and column 4 the "Not" box.
		// Row 13 holds the buttons.
		comp.setBorder(new EtchedBorder());
		// Painting the labels and checkboxes		
		GridBagConstraints gbc = new GridBagConstraints();
		// A single GridBagConstraints is reused throughout, so every field set here carries over
		// to later components until it is changed again.
		JLabel label;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Spanning all five columns centres the mnemonic label above the grid.
		gbc.gridwidth = 5;
		gbc.insets = new Insets(5, 0, 0, 0);
		comp.add(laMnemonic, gbc);
		gbc.insets = new Insets(7, 0, 7, 0);
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		comp.add(new JLabel("Tag"), gbc);
		gbc.gridx = 1;
		comp.add(new JLabel("Zeit"), gbc);
		gbc.gridx = 2;
		comp.add(new JLabel("altern. Zeit"), gbc);
		gbc.gridx = 3; 
		gbc.insets = new Insets(7, 5, 7, 5);
		label = new JLabel("Privatfahrt");
		label.setFont(new Font("Default", Font.PLAIN, 9));
		comp.add(label, gbc);
		gbc.gridx = 4;
		label = new JLabel("kein Fahrer");
		label.setFont(new Font("Default", Font.PLAIN, 9));
		comp.add(label, gbc);
		JLabel laMo, laTu, laWe, laTh, laFr;
		// Day labels are left-aligned; the anchor returns to CENTER before the input controls are
		// added.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 10, 2, 10);
		gbc.gridx = 0;
		gbc.gridy = 3;
		laMo = new JLabel("Mo:");
		comp.add(laMo, gbc);
		gbc.gridy = 5;
		laTu = new JLabel("Di:");
		comp.add(laTu, gbc);
		gbc.gridy = 7;
		laWe = new JLabel("Mi:");
		comp.add(laWe, gbc);
		gbc.gridy = 9;
		laTh = new JLabel("Do:");
		comp.add(laTh, gbc);
		gbc.gridy = 11;
		laFr = new JLabel("Fr:");
		comp.add(laFr, gbc);
		// Painting the combo boxes	for times and the check boxes for 
		// private bus permits
		gbc.ipadx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(2, 0, 2, 0);
		gbc.gridx = 1;
		gbc.gridy = 3;
		comp.add(cbMoBegin, gbc);
		gbc.gridy = 5;
		comp.add(cbTuBegin, gbc);
		gbc.gridy = 7;
		comp.add(cbWeBegin, gbc);
		gbc.gridy = 9;
		comp.add(cbThBegin, gbc);
		gbc.gridy = 11;
		comp.add(cbFrBegin, gbc);
		gbc.insets = new Insets(2, 8, 2, 0);
		gbc.gridx = 2;
		gbc.gridy = 3;
		comp.add(cbMoBeginIrreg, gbc);
		gbc.gridy = 5;
		comp.add(cbTuBeginIrreg, gbc);
		gbc.gridy = 7;
		comp.add(cbWeBeginIrreg, gbc);
		gbc.gridy = 9;
		comp.add(cbThBeginIrreg, gbc);
		gbc.gridy = 11;
		comp.add(cbFrBeginIrreg, gbc);
		gbc.insets = new Insets(2, 10, 2, 0);
		// A weight of 1.0 on column 3 gives that column all extra horizontal space in the editor.
		gbc.weightx = 1.0;
		gbc.gridx = 3;
		gbc.gridy = 3;
		comp.add(chkMoBeginPrivate, gbc);
		gbc.gridy = 5;
		comp.add(chkTuBeginPrivate, gbc);
		gbc.gridy = 7;
		comp.add(chkWeBeginPrivate, gbc);
		gbc.gridy = 9;
		comp.add(chkThBeginPrivate, gbc);
		gbc.gridy = 11;
		comp.add(chkFrBeginPrivate, gbc);
		gbc.insets = new Insets(2, 0, 6, 0);
		gbc.weightx = 0;  //< weigth must be reset!
		gbc.gridx = 1;
		gbc.gridy = 4;
		comp.add(cbMoEnd, gbc);
		gbc.gridy = 6;
		comp.add(cbTuEnd, gbc);
		gbc.gridy = 8;
		comp.add(cbWeEnd, gbc);
		gbc.gridy = 10;
		comp.add(cbThEnd, gbc);
		gbc.gridy = 12;
		comp.add(cbFrEnd, gbc);
		gbc.insets = new Insets(2, 8, 6, 0);
		gbc.gridx = 2;
		gbc.gridy = 4;
		comp.add(cbMoEndIrreg, gbc);
		gbc.gridy = 6;
		comp.add(cbTuEndIrreg, gbc);
		gbc.gridy = 8;
		comp.add(cbWeEndIrreg, gbc);
		gbc.gridy = 10;
		comp.add(cbThEndIrreg, gbc);
		gbc.gridy = 12;
		comp.add(cbFrEndIrreg, gbc);
		gbc.insets = new Insets(2, 10, 6, 0);
		gbc.weightx = 1.0;
		gbc.gridx = 3;
		gbc.gridy = 4;
		comp.add(chkMoEndPrivate, gbc);
		gbc.gridy = 6;
		comp.add(chkTuEndPrivate, gbc);
		gbc.gridy = 8;
		comp.add(chkWeEndPrivate, gbc);
		gbc.gridy = 10;
		comp.add(chkThEndPrivate, gbc);
		gbc.gridy = 12;
		comp.add(chkFrEndPrivate, gbc);
		gbc.insets = new Insets(2, 8, 6, 0);
		// Each "Not" box spans both rows of its day, because it applies to the whole day rather
		// than to begin or end alone.
		gbc.gridheight = 2;
		gbc.gridx = 4;
		gbc.gridy = 3;
		comp.add(chkMoNot, gbc);
		gbc.gridy = 5;
		comp.add(chkTuNot, gbc);
		gbc.gridy = 7;
		comp.add(chkWeNot, gbc);
		gbc.gridy = 9;
		comp.add(chkThNot, gbc);
		gbc.gridy = 11;
		comp.add(chkFrNot, gbc);
		// Left at 2, the height would make the button panel below span two grid rows.
		gbc.gridheight = 1;  //< height must be reset!
		// Painting the buttons
		gbc.gridx = 0;
		gbc.gridy = 13;
		// The button panel spans all five columns beneath Friday's rows.
		gbc.gridwidth = 5;  // colspan
		JButton buApply, buReset;
		// Zero rows and two columns put both buttons side by side, apply first and reset second.
		JPanel buttons = new JPanel(new GridLayout(0, 2));
		JPanel pReset = new JPanel();
		JPanel pApply = new JPanel();
		pReset.setBorder(new EmptyBorder(5, 0, 0, 0));
		pApply.setBorder(new EmptyBorder(5, 0, 0, 0));
		buReset = new JButton("Zurücksetzen");
		// Both buttons take the reset button's preferred height and a width of 130, so they are
		// equal in size.
		int height = (int)buReset.getPreferredSize().getHeight();
		buReset.setPreferredSize(new Dimension(130, height));
		// These command strings are what actionPerformed dispatches on.
		buReset.setActionCommand("reset");
		buReset.addActionListener(this);
		buApply = new JButton("Übernehmen");
		buApply.setPreferredSize(new Dimension(130, height));
		buApply.setActionCommand("apply");
		buApply.addActionListener(this);
		pReset.add(buReset);
		pApply.add(buApply);
		buttons.add(pApply);
		buttons.add(pReset);
		comp.add(buttons, gbc);

	}
	
	/** Reinitializes the editor panel with the last selected teacher. 
	 */
	private void resetChange() {
		// Reloads the stored values of the last loaded row, discarding unsaved edits; it does
		// nothing after reorder or before any row was loaded, while the index is -1.
		if (lastSelectedIndex > -1) { selectionChanged(lastSelectedIndex); }
	}

	/** Applies the changes in the editor panel to the choosen teacher object.
	 */
	private void applyChange() {
		// Changes are only applied if no error messages result for any day.
		
		int moBegin = TimeBoard.timeBeginToMinutes((String) cbMoBegin.getSelectedItem());
		// The editable combo boxes return their current text, which TimeBoard turns into minutes,
		// TimeBoard.NONE or TimeBoard.FAIL; getErrorMessages checks for the last two.
		int moEnd = TimeBoard.timeEndToMinutes((String) cbMoEnd.getSelectedItem());
		int moBeginIrreg = TimeBoard.timeBeginToMinutes((String) cbMoBeginIrreg.getSelectedItem());
		int moEndIrreg = TimeBoard.timeEndToMinutes((String) cbMoEndIrreg.getSelectedItem());
		int tuBegin = TimeBoard.timeBeginToMinutes((String) cbTuBegin.getSelectedItem());
		int tuEnd = TimeBoard.timeEndToMinutes((String) cbTuEnd.getSelectedItem());
		int tuBeginIrreg = TimeBoard.timeBeginToMinutes((String) cbTuBeginIrreg.getSelectedItem());
		int tuEndIrreg = TimeBoard.timeEndToMinutes((String) cbTuEndIrreg.getSelectedItem());
		int weBegin = TimeBoard.timeBeginToMinutes((String) cbWeBegin.getSelectedItem());
		int weEnd = TimeBoard.timeEndToMinutes((String) cbWeEnd.getSelectedItem());
		int weBeginIrreg = TimeBoard.timeBeginToMinutes((String) cbWeBeginIrreg.getSelectedItem());
		int weEndIrreg = TimeBoard.timeEndToMinutes((String) cbWeEndIrreg.getSelectedItem());
		int thBegin = TimeBoard.timeBeginToMinutes((String) cbThBegin.getSelectedItem());
		int thEnd = TimeBoard.timeEndToMinutes((String) cbThEnd.getSelectedItem());
		int thBeginIrreg = TimeBoard.timeBeginToMinutes((String) cbThBeginIrreg.getSelectedItem());
		int thEndIrreg = TimeBoard.timeEndToMinutes((String) cbThEndIrreg.getSelectedItem());
		int frBegin = TimeBoard.timeBeginToMinutes((String) cbFrBegin.getSelectedItem());
		int frEnd = TimeBoard.timeEndToMinutes((String) cbFrEnd.getSelectedItem());
		int frBeginIrreg = TimeBoard.timeBeginToMinutes((String) cbFrBeginIrreg.getSelectedItem());
		int frEndIrreg = TimeBoard.timeEndToMinutes((String) cbFrEndIrreg.getSelectedItem());
		
		// Messages from all five days are collected before anything is written, so one invalid day
		// blocks the update of every day.
		StringBuffer buffer = new StringBuffer();
		buffer.append(getErrorMessages("Montag", moBegin, moEnd, moBeginIrreg, moEndIrreg, 
									   chkMoBeginPrivate.isSelected(), chkMoEndPrivate.isSelected(),
									   chkMoNot.isSelected()));
		buffer.append(getErrorMessages("Dienstag", tuBegin, tuEnd, tuBeginIrreg, tuEndIrreg,
									   chkTuBeginPrivate.isSelected(), chkTuEndPrivate.isSelected(),
									   chkTuNot.isSelected()));
		buffer.append(getErrorMessages("Mittwoch", weBegin, weEnd, weBeginIrreg, weEndIrreg, 
									   chkWeBeginPrivate.isSelected(), chkWeEndPrivate.isSelected(),
									   chkWeNot.isSelected()));
		buffer.append(getErrorMessages("Donnerstag", thBegin, thEnd, thBeginIrreg, thEndIrreg,
									   chkThBeginPrivate.isSelected(), chkThEndPrivate.isSelected(),
									   chkThNot.isSelected()));
		buffer.append(getErrorMessages("Freitag", frBegin, frEnd, frBeginIrreg, frEndIrreg,
									   chkFrBeginPrivate.isSelected(), chkFrEndPrivate.isSelected(),
									   chkFrNot.isSelected()));
		String errors = buffer.toString();

		// Display the error messages and do nothing
		if (!errors.equals("")) {			
			// The teacher is left unchanged and the editor keeps the entered values so they can be
			// corrected.
			JOptionPane.showMessageDialog(this, errors, "Fehlermeldungen", JOptionPane.ERROR_MESSAGE);			
		}
		// Update the choosen teacher with the new information configured in the 
		// editor panel
		else {
			// The target is found by the label text rather than by row index, so an apply after a
			// reorder or row shift still updates the teacher that was loaded.
			Teacher t = getTeacher(laMnemonic.getText());
			if (t == null) { return; }
			t.setBegin(0, moBegin);
			t.setEnd(0, moEnd);
			t.setBeginIrreg(0, moBeginIrreg);
			t.setEndIrreg(0, moEndIrreg);
			// The later assignment wins: begin only gives 1, end only gives 2, and both give 2 and
			// then 3 on the next line, so 3 means both. Neither box gives 0, the same encoding
			// editTeacher decodes.
			int code = 0;
			if (chkMoBeginPrivate.isSelected()) { code = 1; }
			if (chkMoEndPrivate.isSelected()) { code = 2; }
			if (chkMoBeginPrivate.isSelected() && chkMoEndPrivate.isSelected()) { code = 3; }
			t.setPrivateDrive(0, code);			
			t.setPreferDrive(0, !chkMoNot.isSelected());

			t.setBegin(1, tuBegin);
			t.setEnd(1, tuEnd);
			t.setBeginIrreg(1, tuBeginIrreg);
			t.setEndIrreg(1, tuEndIrreg);
			code = 0;
			if (chkTuBeginPrivate.isSelected()) { code = 1; }
			if (chkTuEndPrivate.isSelected()) { code = 2; }
			if (chkTuBeginPrivate.isSelected() && chkTuEndPrivate.isSelected()) { code = 3; }
			t.setPrivateDrive(1, code);
			t.setPreferDrive(1, !chkTuNot.isSelected());			

			t.setBegin(2, weBegin);
			t.setEnd(2, weEnd);
			t.setBeginIrreg(2, weBeginIrreg);
			t.setEndIrreg(2, weEndIrreg);
			code = 0;
			if (chkWeBeginPrivate.isSelected()) { code = 1; }
			if (chkWeEndPrivate.isSelected()) { code = 2; }
			if (chkWeBeginPrivate.isSelected() && chkWeEndPrivate.isSelected()) { code = 3; }
			t.setPrivateDrive(2, code);
			t.setPreferDrive(2, !chkWeNot.isSelected());

			t.setBegin(3, thBegin);			
			t.setEnd(3, thEnd);
			t.setBeginIrreg(3, thBeginIrreg);
			t.setEndIrreg(3, thEndIrreg);
			code = 0;
			if (chkThBeginPrivate.isSelected()) { code = 1; }
			if (chkThEndPrivate.isSelected()) { code = 2; }
			if (chkThBeginPrivate.isSelected() && chkThEndPrivate.isSelected()) { code = 3; }
			t.setPrivateDrive(3, code);
			t.setPreferDrive(3, !chkThNot.isSelected());

			t.setBegin(4, frBegin);			
			t.setEnd(4, frEnd);
			t.setBeginIrreg(4, frBeginIrreg);
			t.setEndIrreg(4, frEndIrreg);
			code = 0;
			if (chkFrBeginPrivate.isSelected()) { code = 1; }
			if (chkFrEndPrivate.isSelected()) { code = 2; }
			if (chkFrBeginPrivate.isSelected() && chkFrEndPrivate.isSelected()) { code = 3; }
			t.setPrivateDrive(4, code);
			t.setPreferDrive(4, !chkFrNot.isSelected());

			// The parent is notified only after all five days are written, and the table is
			// repainted so its time cells show the new values.
			parent.fireTeacherChanged(t);
			table.repaint(table.getBounds());
		}		
	}

	/** Returns the error messages for the changed schedule detail on the given day, the messages
	 *  are accumulated within a string buffer of one day.
	 * 
	 * @param day the day the messages refer to
	 * @param begin the morning start point of drives
	 * @param end the evening endpoint of drives 
	 * @param beginIrreg the morning start point of alternative drives
	 * @param endIrreg the evening endpoint of alternative drives
	 * @param beginPrivate morning private bus permit
	 * @param endPrivate evening private bus permit
	 * @param not drive is not preferred
	 * @return the error messages for the given day  
	 */
	private String getErrorMessages(String day, int begin, int end, int beginIrreg, 
									int endIrreg, boolean beginPrivate, boolean endPrivate,
									boolean not) {
		// Collects every message for one day, each ending in a newline; an empty result means the
		// day is valid.
		StringBuffer buffer = new StringBuffer();

		// Each of the four fields is checked separately for a value that could not be converted.
		if (begin == TimeBoard.FAIL) { buffer.append(new StringBuffer("ungültige Zeitangabe für ")
														  .append(day).append(", Anfangszeit\n")
														  .toString());
		}
		if (end == TimeBoard.FAIL) { 
			buffer.append(new StringBuffer("ungültige Zeitangabe für ")
					.append(day).append(", Endzeit\n")
					.toString()); 
		}
		if (beginIrreg == TimeBoard.FAIL) {
			buffer.append(new StringBuffer("ungültige Zeitangabe für ")
					.append(day).append(", 2. Anfangszeit\n")
					.toString()); 
		}
		if (endIrreg == TimeBoard.FAIL) {
			buffer.append(new StringBuffer("ungültige Zeitangabe für ")
					.append(day).append(", 2. Endzeit\n")
					.toString()); 
		}
		// An alternative time is rejected unless the regular time on the same side is set.
		if ((begin == TimeBoard.NONE) && (beginIrreg != TimeBoard.NONE)) {
			buffer.append(new StringBuffer("Zweitzeit ohne Erstzeit am ")
					.append(day).append(", Beginn\n")
					.toString()); 
		}
		if ((end == TimeBoard.NONE) && (endIrreg != TimeBoard.NONE)) {
			buffer.append(new StringBuffer("Zweitzeit ohne Erstzeit am ")
					.append(day).append(", Ende\n")
					.toString()); 
		}
		// Equal begin and end, when not NONE, are reported here; this message then makes the
		// buffer non-empty, so the later "end before begin" check is skipped and the pair is
		// reported only once.
		if ((begin == end) && (begin != TimeBoard.NONE)) {
			buffer.append(new StringBuffer("identische Anfangs-u. Endzeit am ")
					.append(day).append("\n")
					.toString()); 
		}
		// Exactly one of begin and end being NONE is a missing time; the private and "Not"
		// consistency checks in the else branch run only when both are set or both are NONE.
		if ((begin == TimeBoard.NONE) && (end != TimeBoard.NONE)
			|| ((begin != TimeBoard.NONE) && (end == TimeBoard.NONE)))   {
			buffer.append(new StringBuffer("fehlende Zeitangabe am ")
					.append(day).append("\n")
					.toString()); 
		}
		else {
			if ((begin == TimeBoard.NONE) && beginPrivate) {
				buffer.append(new StringBuffer("keine Fahrt aber zugleich Privatfahrt am ")
						.append(day).append(", Beginn\n")
						.toString()); 
			}
			if ((end == TimeBoard.NONE) && endPrivate) {
				buffer.append(new StringBuffer("keine Fahrt aber zugleich Privatfahrt am ")
						.append(day).append(", Ende\n")
						.toString());
			}
			if ((begin == TimeBoard.NONE) && not) {
				buffer.append("keine Fahrt aber zugleich unerwünschter Fahrtag\n"); 
			}
		}
		// the end time must lie after the begin time
		if ((begin != TimeBoard.NONE) && buffer.toString().equals("")) {
			if (begin >= end) { 
				buffer.append(new StringBuffer("Ende vor Beginn am ")
						.append(day).append("\n")
						.toString()); 
			}
		}
		// The two conflicts between "Not" and the private boxes are checked regardless of earlier
		// messages for the day.
		if (not && beginPrivate) {
			buffer.append(new StringBuffer("unerwünschter Fahrtag aber zugleich Privatfahrt am ")
					.append(day).append(", Beginn\n")
					.toString());
		}
		if (not && endPrivate) {
			buffer.append(new StringBuffer("unerwünschter Fahrtag aber zugleich Privatfahrt am ")
					.append(day).append(", Ende\n")
					.toString());
		}
		return buffer.toString();
	}

	/** Adds a new row to the timetable. Called by a number change of teacher objects.
	 *  
	 * @param t the new teacher object
	 */
	public void rowAdded(Teacher t) {		
		// Builds the same six-column layout as initTable: the Teacher followed by one time entry
		// per day index 0 to 4.
		Object entry[] = new Object[6];
		entry[0] = t;
		entry[1] = new TableEntryTime(t, 0);
		entry[2] = new TableEntryTime(t, 1);
		entry[3] = new TableEntryTime(t, 2);
		entry[4] = new TableEntryTime(t, 3);
		entry[5] = new TableEntryTime(t, 4);
		// The new row becomes the model's last row; the check after this call maps that model
		// index to its view index, because the sorted view may place it above the loaded row.
		// Editing is re-enabled when the collection holds exactly one teacher.
		table.addRow(entry);
		// A row inserted at or above the selection shifts the selected teacher down by one.
		if (table.getModel().getViewIndex(table.getModel().getRowCount() - 1) <= lastSelectedIndex) { lastSelectedIndex++; }

		// Editing enabled if first teacher entered
		if (teachers.size() == 1) { setEditingEnabled(true); }		
	}

	/** Removes the row entry of teacher t. Called by a number change of teacher objects.
	 * 
	 * @param t the removed teacher object
	 */
	public void rowRemoved(Teacher t) {
		// Scans the view rows from the top for the cell whose trimmed text equals the teacher's
		// mnemonic; if no row matches, the method returns without changing anything.
		int row = -1;
		do {
			row++;
			if (row >= table.getRowCount()) { return; }
		} while( !table.getValueAt(row, 0).toString().trim().equals(t.getMnemonic()) );
		// When the removed row is the loaded row itself, lastSelectedIndex is left unchanged and
		// afterwards refers to the row that moved into its place.
		table.removeRow(row);
		// A removed row above the selection shifts the selected teacher up by one.
		if (row < lastSelectedIndex) { lastSelectedIndex--; }
		
		// Editing disabled if no teacher more pressent
		if (teachers.size() == 0) { setEditingEnabled(false); }
		// Selecting the first table row if nothing is selected
		else if (table.getSelectedIndices().length == 0) {
			// When the removal left the table without a selection, the first row is selected and
			// loaded so the editor shows a teacher that is still present.
			table.selectRow(0);
			selectionChanged(0);			
		}
	}		

	/** The action performer, which is called when a button is pressed.
	 * 
	 * @param evt the object containing the event information 
	 */
	public void actionPerformed(ActionEvent evt) {
		// These command strings are set on the reset and apply buttons in paintEditor.
		if (evt.getActionCommand().equals("reset")) { resetChange(); }
		else if (evt.getActionCommand().equals("apply")) { applyChange(); }
	}
	
	/** The mouse listener, who reacts only on releases mouse buttons.
	 * 
	 * @param evt the object containing the event information 
	 */
	public void mouseReleased(MouseEvent evt) {
		// Only the first selected index is used. Releasing on the already loaded row does nothing,
		// so unsaved edits survive a click on the same row.
		int[] selectedIndices = table.getSelectedIndices();
		if (selectedIndices.length == 0) { return; }
		int selectedIndex = selectedIndices[0]; 
		if (selectedIndex != lastSelectedIndex) { selectionChanged(selectedIndex); }
	}

	/**
	 * Empty bodies are needed only to satisfy the MouseListener interface.
	 */
	public void mouseClicked(MouseEvent evt) {}
	public void mousePressed(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}

	/** Readds the sorted collection values to the underlying table model
	 */
	public void reorder() {		
		// Row positions change with the new order, so the selection and the stored index are
		// dropped first. Afterwards reset does nothing until a row is clicked, while apply still
		// works through the mnemonic label.
		table.clearSelection();
		lastSelectedIndex = -1;				
		table.getModel().changeOrder();
	}

}
