/*
 * Shows a modal dialog for editing the weights of nine solver restrictions and two scheduling
 * limits. On opening it reads each restriction class's static isActive flag and violation value
 * and shows them as labels in a two-column table; the weight column is edited through one combo
 * box per row. Übernehmen turns the labels back into weights and writes them into the same static
 * fields, together with GuiCarPool.maxDriveCount and GuiCarPool.timeWindow. It then calls the
 * parent's saveSettings and repaints the parent's edit component; Abbrechen only closes. All
 * results pass through static fields, so the dialog returns nothing to its caller.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.solver.CarPoolProblem;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionEqualDriver;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionNoFullHouse;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionNoNewCar;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionNotAlone;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionPrefDriveDay;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionPrefStrongNegative;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionPrefStrongPositive;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionPrefWeakNegative;
import de.daltalia.ki.schedul.application.carpool.solver.RestrictionPrefWeakPositive;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class DialogRestriction extends JDialog implements ActionListener {
	//reference
	private GuiCarPool gcp;
	
	//GUI-components
	private JButton button1, button2;
	
	private JComboBox restrictions;
	private JComboBox settings;
	/**
	 * Editable combo box for GuiCarPool.maxDriveCount; on Übernehmen its selected item is parsed
	 * as an integer.
	 */
	private JComboBox maxDrive;
	private JComboBox minDrive;
	private JComboBox timeSlot;
	private JTable    table;
	
	
	//some fields
	private Object[] items1 = {"nicht aktiv", "sehr leicht", "leicht", "mittel", "stark", "sehr stark", "konsistent"};
	/**
	 * Choices for rows 5 to 8; unlike items1 for rows 0 to 4, these omit "konsistent", so those
	 * four restrictions can't be given the weight 10000 from the table.
	 */
	private Object[] items2 = {"nicht aktiv", "sehr leicht", "leicht", "mittel", "stark", "sehr stark"};
	
	/**
	 * The parent must be a GuiCarPool, or the cast throws ClassCastException. Because the dialog
	 * is modal, show() blocks until a button disposes it, so the constructor returns only after
	 * the dialog has closed.
	 */
	public DialogRestriction(JFrame parent){
		super(parent,true);
		gcp = (GuiCarPool) parent;
		setSize(new Dimension(450,330));
		setLocationRelativeTo(parent);
		getContentPane().setLayout(new BorderLayout());
		
		setTitle("Restriktionen");
		
		initGui();
		
		show();
	}
	
	private void initGui(){
		JPanel tablePanel = new JPanel();		
		tablePanel.setLayout(new GridBagLayout());
		
		// Nine rows of label and weight label. The row index ties this array to the
		// getValueAt(row,1) calls in actionPerformed and to the editor's boxes array, so adding a
		// restriction means changing all three.
		Object[][] daten = new Object[9][2];
		
		daten[0][0] = "Präferenz stark positiv";
		daten[1][0] = "Präferenz schwach positiv";
		daten[2][0] = "Präferenz stark negativ";
		daten[3][0] = "Präferenz schwach negativ";
		daten[4][0] = "Fahrer nur an bevorzugten Tagen";
		daten[5][0] = "keine Fahrt ohne Mitfahrer";
		daten[6][0] = "gleicher Fahrer für Hin-u.Rückfahrt";
		daten[7][0] = "kein vollbesetztes Auto";
		daten[8][0] = "kein neues Auto anlegen";
				
		//parse the ValuesToString
		daten[0][1] = RestrictionPrefStrongPositive.isActive ? intToString(RestrictionPrefStrongPositive.getViolationValue()) : "nicht aktiv";
		// Each weight cell shows the label for the class's violation value, or "nicht aktiv" when
		// the class is off. For example, an active class with value 64 shows "stark", while an
		// active value outside the six known weights also shows "nicht aktiv".
		daten[1][1] = RestrictionPrefWeakPositive.isActive ? intToString(RestrictionPrefWeakPositive.getViolationValue()) : "nicht aktiv";
		daten[2][1] = RestrictionPrefStrongNegative.isActive ? intToString(RestrictionPrefStrongNegative.getViolationValue()) : "nicht aktiv";
		daten[3][1] = RestrictionPrefWeakNegative.isActive ? intToString(RestrictionPrefWeakNegative.getViolationValue()) : "nicht aktiv";
		daten[4][1] = RestrictionPrefDriveDay.isActive ? intToString(RestrictionPrefDriveDay.getViolationValue()) : "nicht aktiv";
		daten[5][1] = RestrictionNotAlone.isActive ? intToString(RestrictionNotAlone.getViolationValue()) : "nicht aktiv";
		daten[6][1] = RestrictionEqualDriver.isActive ? intToString(RestrictionEqualDriver.getViolationValue()) : "nicht aktiv";
		daten[7][1] = RestrictionNoFullHouse.isActive ? intToString(RestrictionNoFullHouse.getViolationValue()) : "nicht aktiv";
		daten[8][1] = RestrictionNoNewCar.isActive ? intToString(RestrictionNoNewCar.getViolationValue()) : "nicht aktiv";
		
		// Backs the table directly with daten, so edits land in that array and reach the
		// restriction classes only on Übernehmen; only column 1 is editable.
		TableModel model = new AbstractTableModel(){
			//Datenfelder
			String[] spaltenNamen = {"Restriktion","Gewichtung"};
			
			//Methoden
			public String getColumnName(int column){
				return spaltenNamen[column].toString();
			}
			public int getRowCount(){
				return daten.length;
			}
			public int getColumnCount(){
				return spaltenNamen.length;
			}
			public Object getValueAt(int row, int column){
				return daten[row][column];
			}
			public boolean isCellEditable(int row, int column){
				if (column == 1) return true;
				else return false;
			}
			// JTable calls this with the editor's value once editing stops; firing the update
			// makes the renderer redraw the cell as bold or italic.
			public void setValueAt(Object value, int row, int column){
				daten[row][column] = value;
				fireTableCellUpdated(row,column);
			}
			public Class getColumnClass(int columnIndex){
				return getValueAt(columnIndex,0).getClass();
			}
		};
		//aggregate the table
		table = new JTable(model);
		// Both columns report String as their class, and JTable falls back to this Object renderer
		// for String because it searches superclasses.
		table.setDefaultRenderer(Object.class, new InternalCellRenderer());
		table.setRowHeight(20);
		// Column reordering is disabled below because actionPerformed reads the weights with
		// JTable.getValueAt(row,1), which uses view column indices.
		TableColumn tc = table.getColumnModel().getColumn(0);
		tc.setPreferredWidth(250);
		tc.setMaxWidth(250);	
		tc = table.getColumnModel().getColumn(1);
		tc.setPreferredWidth(120);
		tc.setMaxWidth(120);
		// The editor must be created after table is assigned, because its constructor reads the
		// initial cell values through restriction.table.
		tc.setCellEditor(new InternalCellEditor(this));
		
		//deaktiviere die Spaltenanordnung
		table.getTableHeader().setReorderingAllowed(false);
		// Only single cells can be selected, never whole rows or columns.
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);
		
		JScrollPane scp = new JScrollPane(table);
		// Sets the scroll pane to the table's preferred size (columns of 250 and 120 pixels, nine
		// rows of 20) instead of the JScrollPane default.
		scp.setPreferredSize(table.getPreferredSize());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridwidth = 4;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		tablePanel.add(scp,gbc);
		
		gbc.gridwidth = 1;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.NONE;
		
		tablePanel.add(new JLabel("max. Anzahl von Fahrten:"),gbc);
		maxDrive = new JComboBox(new Object[] {"2","4","6","8"});
		// A stored count outside the presets, such as 5, is first added as an extra item.
		// setSelectedItem on a combo box that is not yet editable only selects items already in
		// its list.
		if (
			!String.valueOf(GuiCarPool.maxDriveCount).equals("2") &&
			!String.valueOf(GuiCarPool.maxDriveCount).equals("4") &&
			!String.valueOf(GuiCarPool.maxDriveCount).equals("6") &&
			!String.valueOf(GuiCarPool.maxDriveCount).equals("8")
		   ) maxDrive.addItem(String.valueOf(GuiCarPool.maxDriveCount));
		maxDrive.setSelectedItem(String.valueOf(GuiCarPool.maxDriveCount));
		// Once editable, the box also accepts typed numbers; actionPerformed parses whatever
		// string is selected.
		maxDrive.setEditable(true);
		maxDrive.setPreferredSize(new Dimension(50,20));
		gbc.insets = new Insets(10,5,10,20);
		gbc.gridx = 1;
		tablePanel.add(maxDrive,gbc);
		
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,0,0,0);
		
		gbc.gridy = 1;
		gbc.gridx = 2;
		gbc.insets = new Insets(0,10,0,0);
		tablePanel.add(new JLabel("Zeitfenster (Minuten):"),gbc);
		// Uses the same preset-plus-current scheme as maxDrive, here for GuiCarPool.timeWindow in
		// minutes, with "0" among the presets.
		timeSlot = new JComboBox(new Object[] {"15","30","45","0"});
		if (!String.valueOf(GuiCarPool.timeWindow).equals("15") &&
			!String.valueOf(GuiCarPool.timeWindow).equals("30") &&
			!String.valueOf(GuiCarPool.timeWindow).equals("45") &&
			!String.valueOf(GuiCarPool.timeWindow).equals("0")
		   ) timeSlot.addItem(String.valueOf(GuiCarPool.timeWindow));
		timeSlot.setSelectedItem(String.valueOf(GuiCarPool.timeWindow));
		timeSlot.setEditable(true);
		timeSlot.setPreferredSize(new Dimension(50,20));
		gbc.insets = new Insets(10,5,10,0);
		gbc.gridx = 3;
		tablePanel.add(timeSlot,gbc);
	
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 4;
		gbc.insets = new Insets(0,0,0,0);
		
		final JCheckBox alternTime = new JCheckBox("bei altern. Zeit keine Mitfahrer");
		// Writes CarPoolProblem.noGuestsAlternTime on every click rather than on Übernehmen, so
		// Abbrechen does not undo a change made with this box.
		alternTime.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if (alternTime.isSelected()) 	CarPoolProblem.noGuestsAlternTime = true;
				else											CarPoolProblem.noGuestsAlternTime = false;
			}
		});
		if (CarPoolProblem.noGuestsAlternTime)	alternTime.setSelected(true);
		else																		alternTime.setSelected(false);
		tablePanel.add(alternTime,gbc);
		
		
		getContentPane().add(tablePanel,BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		
		button1 = new JButton("Übernehmen");
		// Both buttons share this dialog's actionPerformed, which tells them apart by the event
		// source.
		button1.addActionListener(this);
		button2 = new JButton("Abbrechen");
		button2.addActionListener(this);		
		
		buttonPanel.add(button1);
		buttonPanel.add(button2);
		
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);
	}

	
	
	/**
	 * Übernehmen copies the weight label of each table row 0 to 8 into the matching restriction
	 * class. "nicht aktiv" clears isActive and leaves the previous violation value in place; any
	 * other label sets isActive and stores stringToInt(label), so "mittel" becomes 16.
	 */
	public void actionPerformed(ActionEvent e){
		if (e.getSource() == button1){			
			//read the restrictions from the table and store them in the statics of the rest-classes
			String value = null;
			// The String cast relies on every weight cell holding a String, which the cells do
			// because they are filled from intToString and from the editors' String item arrays.
			value = (String)table.getValueAt(0,1);
			if (value.equals("nicht aktiv"))	RestrictionPrefStrongPositive.isActive = false;
			else{
				RestrictionPrefStrongPositive.isActive = true;
				RestrictionPrefStrongPositive.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(1,1);
			if (value.equals("nicht aktiv"))	RestrictionPrefWeakPositive.isActive = false;
			else{
				RestrictionPrefWeakPositive.isActive = true;
				RestrictionPrefWeakPositive.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(2,1);
			if (value.equals("nicht aktiv"))	RestrictionPrefStrongNegative.isActive = false;
			else{
				RestrictionPrefStrongNegative.isActive = true;
				RestrictionPrefStrongNegative.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(3,1);
			if (value.equals("nicht aktiv"))	RestrictionPrefWeakNegative.isActive = false;
			else{
				RestrictionPrefWeakNegative.isActive = true;
				RestrictionPrefWeakNegative.setViolationValue(stringToInt(value));
			}			
			value = (String)table.getValueAt(4,1);
			if (value.equals("nicht aktiv"))	RestrictionPrefDriveDay.isActive = false;
			else{
				RestrictionPrefDriveDay.isActive = true;
				RestrictionPrefDriveDay.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(5,1);
			if (value.equals("nicht aktiv"))	RestrictionNotAlone.isActive = false;
			else{
				RestrictionNotAlone.isActive = true;
				RestrictionNotAlone.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(6,1);
			if (value.equals("nicht aktiv"))	RestrictionEqualDriver.isActive = false;
			else{
				RestrictionEqualDriver.isActive = true;
				RestrictionEqualDriver.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(7,1);
			if (value.equals("nicht aktiv"))	RestrictionNoFullHouse.isActive = false;
			else{
				RestrictionNoFullHouse.isActive = true;
				RestrictionNoFullHouse.setViolationValue(stringToInt(value));
			}
			value = (String)table.getValueAt(8,1);
			if (value.equals("nicht aktiv"))	RestrictionNoNewCar.isActive = false;
			else{
				RestrictionNoNewCar.isActive = true;
				RestrictionNoNewCar.setViolationValue(stringToInt(value));
			}
			
			// new Integer parses the selected or typed text. A non-numeric entry throws
			// NumberFormatException here, after the restriction statics above were already updated
			// and before saveSettings runs.
			GuiCarPool.maxDriveCount = new Integer((String)maxDrive.getSelectedItem());
			GuiCarPool.timeWindow		 = new Integer((String)timeSlot.getSelectedItem());
			
			
			//store the settings for later use
			gcp.saveSettings();
			
			// dispose ends the modal show() call in the constructor; after that, the parent's edit
			// component is repainted.
			dispose();
			gcp.edit.repaint();
		}
		else if (e.getSource() == button2){
			// Abbrechen closes without touching the statics, so table and combo box edits are
			// dropped; only the checkbox change has already taken effect.
			dispose();
		}
	}
	
	//parse the value from intern to extern
	private int stringToInt(String item){
		// Maps labels to the weights 2, 4, 16, 64 and 128. The final else returns 10000, which is
		// what "konsistent" yields, and any unknown label yields it too.
		if (item.equals("sehr leicht"))	return 2;
		else if (item.equals("leicht"))	return 4;
		else if (item.equals("mittel"))	return 16;
		else if (item.equals("stark"))	return 64;
		else if (item.equals("sehr stark"))	return 128;
		else return 10000;
	}
	
	//parse the value from extern to intern
	private String intToString(int value){
		// Reverses stringToInt for the six weights; any other value, such as 0 or 32, comes back
		// as "nicht aktiv".
		if (value == 2)	return "sehr leicht";
		else if (value == 4)	return "leicht";
		else if (value == 16)	return "mittel";
		else if (value == 64)	return "stark";
		else if (value == 128)	return "sehr stark";
		else if (value == 10000)	return "konsistent";
		else return "nicht aktiv";	
	}
	
	//internal class for rendering the table cells
	private class InternalCellRenderer implements TableCellRenderer{
		/**
		 * Builds a new opaque JLabel on each call. The weight column is light gray and centered,
		 * italic when inactive and bold otherwise; the label column always uses the table's
		 * selection background, whatever isSelected says.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
		               boolean isSelected, boolean hasFocus, int row, int column){
			JLabel label = new JLabel((String)value);
			label.setOpaque(true);
			
			if (column == 1){
				label.setBackground(Color.lightGray);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				if (((String)value).equals("nicht aktiv"))	label.setFont(new Font("Arial",Font.ITALIC,12));
				else	label.setFont(new Font("Arial",Font.BOLD,12));
			}
			else{
				label.setBackground(table.getSelectionBackground());
				label.setFont(new Font("Default", Font.PLAIN,13));
			}
			return label;
		}		
	}
	
	//internal class for editing the cells
	private static class InternalCellEditor extends AbstractCellEditor implements TableCellEditor,ActionListener{
		/**
		 * One combo box per table row, indexed by row, so each row keeps its own selection between
		 * edits.
		 */
		private JComboBox[] boxes;
		/**
		 * The row being edited, set by getTableCellEditorComponent; setValue, getCellEditorValue
		 * and stopCellEditing all act on boxes[row].
		 */
		private int row;
		final DialogRestriction restriction;
		
		public InternalCellEditor(DialogRestriction restriction){
			this.restriction = restriction;
			boxes = new JComboBox[9];
			// Rows 0 to 4 get items1 with "konsistent" and rows 5 to 8 get items2. Each box starts
			// at the row's current label and commits as soon as an item is chosen.
			for (int i=0; i<=4; i++){
				JComboBox comboBox = new JComboBox(restriction.items1);
				String value = (String)restriction.table.getValueAt(i,1);
				comboBox.setSelectedItem(value);
				comboBox.addActionListener(this);
				boxes[i] = comboBox;
			}
			for (int i=5; i<=8; i++){
				JComboBox comboBox = new JComboBox(restriction.items2);
				String value = (String)restriction.table.getValueAt(i,1);
				comboBox.setSelectedItem(value);
				comboBox.addActionListener(this);
				boxes[i] = comboBox;
			}
		}		
		public Component getTableCellEditorComponent(JTable table, Object value,
		               boolean isSelected, int row, int column){
			// The value argument is ignored; the box keeps its own selection, which matches the
			// cell because every change to the cell comes through this box.
			this.row = row;
			return boxes[row];
		}
		public void setValue(Object value)	{
			boxes[row].setSelectedItem(value);
		}
		public Object getCellEditorValue()	{
			return boxes[row].getSelectedItem();
		}
		/**
		 * Refuses cell selection for drag events, so a drag does not change the selection while a
		 * box is open.
		 */
		public boolean shouldSelectCell(EventObject anEvent) {
			if(anEvent instanceof MouseEvent){
				MouseEvent e = (MouseEvent)anEvent;
				return e.getID() != MouseEvent.MOUSE_DRAGGED;
			}
			return true;
		}
		public boolean stopCellEditing() {
			// None of the boxes is ever made editable, so this branch is skipped. Only the
			// AbstractCellEditor behaviour runs: it notifies JTable, which reads
			// getCellEditorValue and stores the value through the model's setValueAt.
			if (boxes[row].isEditable()){
				boxes[row].actionPerformed(new ActionEvent(this, 0, ""));
				boxes[row].setSelectedItem(null);
			}
			return super.stopCellEditing();
		}
		/**
		 * Choosing an item in any box ends editing at once, so the choice is written to the table
		 * without pressing Enter or clicking elsewhere.
		 */
		public void actionPerformed(ActionEvent e) {
			stopCellEditing();
		}
		public void itemStateChanged(ItemEvent e) {
			stopCellEditing();
		}
	}	
}
