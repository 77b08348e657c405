package de.daltalia.ki.gui.mas.entity.object;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows a group of running objects: the list of the objects and the variables (name and current
 * value) of the one chosen there; the list and the variables are side by side (horizontal
 * orientation) or one above the other (vertical orientation).
 */
public class ObjectGroupObjectSettingPanel extends JPanelWithGUISeSAmDeclaration {

	private final JList _objectList = new JList();

	private final VariableTableModel _variableTableModel = new VariableTableModel();

	private final JSplitPane _splitPane;

	/**
	 * The variables of the chosen object, one row each.
	 */
	private class VariableTableModel extends AbstractTableModel {

		public int getRowCount() {
			final IObject object = getSelectedObject();
			// With no object chosen there are no rows, so getValueAt is only asked while an object
			// is chosen.
			return object == null ? 0 : object.getBody().getBodyVariablesLength();
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Variable" : "Value";
		}

		public Object getValueAt(int row, int column) {
			final IBody body = getSelectedObject().getBody();
			if (column == 0) {
				return body.getBodyVariableAt(row).getBodyVariableClassDeclaration().getName();
			}
			try {
				// A value that fails to evaluate shows its error message in the cell, and the rest
				// of the table still paints.
				return body.getBodyVariableAt(row).getValue();
			} catch (SimulationRuntimeException e) {
				return e.getMessage();
			}
		}
	}

	public ObjectGroupObjectSettingPanel() {
		_objectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_objectList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				// Every list element is taken to be an IObject, and its name is the text shown.
				return super.getListCellRendererComponent(list, ((IObject) value).getName(), index, isSelected, cellHasFocus);
			}
		});
		_objectList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Every selection event, adjusting ones included, reloads the table.
				refresh();
			}
		});
		// The list starts with an empty model, so nothing is chosen and the table has no rows.
		_objectList.setModel(new DefaultMutableListModel());
		final JScrollPane listScrollPane = new JScrollPane(_objectList);
		listScrollPane.setPreferredSize(new Dimension(120, 200));
		final JTable variableTable = new JTable(_variableTableModel);
		variableTable.setPreferredScrollableViewportSize(new Dimension(240, 200));
		// By default the list and the variables are side by side.
		_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScrollPane, new JScrollPane(variableTable));
		_splitPane.setBorder(null);
		setLayout(new BorderLayout());
		add(_splitPane, BorderLayout.CENTER);
	}

	/**
	 * Shows the objects of the group; the first one is chosen.
	 */
	public void setObjectGroup(DefaultMutableListModel objectGroup) {
		_objectList.setModel(objectGroup);
		// An empty group leaves nothing chosen, and the table stays empty.
		if (objectGroup.size() > 0) {
			_objectList.setSelectedIndex(0);
		}
		// This refresh is also needed when no selection event fires, for example for an empty
		// group.
		refresh();
	}

	public IObject getSelectedObject() {
		return (IObject) _objectList.getSelectedValue();
	}

	/**
	 * @param orientation SwingConstants.HORIZONTAL or SwingConstants.VERTICAL
	 */
	public void setOrientation(int orientation) {
		_splitPane.setOrientation(orientation == SwingConstants.HORIZONTAL ? JSplitPane.HORIZONTAL_SPLIT
				: JSplitPane.VERTICAL_SPLIT);
	}

	/**
	 * Shows the current values of the chosen object.
	 */
	public void refresh() {
		// Rows and values are read anew from the chosen object's body, so call this whenever the
		// values of the running object change.
		_variableTableModel.fireTableDataChanged();
	}
}
