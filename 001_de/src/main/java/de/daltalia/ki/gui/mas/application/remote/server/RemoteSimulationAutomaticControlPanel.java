/*
 * A Swing panel that edits a RemoteSimulationAutomaticControl's simulation task list and its
 * scheduling settings, and saves them between runs. On construction it first loads saved values:
 * the old model file and simulation name, the schedule period and automatic flag from user
 * preferences, and the task list from a serialized file whose path is stored there. It then builds
 * the controls. Every control writes straight into the control object. dispose() writes the same
 * values back. A schedule listener mirrors scheduling progress in the status bar of the enclosing
 * RemoteSimulationControlPanel.
 */
package de.daltalia.ki.gui.mas.application.remote.server;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.JEditMutableListPanel;
import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.bound.BoundJIntegerTextField;
import de.daltalia.ki.gui.util.dnd.ObjectDataFlavor;
import de.daltalia.ki.mas.application.remote.server.IRemoteModelSimulationTask;
import de.daltalia.ki.mas.application.remote.server.RemoteModelAsGZipStringSimulationTask;
import de.daltalia.ki.mas.application.remote.server.RemoteSimulationAutomaticControl;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RemoteSimulationAutomaticControlPanel extends JPanelWithGUISeSAmDeclaration {
	
	/**
	 * Preference keys. They live in the user node for RemoteSimulationAutomaticControl's package;
	 * "schedule" and "simTasks" name child nodes of it.
	 */
	private static final String PREFS_AUTOM_NAME = "autom";

	private static final String PREFS_MODEL_FILE_NAME_NAME = "modelFile";

	private static final String PREFS_PERIOD_NAME = "period";

	private static final String PREFS_SCHEDULE_NAME = "schedule";

	private static final String PREFS_SIMTASK_FILE_NAME_NAME = "simTaskFile";

	private static final String PREFS_SIMTASKS_NAME = "simTasks";

	private static final String PREFS_SIMULATION_NAME = "simulationName";

	protected JCheckBox _automaticUpdateCheckBox;

	protected BoundJIntegerTextField _delayTextField;

	/**
	 * Stays "" when no preference has been saved, because reading uses the current value as the
	 * default.
	 */
	private String _oldModelFileName = "";

	private String _oldSimulationName = "";

	protected final RemoteSimulationAutomaticControl _remoteSimulationAutomaticControl;

	/**
	 * Each callback needs this panel to sit inside a RemoteSimulationControlPanel.
	 * simulationStarted appends to the current text, so two starts after scheduleStarted give
	 * "Scheduling ... A started  B started ".
	 */
	private RemoteSimulationAutomaticControl.ScheduleListener _scheduleListener = new RemoteSimulationAutomaticControl.ScheduleListener() {
		public void scheduleFinished() {
			setStatusBarText("");
		}

		public void scheduleStarted() {
			setStatusBarText("Scheduling ...");
		}

		public void simulationStarted(String name) {
			setStatusBarText(getStatusBarText() + " " + name + " started ");
		}

	};

	private JEditMutableListPanel _simTasksListPanel;

	private JButton _updateButton;

	/**
	 * Preferences are loaded and the components built before the listener is registered.
	 */
	public RemoteSimulationAutomaticControlPanel(final RemoteSimulationAutomaticControl remoteSimulationAutomaticControl) {
		this._remoteSimulationAutomaticControl = remoteSimulationAutomaticControl;
		initialize();
		remoteSimulationAutomaticControl.addScheduleListener(this._scheduleListener);
	}

	/**
	 * Hook used by the task list's add action; a subclass may override it to supply other kinds of
	 * tasks.
	 */
	protected Iterator createNewSimTasks() {
		return createRemoteModelAsStringSimulationTasks();
	}

	/**
	 * Lets the user choose simulation names and builds one gzip-string task per name from the
	 * current declaration. A name whose task cannot be built is reported and skipped, and the
	 * remaining names are still processed. Choosing nothing yields an empty iterator.
	 */
	private Iterator createRemoteModelAsStringSimulationTasks() {
		List tasks = new LinkedList();
		Iterator simNames = RemoteSimulationControlPanelPopupListener.choiceSimulationNames(getGUISeSAmDeclaration(), this);
		while (simNames.hasNext()) {
			String simName = (String) simNames.next();
			try {
				tasks.add(new RemoteModelAsGZipStringSimulationTask(getGUISeSAmDeclaration().getSeSAmDeclaration(), simName));
			} catch (final IOException e) {
				showException(e);
			} catch (final XMLWriteException e) {
				showException(e);
			}
		}
		return tasks.iterator();
	}
	
	

	/**
	 * The listener is removed before saving. The three writes run under the class lock, so no two
	 * instances save or load at once. A BackingStoreException stops the writes that follow it, but
	 * super.dispose() still runs.
	 */
	public void dispose() {
		this._remoteSimulationAutomaticControl.removeScheduleListener(this._scheduleListener);
		try {
			synchronized(RemoteSimulationAutomaticControlPanel.class) {
			//save old model file name
			writeOldModelFileAndSimName();
			writeUpdateSettings();
			writeSimTasks();
			}
		} catch (final BackingStoreException e) {
			e.printStackTrace();
		}
		super.dispose();
	}

	/**
	 * Created lazily. The listener is attached before the initial setSelected, but setSelected
	 * fires no ActionEvent, so the control is not written back here.
	 */
	private JCheckBox getAutomaticUpdateCheckBox() {
		if (this._automaticUpdateCheckBox == null) {
			this._automaticUpdateCheckBox = new JCheckBox("Aut. Schedule");
			this._automaticUpdateCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					RemoteSimulationAutomaticControlPanel.this._remoteSimulationAutomaticControl
							.setAutomaticSchedule(RemoteSimulationAutomaticControlPanel.this._automaticUpdateCheckBox
									.isSelected());
				}
			});
			this._automaticUpdateCheckBox.setSelected(this._remoteSimulationAutomaticControl.isAutomaticSchedule());
		}
		return this._automaticUpdateCheckBox;
	}

	/**
	 * Edits to the "integer" property set the control's schedule period in seconds. The listener
	 * is attached before the initial value, so setting it may push the control's own period back
	 * to it.
	 */
	private BoundJIntegerTextField getDelayTextField() {
		if (this._delayTextField == null) {
			this._delayTextField = new BoundJIntegerTextField();
			this._delayTextField.setColumns(6);
			this._delayTextField.addPropertyChangeListener("integer", new PropertyChangeListener() {
				public void propertyChange(final PropertyChangeEvent evt) {
					RemoteSimulationAutomaticControlPanel.this._remoteSimulationAutomaticControl
							.setSchedulePeriodInSecs(RemoteSimulationAutomaticControlPanel.this._delayTextField.getIntegerValue());
				}
			});
			this._delayTextField.setIntegerValue(this._remoteSimulationAutomaticControl.getSchedulePeriodInSecs());
		}
		return this._delayTextField;
	}

	

	public String getOldModelFileName() {
		return this._oldModelFileName;
	}

	public String getOldSimulationName() {
		return this._oldSimulationName;
	}

	/**
	 * Walks up the component hierarchy to the nearest RemoteSimulationControlPanel. It returns
	 * null while the panel is not yet added or has no such ancestor.
	 */
	private RemoteSimulationControlPanel getRemoteSimulationControlPanel() {
		Component parent = getParent();
		while (parent != null) {
			if (parent instanceof RemoteSimulationControlPanel) {
				return (RemoteSimulationControlPanel) parent;
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * The list panel works directly on the control's own task list model, so adding, removing or
	 * reordering entries here changes the control's list.
	 */
	private JEditMutableListPanel getSimTasksListPanel() {
		if (this._simTasksListPanel == null) {
			this._simTasksListPanel = new JEditMutableListPanel() {
				// New entries come from createNewSimTasks, so one add action may insert several
				// tasks or none.
				protected void addNewItem(final ActionEvent evt) {
					final Iterator it = createNewSimTasks();
					while (it.hasNext()) {
						getMutableListModel().add(it.next());
					}
				}
			};
			this._simTasksListPanel.setEditable(true);
			this._simTasksListPanel.setArrowsAvailible(true);
			this._simTasksListPanel.setCellRenderer(new NamedCellRendererAdapter(this._simTasksListPanel.getCellRenderer()));
			this._simTasksListPanel.setMutableListModel(this._remoteSimulationAutomaticControl.getSimulationTaskList());

			// Drag and drop accepts objects of the IRemoteModelSimulationTask flavor.
			this._simTasksListPanel.enableDnDSupport(ObjectDataFlavor.getDataFlavor(IRemoteModelSimulationTask.class));
		}
		return this._simTasksListPanel;
	}

	protected String getStatusBarText() {
		return getRemoteSimulationControlPanel().getStatusBarText();
	}

	private JButton getUpdateButton() {
		if (this._updateButton == null) {
			this._updateButton = new JButton("Schedule");
			this._updateButton.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					// Asks the control to start a simulation on every free connection, then yields
					// so other threads can run.
					RemoteSimulationAutomaticControlPanel.this._remoteSimulationAutomaticControl.startSimOnAllFreeConnections();
					Thread.yield();
				}
			});
		}
		return this._updateButton;
	}

	private void initialize() {
		try {
			// Loading runs before the layout is built. readUpdateSettings creates the delay field
			// and checkbox through their lazy getters, and the later calls below return those same
			// instances.
			synchronized(RemoteSimulationAutomaticControlPanel.class) {
				readOldModelFileAndSimName();
				readUpdateSettings();
				readSimTasks();
			}
		} catch (final BackingStoreException e) {
			e.printStackTrace();
		}
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(getSimTasksListPanel());
		final JPanel autoSchedulePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		autoSchedulePanel.add(getAutomaticUpdateCheckBox());
		autoSchedulePanel.add(new JLabel("Delay (in sec): "));
		autoSchedulePanel.add(getDelayTextField());
		autoSchedulePanel.add(new JLabel("  "));
		add(autoSchedulePanel);
		final JPanel schedulePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		schedulePanel.add(getUpdateButton());
		add(schedulePanel);
		add(Box.createVerticalStrut(5));
	}

	private void readOldModelFileAndSimName() throws BackingStoreException {
		final Preferences prefs = Preferences.userNodeForPackage(RemoteSimulationAutomaticControl.class);
		// Absent keys keep the current field values.
		setOldModelFileName(prefs.get(PREFS_MODEL_FILE_NAME_NAME, getOldModelFileName()));
		setOldSimulationName(prefs.get(PREFS_SIMULATION_NAME, getOldSimulationName()));
	}

	private void readSimTasks() throws BackingStoreException {
		final Preferences simTasksPrefs = Preferences.userNodeForPackage(RemoteSimulationAutomaticControl.class).node(
				PREFS_SIMTASKS_NAME);
		
		try {
		// A missing key means no task list was saved, so nothing is loaded.
		final String simTaskFileString = simTasksPrefs.get(PREFS_SIMTASK_FILE_NAME_NAME, null); 
		if (simTaskFileString == null) {
			return;
		}
		final File simTaskFile = new File(simTaskFileString);
		if(simTaskFile.exists()){
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(simTaskFile));
			List list = null;
			try {
				// If the class is unknown or the object is not a List, list stays null and nothing
				// is added to the control.
				list = (List) ois.readObject();
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			} catch (ClassCastException e1) {
				e1.printStackTrace();
			}
			if(list!=null) _remoteSimulationAutomaticControl.getSimulationTaskList().addAll(list);
			ois.close();
			// The file is deleted after loading, so the saved list is loaded once; on the next
			// start exists() is false even though the key still names the path.
			simTaskFile.deleteOnExit();
			simTaskFile.delete();
		}} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readUpdateSettings() throws BackingStoreException {
		final Preferences updatePrefs = Preferences.userNodeForPackage(RemoteSimulationAutomaticControl.class).node(PREFS_SCHEDULE_NAME);
		// The saved period overrides the control's current one, which serves only as the default;
		// the field is then synced to the result.
		this._remoteSimulationAutomaticControl.setSchedulePeriodInSecs(updatePrefs.getInt(PREFS_PERIOD_NAME, this._remoteSimulationAutomaticControl
				.getSchedulePeriodInSecs()));
		getDelayTextField().setIntegerValue(this._remoteSimulationAutomaticControl.getSchedulePeriodInSecs());
		// Same pattern for the automatic flag, followed by syncing the checkbox.
		this._remoteSimulationAutomaticControl.setAutomaticSchedule(updatePrefs.getBoolean(PREFS_AUTOM_NAME, this._remoteSimulationAutomaticControl
				.isAutomaticSchedule()));
		getAutomaticUpdateCheckBox().setSelected(this._remoteSimulationAutomaticControl.isAutomaticSchedule());
	}

	public void setOldModelFileName(final String oldModelFileName) {
		this._oldModelFileName = oldModelFileName;
	}

	public void setOldSimulationName(final String oldSimulationName) {
		this._oldSimulationName = oldSimulationName;
	}

	protected void setStatusBarText(final String text) {
		getRemoteSimulationControlPanel().setStatusBarText(text);
	}

	private void showException(final Exception e) {
		GUISeSAmDeclaration.showException(getGUISeSAmDeclaration(), "ERROR", e, this);
	}

	private void writeOldModelFileAndSimName() throws BackingStoreException {
		final Preferences prefs = Preferences.userNodeForPackage(RemoteSimulationAutomaticControl.class);
		prefs.put(PREFS_MODEL_FILE_NAME_NAME, getOldModelFileName());
		prefs.put(PREFS_SIMULATION_NAME, getOldSimulationName());
	}

	private synchronized void writeSimTasks() throws BackingStoreException {
		// An empty list writes nothing. The old key may still name a path, but that file was
		// deleted when it was read, so the next start loads no tasks.
		if(_remoteSimulationAutomaticControl.getSimulationTaskList().isEmpty()) return;
		final Preferences simTasksPrefs = Preferences.userNodeForPackage(RemoteSimulationAutomaticControl.class).node(PREFS_SIMTASKS_NAME);
		try {
			// Each save creates a new temporary file and stores its path before writing. The list
			// is copied into an ArrayList so that a plain serializable snapshot is written.
			final File simTaskFile = File.createTempFile("SimTaksFile", null);
			simTasksPrefs.put(PREFS_SIMTASK_FILE_NAME_NAME, simTaskFile.toString());
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(
					simTaskFile));
			oos.writeObject(new ArrayList(this._remoteSimulationAutomaticControl.getSimulationTaskList()));
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the period and automatic flag under the "schedule" child node, where
	 * readUpdateSettings reads them.
	 */
	private void writeUpdateSettings() throws BackingStoreException {
		final Preferences updatePrefs = Preferences.userNodeForPackage(RemoteSimulationAutomaticControl.class).node(PREFS_SCHEDULE_NAME);
		updatePrefs.putInt(PREFS_PERIOD_NAME, this._remoteSimulationAutomaticControl.getSchedulePeriodInSecs());
		updatePrefs.putBoolean(PREFS_AUTOM_NAME, this._remoteSimulationAutomaticControl.isAutomaticSchedule());
	}
	
	

}
