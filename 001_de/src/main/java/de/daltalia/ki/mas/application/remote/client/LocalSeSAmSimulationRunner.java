package de.daltalia.ki.mas.application.remote.client;

import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.sim.experiment.ExperimentCurrentSimulationChangedEvent;
import de.daltalia.ki.mas.sim.experiment.ExperimentListener;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.logging.SimulationStatisticLogger;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;
import de.daltalia.ki.mas.sim.situation.SituationEvent;
import de.daltalia.ki.mas.sim.situation.SituationListener;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice;
import de.daltalia.ki.mas.xml.reader.XMLReadException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Calendar;

/**
 * The {@link SeSAmSimulationRunner} of a simulation node. It knows the state of the node ({@link IRemoteProtocolConstants}), pauses and unpauses the
 * running simulation after its current step, stops it, and holds the simulation back while simulating is disallowed: by
 * {@link #setAllowSimulation(boolean)} or by the weekly time schedule of disallowed periods ({@link #setTimeSchedule(XMLRemoteTimeSchedule)}).
 */
public class LocalSeSAmSimulationRunner extends SeSAmSimulationRunner {

	/** How long a held back simulation sleeps before it looks at the time schedule again. */
	private static final long HOLD_CHECK_MILLIS = 1000;

	/** The monitor the held back simulation thread waits on. */
	private final Object _holdLock = new Object();

	/**
	 * True from pause() until unpause() or stopSimulation(). While true, the simulation thread
	 * waits after each step.
	 */
	private boolean _paused = false;

	/** <code>true</code> while the simulation thread is held back. */
	private boolean _held = false;

	/**
	 * True only while stopSimulation() removes the experiment. A held back thread then leaves its
	 * wait, so removing the experiment is not blocked by the hold.
	 */
	private boolean _stopping = false;

	/**
	 * False holds the simulation back, whatever the time schedule says.
	 */
	private boolean _allowSimulation = true;

	/**
	 * Owned by this runner. setTimeSchedule(XMLRemoteTimeSchedule) copies each slice into it, so
	 * later changes to the caller's schedule have no effect here.
	 */
	private final XMLRemoteTimeSchedule _timeSchedule = new XMLRemoteTimeSchedule();

	/** The name the model was loaded under, or <code>null</code> if no model is loaded. */
	private String _remoteModelFileName = null;

	/** Wall clock time and tick of the first step the current simulation made. */
	private long _firstStepMillis;

	/**
	 * Compared with later ticks. Speed is measured only once the tick has grown past this value.
	 */
	private int _firstStepTick;

	/**
	 * Volatile because the simulation thread writes it and other threads read it.
	 */
	private volatile double _secondsPerTick = 0;

	/** Collects the times of the current simulation. */
	private volatile SimulationStatisticLogger _simulationStatisticLogger = null;

	public LocalSeSAmSimulationRunner() {
		super();
		// With the automatic schedule off, no period disallows simulating until a schedule is set.
		_timeSchedule.setAutomaticSchedule(false);
		setExperimentListener(new ExperimentListener() {
			public void currentSimulationChanged(ExperimentCurrentSimulationChangedEvent event) {
				// A null simulation keeps the logger and speed of the last simulation.
				if (event.getNewSimulation() != null) watch(event.getNewSimulation());
			}

			public void started(StartPauseFinishEvent event) {
			}

			public void paused(StartPauseFinishEvent event) {
			}

			public void finished(StartPauseFinishEvent event) {
			}
		});
	}

	/**
	 * Measures the speed of the given simulation and holds it back after each step while it is paused or disallowed.
	 */
	private void watch(ISimulation simulation) {
		_secondsPerTick = 0;
		SimulationStatisticLogger simulationStatisticLogger = new SimulationStatisticLogger(getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList());
		simulationStatisticLogger.setSimulation(simulation);
		_simulationStatisticLogger = simulationStatisticLogger;
		// -1 marks that the next step starts a new measurement.
		_firstStepMillis = -1;
		simulation.getSituation().addSituationListener(new SituationListener() {
			public void nextTimeStep(SituationEvent event) {
				long now = System.currentTimeMillis();
				if (_firstStepMillis < 0) {
					_firstStepMillis = now;
					_firstStepTick = event.getTimeDurationInTicks();
				} else if (event.getTimeDurationInTicks() > _firstStepTick) {
					// Example: first step at tick 10 and 5000 ms, a later step at tick 20 and 7000
					// ms. That gives 2 s / 10 ticks = 0.2 s per tick. The tick check above keeps
					// the divisor above zero.
					_secondsPerTick = (now - _firstStepMillis) / 1000.0 / (event.getTimeDurationInTicks() - _firstStepTick);
				}
				// Runs in the simulation thread, so the simulation stops after this step and
				// before the next one.
				holdWhilePausedOrDisallowed();
			}
		});
	}

