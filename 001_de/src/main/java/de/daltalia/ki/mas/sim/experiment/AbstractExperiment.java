/*
 * Runs the simulations of an experiment on a daemon thread. startInThread adds the experiment to
 * its list and starts the thread at most once; the thread tells the listeners it started, calls
 * runSimulations, tells them it finished with any exception, then sets the finish flags under the
 * object's lock and wakes waiting threads. remove can come from another thread: it sets the
 * removed flag, stops the current simulation, waits for the thread, then drops the listeners,
 * removes the simulation and leaves the list.
 */
package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of experiments: the thread, the current simulation, the listeners and the finish flags.
 * Subclasses run their simulations in {@link #runSimulations()} through {@link #simulate(ISimulation)}.
 */
public abstract class AbstractExperiment implements IExperiment {

	private final String _name;

	private final ExperimentList _experimentList;

	/**
	 * Volatile because remove reads it from another thread without holding a lock.
	 */
	private volatile ISimulation _currentSimulation = null;

	private final List _experimentListeners = new ArrayList();

	/**
	 * This and the next two fields are written only under this object's lock at the end of
	 * runExperiment and read by synchronized getters.
	 */
	private boolean _finished = false;

	private boolean _finishedWithErrors = false;

	private Throwable _exception = null;

	private volatile boolean _removed = false;

	private Thread _thread = null;

	/**
	 * @param experimentList the list the experiment is shown in from its start until it is removed, may be null
	 */
	protected AbstractExperiment(String name, ExperimentList experimentList) {
		_name = name;
		_experimentList = experimentList;
	}

	public String getName() {
		return _name;
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		buff.append(getName());
	}

	public String toString() {
		return getName();
	}

	public ISimulation getCurrentSimulation() {
		return _currentSimulation;
	}

	/**
	 * Makes the simulation the current one and tells the listeners.
	 */
	protected void setCurrentSimulation(ISimulation simulation) {
		final ISimulation oldSimulation = _currentSimulation;
		// Setting the same simulation again fires no event.
		if (oldSimulation == simulation) { return; }
		_currentSimulation = simulation;
		// Listeners are called on a copy of the list, outside its lock, so they may add or remove
		// listeners while being called.
		final Object[] listeners = snapshot();
		final ExperimentCurrentSimulationChangedEvent event = new ExperimentCurrentSimulationChangedEvent(this, oldSimulation, simulation);
		for (int i = 0; i < listeners.length; i++) {
			((ExperimentListener) listeners[i]).currentSimulationChanged(event);
		}
	}

	/**
	 * Creates a simulation of the declaration; the one before is removed.
	 */
	protected ISimulation createSimulation(ISimulationDeclaration simulationDeclaration) throws ModelCompilingException {
		return simulationDeclaration.createSimulation();
	}

	/**
	 * Makes the simulation current (removing the one before) and runs it to its end.
	 */
	protected void simulate(ISimulation simulation) throws SimulationRuntimeException {
		final ISimulation oldSimulation = _currentSimulation;
		setCurrentSimulation(simulation);
		// The old simulation is removed only after the listeners have seen the new one.
		if (oldSimulation != null && oldSimulation != simulation) {
			oldSimulation.remove();
		}
		// After remove the simulation still becomes current but is not run.
		if (!_removed) {
			simulation.run();
		}
	}

	protected boolean isRemoved() {
		return _removed;
	}

	/**
	 * Runs the simulations of the experiment.
	 */
	protected abstract void runSimulations() throws ModelCompilingException, SimulationRuntimeException;

	public synchronized void startInThread() {
		// A second call does nothing, so the experiment runs at most once.
		if (_thread != null) { return; }
		if (_experimentList != null) {
			_experimentList.add(this);
		}
		_thread = new Thread(new Runnable() {
			public void run() {
				runExperiment();
			}
		}, "Experiment " + getName());
		// A daemon thread does not keep the JVM alive.
		_thread.setDaemon(true);
		_thread.start();
	}

	private void runExperiment() {
		Throwable exception = null;
		try {
			fireStarted();
			runSimulations();
		} catch (Throwable e) {
			exception = e;
		}
		try {
			fireFinished(exception);
		} catch (Throwable e) {
			// An exception from runSimulations wins over one thrown by a listener.
			if (exception == null) {
				exception = e;
			}
		} finally {
			if (exception != null) {
				// The caught exception still goes to the thread's uncaught exception handler.
				Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
			}
			synchronized (this) {
				_exception = exception;
				_finishedWithErrors = exception != null;
				_finished = true;
				// Wakes threads waiting on this object for the experiment to end.
				notifyAll();
			}
		}
	}

	public synchronized boolean isFinished() {
		return _finished;
	}

	public synchronized boolean isFinishedWithErrors() {
		return _finishedWithErrors;
	}

	public synchronized Throwable getException() {
		return _exception;
	}

	public void addExperimentListener(ExperimentListener listener) {
		synchronized (_experimentListeners) {
			_experimentListeners.add(listener);
		}
	}

	public void removeExperimentListener(ExperimentListener listener) {
		synchronized (_experimentListeners) {
			_experimentListeners.remove(listener);
		}
	}

	private Object[] snapshot() {
		synchronized (_experimentListeners) {
			return _experimentListeners.toArray();
		}
	}

	private void fireStarted() {
		final Object[] listeners = snapshot();
		final StartPauseFinishEvent event = new StartPauseFinishEvent(this);
		for (int i = 0; i < listeners.length; i++) {
			((ExperimentListener) listeners[i]).started(event);
		}
	}

	private void fireFinished(Throwable exception) {
		final Object[] listeners = snapshot();
		final StartPauseFinishEvent event = new StartPauseFinishEvent(this, exception);
		for (int i = 0; i < listeners.length; i++) {
			((ExperimentListener) listeners[i]).finished(event);
		}
	}

	public void remove() {
		_removed = true;
		final ISimulation simulation = _currentSimulation;
		if (simulation != null) {
			simulation.stop();
		}
		final Thread thread;
		synchronized (this) {
			thread = _thread;
		}
		// Joining its own thread would never return, as when remove is called from a listener on
		// the experiment thread.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (InterruptedException exception) {
				// Keeps the interrupt status and goes on with the cleanup without waiting further.
				Thread.currentThread().interrupt();
			}
		}
		synchronized (_experimentListeners) {
			_experimentListeners.clear();
		}
		// The simulation is removed only after the thread has ended, unless the wait was
		// interrupted.
		if (simulation != null) {
			simulation.remove();
		}
		if (_experimentList != null) {
			_experimentList.remove(this);
		}
	}
}
