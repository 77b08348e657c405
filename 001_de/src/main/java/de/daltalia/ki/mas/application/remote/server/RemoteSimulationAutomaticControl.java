package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a list of simulation tasks ({@link IRemoteModelSimulationTask}) on the free nodes of a {@link RemoteSimulationControl}: each free node (see
 * {@link RemoteSimulationControl#isFree(StateCacheSimulationControlConnection)}) gets the first task of the list, which leaves the list once the node
 * started it. This happens on {@link #startSimOnAllFreeConnections()} and, while the schedule is automatic, every period.
 */
public class RemoteSimulationAutomaticControl implements IRemoveable {

	/**
	 * Told when a scheduling starts and ends and when it started a simulation on a node.
	 */
	public static interface ScheduleListener {

		public void scheduleStarted();

		/**
		 * @param name
		 *            the name of the task started.
		 */
		public void simulationStarted(String name);

		public void scheduleFinished();

	}

	private static final Logger _logger = Logger.getLogger(RemoteSimulationAutomaticControl.class.getName());

	private final RemoteSimulationControl _remoteSimulationControl;

	private final DefaultMutableListModel _simulationTaskList = new DefaultMutableListModel();

	private final List _scheduleListeners = new ArrayList();

	private boolean _automaticSchedule = false;

	/**
	 * Only applies while the schedule is automatic.
	 */
	private int _schedulePeriodInSecs = 60;

	/**
	 * Null while the schedule is not automatic, or after remove().
	 */
	private Timer _timer = null;

	/** Only one scheduling runs at a time. */
	private final Object _scheduleLock = new Object();

	public RemoteSimulationAutomaticControl(RemoteSimulationControl remoteSimulationControl) {
		_remoteSimulationControl = remoteSimulationControl;
	}

	/**
	 * @return the tasks still to run; the list can be edited.
	 */
	public DefaultMutableListModel getSimulationTaskList() {
		return _simulationTaskList;
	}

	public void addScheduleListener(ScheduleListener listener) {
		synchronized (_scheduleListeners) {
			_scheduleListeners.add(listener);
		}
	}

	public void removeScheduleListener(ScheduleListener listener) {
		synchronized (_scheduleListeners) {
			_scheduleListeners.remove(listener);
		}
	}

	private ScheduleListener[] getScheduleListeners() {
		synchronized (_scheduleListeners) {
			return (ScheduleListener[]) _scheduleListeners.toArray(new ScheduleListener[_scheduleListeners.size()]);
		}
	}

	public boolean isAutomaticSchedule() {
		return _automaticSchedule;
	}

	/**
	 * Switches the periodic scheduling on or off.
	 */
	public synchronized void setAutomaticSchedule(boolean automaticSchedule) {
		_automaticSchedule = automaticSchedule;
		restartTimer();
	}

	public int getSchedulePeriodInSecs() {
		return _schedulePeriodInSecs;
	}

	/**
	 * Sets the period of the automatic scheduling; periods below one second count as one second.
	 */
	public synchronized void setSchedulePeriodInSecs(int schedulePeriodInSecs) {
		// Example: 0 or -5 becomes 1, so the timer period is never zero or negative, which Timer
		// rejects.
		_schedulePeriodInSecs = Math.max(1, schedulePeriodInSecs);
		restartTimer();
	}

	/**
	 * Cancels the old timer first, so only one timer schedules at a time.
	 */
	private void restartTimer() {
		if (_timer != null) {
			_timer.cancel();
			_timer = null;
		}
		if (_automaticSchedule) {
			// A daemon, so the timer alone does not keep the JVM running.
			_timer = new Timer("Automatic Simulation Schedule", true);
			// Long multiplication, so large periods do not overflow int.
			long period = _schedulePeriodInSecs * 1000L;
			// The first run comes after one period, not at once.
			_timer.schedule(new TimerTask() {
				public void run() {
					scheduleOnAllFreeConnections();
				}
			}, period, period);
		}
	}

	/**
	 * Starts the scheduling of the tasks on the free nodes in a thread of its own.
	 */
	public void startSimOnAllFreeConnections() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				scheduleOnAllFreeConnections();
			}
		}, "Simulation Schedule");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Gives the first task to each free node in turn, until the tasks or the free nodes run out. A task that a node does not start stays in the list.
	 */
	protected void scheduleOnAllFreeConnections() {
		// The timer and startSimOnAllFreeConnections() may both call this. Serializing them keeps
		// the first task from going to two nodes.
		synchronized (_scheduleLock) {
			ScheduleListener[] listeners = getScheduleListeners();
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].scheduleStarted();
			}
			try {
				// A copy of the connections as they are now.
				Object[] connections = _remoteSimulationControl.getConnectionListModel().toArray();
				// Stops once the tasks run out; the remaining nodes are left alone.
				for (int i = 0; i < connections.length && !_simulationTaskList.isEmpty(); i++) {
					StateCacheSimulationControlConnection connection = (StateCacheSimulationControlConnection) connections[i];
					try {
						// Refreshed before the free check, and again after starting, so the shown
						// state follows the change.
						connection.refresh();
						if (!RemoteSimulationControl.isFree(connection)) continue;
						// Always the first task. A task that fails stays first and is offered to
						// the next free node.
						IRemoteModelSimulationTask task = (IRemoteModelSimulationTask) _simulationTaskList.get(0);
						int result = task.loadModelAndSimulate(connection);
						connection.refresh();
						if (result == IRemoteModelSimulationTask.STARTED) {
							// Removed by object rather than index, because the list can be edited
							// meanwhile.
							_simulationTaskList.remove(task);
							for (int j = 0; j < listeners.length; j++) {
								listeners[j].simulationStarted(task.getName());
							}
						} else if (_logger.isLoggable(Level.WARNING)) {
							_logger.warning("Task '" + task.getName() + "' failed on '" + connection.getName() + "' (" + result + ")");
						}
					} catch (IOException e) {
						// A connection failure leaves the task in the list for the next node.
						if (_logger.isLoggable(Level.WARNING)) _logger.log(Level.WARNING, connection.getName(), e);
					}
				}
			} finally {
				// Listeners always hear the end, even if the scheduling throws.
				for (int i = 0; i < listeners.length; i++) {
					listeners[i].scheduleFinished();
				}
			}
		}
	}

	/**
	 * Stops the automatic scheduling.
	 */
	public synchronized void remove() {
		// Only stops the timer. A scheduling already running finishes, and isAutomaticSchedule()
		// keeps its value.
		if (_timer != null) {
			_timer.cancel();
			_timer = null;
		}
	}

}