	private void holdWhilePausedOrDisallowed() {
		synchronized (_holdLock) {
			boolean held = false;
			try {
				// The timed wait rechecks the schedule every HOLD_CHECK_MILLIS. Nothing notifies
				// when a disallowed period starts or ends.
				while (!_stopping && (_paused || !isSimulationAllowed())) {
					held = true;
					_held = true;
					try {
						_holdLock.wait(HOLD_CHECK_MILLIS);
					} catch (InterruptedException e) {
						// Keeps the interrupt flag and lets the simulation go on.
						Thread.currentThread().interrupt();
						return;
					}
				}
			} finally {
				// Clears _held on every exit, including an interrupt.
				_held = false;
			}
			// the time spent waiting does not count for the speed
			if (held) _firstStepMillis = -1;
		}
	}

	/**
	 * @return <code>true</code> if simulating is allowed now: it was not disallowed, and the automatic time schedule has no disallowed period now.
	 */
	public boolean isSimulationAllowed() {
		synchronized (_holdLock) {
			// The lock is reentrant, so this also works when called from
			// holdWhilePausedOrDisallowed() while the lock is held.
			return _allowSimulation && !isInDisallowedPeriod(_timeSchedule, Calendar.getInstance());
		}
	}

	/**
	 * @return <code>true</code> if the given schedule is automatic and one of its periods of the weekday of the given time holds the time. A period runs from
	 *         its start to its end (both as hour * 100 + minute); a period whose end lies before its start runs over midnight.
	 */
	static boolean isInDisallowedPeriod(XMLRemoteTimeSchedule schedule, Calendar time) {
		if (!schedule.getAutomaticSchedule()) return false;
		int dow = time.get(Calendar.DAY_OF_WEEK);
		// Example: 14:05 becomes 1405, in the same form as the slice start and end.
		int now = time.get(Calendar.HOUR_OF_DAY) * 100 + time.get(Calendar.MINUTE);
		for (int i = 0; i < schedule.getSliceCount(); i++) {
			XMLRemoteTimeSlice slice = schedule.getSlice(i);
			if (slice.getDow() != dow) continue;
			// The end is exclusive. A slice with start == end never holds.
			if (slice.getStart() <= slice.getEnd()) {
				if (slice.getStart() <= now && now < slice.getEnd()) return true;
			} else {
				// Example: start 2200, end 600 holds at 2330 and at 130, but not at 600.
				if (now >= slice.getStart() || now < slice.getEnd()) return true;
			}
		}
		return false;
	}

	/**
	 * @return the state of the node.
	 */
	public RemoteClientState getState() {
		// Disallowed wins over every other state, even when there is no model.
		if (!isSimulationAllowed()) return IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE;
		if (_remoteModelFileName == null) return IRemoteProtocolConstants.NO_MODEL_STATE;
		IExperiment experiment = getExperiment();
		if (experiment == null) return IRemoteProtocolConstants.HAS_MODEL_STATE;
		if (experiment.isFinished()) {
			return experiment.isFinishedWithErrors() ? IRemoteProtocolConstants.FINISHED_WITH_ERRORS_STATE : IRemoteProtocolConstants.FINISHED_STATE;
		}
		// _held is true only while the thread actually waits. A pause not yet reached still
		// reports running or initialized.
		synchronized (_holdLock) {
			// paused once the simulation stopped after its current step
			if (_paused && _held) return IRemoteProtocolConstants.PAUSED_STATE;
		}
		ISimulation simulation = experiment.getCurrentSimulation();
		// A simulation without a start date has not begun stepping.
		if (simulation == null || simulation.getStartDate() == null) return IRemoteProtocolConstants.INITIALIZED_STATE;
		return IRemoteProtocolConstants.RUNNING_STATE;
	}

	public boolean isInState(RemoteClientState state) {
		return getState().equals(state);
	}

	/**
	 * @return the simulation of the current experiment, or <code>null</code>.
	 */
	public ISimulation getCurrentSimulation() {
		IExperiment experiment = getExperiment();
		return experiment == null ? null : experiment.getCurrentSimulation();
	}

	/**
	 * @return the name the model was loaded under: its file, or the name given with the stream; <code>null</code> if there is no model.
	 */
	public String getRemoteModelFileName() {
		return _remoteModelFileName;
	}

