/*
 * Turns a mutable list of connections into a Swing table, one row per list index, with most cells
 * read from the connection's last remote info. A listener on the list refreshes the whole table
 * and attaches a change listener to each newly added connection; that change listener repaints
 * just the row of its connection. Both send their events through invokeInSwingThread, which runs
 * them at once on the Swing event thread and queues them from any other thread. Only the last
 * column can be edited, and an edit is written back to its connection.
 */
package de.daltalia.ki.gui.mas.application.remote.server;

import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.application.remote.server.StateCacheSimulationControlConnection;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the connections ({@link StateCacheSimulationControlConnection}) of a remote simulation control, one row each, with the last remote info of its
 * node. The rows follow the list of connections, and a row is repainted when its connection refreshed its info. The column "Aut. Schedule" can be
 * edited: it tells whether the automatic control may give tasks to the node.
 */
public class SimulationControlConnectionsTableModel extends AbstractTableModel {

	/**
	 * Indexes here match COLUMN_CLASSES and the cases in getValueAt (0 Machine … 9 Connection, 10
	 * Aut. Schedule); a new column needs all three changed.
	 */
	private static final String[] COLUMN_NAMES = { "Machine", "State", "Model", "Experiment", "Simulation", "Ticks", "Sec/Tick", "Objects", "Started",
			"Connection", "Aut. Schedule" };

	/**
	 * Integer, Double and Boolean let JTable pick its number renderers and a check box for the
	 * last column.
	 */
	private static final Class[] COLUMN_CLASSES = { String.class, String.class, String.class, String.class, String.class, Integer.class, Double.class,
			Integer.class, String.class, String.class, Boolean.class };

	private static final int AUT_SCHEDULE_COLUMN = 10;

	private final DefaultMutableListModel _connectionListModel;

	/** Repaints the row of a connection that refreshed its info. */
	private final ChangeListener _connectionChangeListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			final Object connection = e.getSource();
			invokeInSwingThread(new Runnable() {
				public void run() {
					// The row is looked up when the runnable runs, so a connection removed in the
					// meantime gives -1 and no event is fired.
					int row = _connectionListModel.indexOf(connection);
					if (row >= 0) fireTableRowsUpdated(row, row);
				}
			});
		}
	};

	/** Follows the list of connections; held here since the list holds its listeners weakly. */
	private final ListDataListener _listDataListener = new ListDataListener() {
		public void intervalAdded(ListDataEvent e) {
			// Capped by the list's current size, since the list may have shrunk before a queued
			// event is handled.
			for (int i = e.getIndex0(); i <= e.getIndex1() && i < _connectionListModel.size(); i++) {
				((StateCacheSimulationControlConnection) _connectionListModel.get(i)).addChangeListener(_connectionChangeListener);
			}
			tableChanged();
		}

		public void intervalRemoved(ListDataEvent e) {
			tableChanged();
		}

		public void contentsChanged(ListDataEvent e) {
			tableChanged();
		}
	};

	public SimulationControlConnectionsTableModel(DefaultMutableListModel connectionListModel) {
		_connectionListModel = connectionListModel;
		_connectionListModel.addListDataListener(_listDataListener);
		// Connections already in the list get the change listener here; later ones get it in
		// intervalAdded.
		for (int i = 0; i < _connectionListModel.size(); i++) {
			((StateCacheSimulationControlConnection) _connectionListModel.get(i)).addChangeListener(_connectionChangeListener);
		}
	}

	private void tableChanged() {
		invokeInSwingThread(new Runnable() {
			public void run() {
				fireTableDataChanged();
			}
		});
	}

	private static void invokeInSwingThread(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	public int getRowCount() {
		return _connectionListModel.size();
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public Class getColumnClass(int column) {
		return COLUMN_CLASSES[column];
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == AUT_SCHEDULE_COLUMN;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Guards against a row removed while its cell was being edited; the check box editor
		// passes a Boolean.
		if (columnIndex == AUT_SCHEDULE_COLUMN && rowIndex < getRowCount()) {
			getConnection(rowIndex).setAutSchedule(((Boolean) value).booleanValue());
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}

	private StateCacheSimulationControlConnection getConnection(int rowIndex) {
		return (StateCacheSimulationControlConnection) _connectionListModel.get(rowIndex);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows past the end of the list give an empty cell while the table still holds an older
		// row count.
		if (rowIndex >= getRowCount()) return null;
		StateCacheSimulationControlConnection connection = getConnection(rowIndex);
		if (columnIndex == AUT_SCHEDULE_COLUMN) return Boolean.valueOf(connection.isAutSchedule());
		// The connection's name comes from the connection itself, so this column shows even
		// without remote info.
		if (columnIndex == 9) return connection.getName();
		XMLRemoteInfo info;
		try {
			info = connection.getXMLRemoteInfo();
		} catch (IOException e) {
			info = null;
		}
		// With no info, or when reading it threw an IOException, State shows "UNKNOWN" and every
		// other info column stays blank.
		if (info == null) return columnIndex == 1 ? "UNKNOWN" : null;
		switch (columnIndex) {
			case 0:
				return info.getMachineName();
			case 1:
				return RemoteClientState.getStateName(info.getState());
			case 2:
				return info.getModelFile();
			case 3:
				return info.getExperimentName();
			case 4:
				return info.getSimulationName();
			case 5:
				// A negative tick or object count means unknown and gives a blank cell; seconds
				// per tick show only when above 0, so -1 ticks is blank while 0 ticks shows 0.
				return info.getTicks() < 0 ? null : new Integer(info.getTicks());
			case 6:
				return info.getSecondsPerTick() > 0 ? new Double(info.getSecondsPerTick()) : null;
			case 7:
				return info.getObjectCount() < 0 ? null : new Integer(info.getObjectCount());
			case 8:
				return info.getSimStartDate() == null ? null : info.getSimStartDate().toString();
		}
		return null;
	}

}