	/**
	 * Stops a simulation and replaces the model with the one of the given file. If reading fails, the node has no model.
	 */
	public void loadModelFile(File modelFile) throws IOException, XMLReadException {
		// The old experiment stops before the declaration gets the new file.
		prepareLoading();
		getSeSAmDeclaration().setFile(modelFile);
		try {
			super.loadModelFile(modelFile);
		} catch (IOException e) {
			// On failure the node has no model and _remoteModelFileName stays null.
			clear();
			throw e;
		} catch (XMLReadException e) {
			clear();
			throw e;
		}
		// Set only after a successful read, so NO_MODEL_STATE holds until then.
		_remoteModelFileName = modelFile.toString();
	}

	/**
	 * Stops a simulation and replaces the model with the one read from the given reader. If reading fails, the node has no model.
	 * 
	 * @param remoteModelFileName
	 *            the name of the model, e.g. its file on the controlling machine.
	 */
	public void loadModelStream(String remoteModelFileName, Reader reader) throws IOException, XMLReadException {
		prepareLoading();
		getSeSAmDeclaration().setFile(null);
		try {
			super.loadModelStream(reader);
		} catch (IOException e) {
			clear();
			throw e;
		} catch (XMLReadException e) {
			clear();
			throw e;
		}
		_remoteModelFileName = remoteModelFileName;
	}

	private void prepareLoading() {
		// Stops first, so a held thread is released before the model is removed.
		stopSimulation();
		clear();
	}

	/**
	 * Removes the model; the node has no model afterwards.
	 */
	public synchronized void clear() {
		// Null is what getState() reports as NO_MODEL_STATE.
		_remoteModelFileName = null;
		super.clear();
	}

	/**
	 * Pauses the running simulation after its current step.
	 * 
	 * @return <code>false</code> if no simulation runs.
	 */
	public boolean pause() {
		// Paused, finished, disallowed and model-less nodes answer false.
		if (!isInState(IRemoteProtocolConstants.RUNNING_STATE) && !isInState(IRemoteProtocolConstants.INITIALIZED_STATE)) return false;
		synchronized (_holdLock) {
			_paused = true;
		}
		return true;
	}

	/**
	 * Lets the paused simulation go on.
	 * 
	 * @return <code>false</code> if the simulation was not paused.
	 */
	public boolean unpause() {
		synchronized (_holdLock) {
			if (!_paused) return false;
			_paused = false;
			// Wakes the held thread at once instead of after up to HOLD_CHECK_MILLIS.
			_holdLock.notifyAll();
		}
		return true;
	}

	/**
	 * Stops and removes the current experiment; the node keeps its model.
	 * 
	 * @return <code>false</code> if there was no experiment.
	 */
	public boolean stopSimulation() {
		if (getExperiment() == null) return false;
		synchronized (_holdLock) {
			// Resetting _paused keeps the next simulation from starting paused.
			_stopping = true;
			_paused = false;
			_holdLock.notifyAll();
		}
		try {
			setExperiment(null);
		} finally {
			synchronized (_holdLock) {
				// Reset even if removing the experiment throws, so later simulations can be held
				// again.
				_stopping = false;
			}
		}
		return true;
	}

	/**
	 * Allows or disallows simulating. A disallowed simulation stops after its current step until it is allowed again.
	 * 
	 * @return <code>true</code>.
	 */
	public boolean setAllowSimulation(boolean allowSimulation) {
		synchronized (_holdLock) {
			_allowSimulation = allowSimulation;
			// Lets an allowed simulation go on at once.
			_holdLock.notifyAll();
		}
		return true;
	}

	/**
	 * Takes over the given weekly schedule of disallowed periods. They hold only while the schedule is automatic.
	 */
	public void setTimeSchedule(XMLRemoteTimeSchedule timeSchedule) {
		synchronized (_holdLock) {
			// Copies field by field, so the runner never shares slices with the caller.
			_timeSchedule.setAutomaticSchedule(timeSchedule.getAutomaticSchedule());
			_timeSchedule.clearSlice();
			for (int i = 0; i < timeSchedule.getSliceCount(); i++) {
				XMLRemoteTimeSlice slice = timeSchedule.getSlice(i);
				XMLRemoteTimeSlice copy = new XMLRemoteTimeSlice();
				copy.setDow(slice.getDow());
				copy.setStart(slice.getStart());
				copy.setEnd(slice.getEnd());
				_timeSchedule.addSlice(copy);
			}
			_holdLock.notifyAll();
		}
	}

	/**
	 * @return the weekly schedule of disallowed periods.
	 */
	public XMLRemoteTimeSchedule getTimeSchedule() {
		return _timeSchedule;
	}

	/**
	 * @return the wall clock seconds the current simulation took per tick so far, 0 if it has not made two steps yet.
	 */
	public double getSecondsPerTick() {
		return _secondsPerTick;
	}

	/**
	 * @return the times of the current simulation, or <code>null</code> if none was started.
	 */
	public SimulationStatisticLogger getSimulationStatisticLogger() {
		return _simulationStatisticLogger;
	}

}
