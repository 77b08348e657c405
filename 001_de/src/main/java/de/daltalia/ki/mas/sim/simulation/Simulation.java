/*
 * Runs one simulation declaration. The constructor creates the situation. run then resets it,
 * compiles the end functions with the world as the current object, and starts each declared
 * analysis. After that it steps the situation and lets every analysis record each step, until an
 * end function holds, the world is dead or stop was called. An error is kept rather than thrown at
 * once, so the analyses are still finished and the listeners still hear the finish. Firing works
 * on a copy of each listener list, taken under that list's own lock.
 */
package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.analysis.IAnalysis;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The implementation of {@link ISimulation}. The situation is created (its world compiled) with the
 * simulation; {@link #run()} resets it and steps it until an end function holds, the world dies or
 * {@link #stop()} is called.
 */
final class Simulation implements ISimulation {

	private final ISimulationDeclaration _simulationDeclaration;

	private final ISituation _situation;

	private Date _startDate = null;

	/**
	 * Volatile because stop may be called from another thread while run loops; the flag is read
	 * before every step.
	 */
	private volatile boolean _stopRequested = false;

	/**
	 * Volatile so that isFinished, called from another thread, sees the value that run set.
	 */
	private volatile boolean _finished = false;

	private final List _simulationListeners = new ArrayList();

	private final List _startPauseFinishListeners = new ArrayList();

	Simulation(ISimulationDeclaration simulationDeclaration) throws ModelCompilingException {
		_simulationDeclaration = simulationDeclaration;
		// A declaration without a situation fails here, so run never works on a null situation.
		if (simulationDeclaration.getSituationDeclaration() == null) {
			throw new ModelCompilingException("The simulation '" + simulationDeclaration.getName() + "' has no situation.");
		}
		_situation = simulationDeclaration.getSituationDeclaration().createSituation();
	}

	public ISimulationDeclaration getSimulationDeclaration() {
		return _simulationDeclaration;
	}

	public String getName() {
		return _simulationDeclaration.getName();
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		buff.append(getName());
	}

	public String toString() {
		return getName();
	}

	public ISituation getSituation() {
		return _situation;
	}

	public Date getStartDate() {
		return _startDate;
	}

	public boolean isFinished() {
		return _finished;
	}

	public void stop() {
		_stopRequested = true;
	}

	public void run() throws SimulationRuntimeException {
		_startDate = new Date();
		fireStarted();
		Throwable exception = null;
		final List analyses = new ArrayList();
		// Exceptions from the reset through the loop are caught and kept, and an IOException is
		// wrapped in a SimulationRuntimeException. A Throwable that is neither an exception of
		// these kinds nor a RuntimeException is not caught, and it skips both the finishing of the
		// analyses and the finish event.
		try {
			_situation.reset();
			fireReseted();
			final IFunction[] endFunctions = compileEndFunctions();
			startAnalyses(analyses);
			// Stop and world death are checked before each step. If the world is already dead
			// after the reset, no step runs, but the analyses have still recorded time 0.
			while (!_stopRequested && !_situation.getWorld().isDead()) {
				_situation.step();
				for (Iterator it = analyses.iterator(); it.hasNext();) {
					((IAnalysis) it.next()).record(_situation);
				}
				// End functions are tested only after the analyses have recorded, so the last step
				// is recorded as well.
				if (holdsAny(endFunctions)) {
					break;
				}
			}
		} catch (SimulationRuntimeException e) {
			exception = e;
		} catch (IOException e) {
			exception = new SimulationRuntimeException(e.getMessage(), e);
		} catch (RuntimeException e) {
			exception = e;
		}
		// Only analyses that were created get finished. Because startAnalyses adds an analysis
		// before starting it, an analysis whose start failed is still finished.
		for (Iterator it = analyses.iterator(); it.hasNext();) {
			try {
				((IAnalysis) it.next()).finish();
			} catch (IOException e) {
				// The first error wins: an IOException from finish is dropped when an earlier
				// error exists.
				if (exception == null) {
					exception = new SimulationRuntimeException(e.getMessage(), e);
				}
			}
		}
		// Set before the listeners are told, so a listener that calls isFinished during the event
		// sees true.
		_finished = true;
		fireFinished(exception);
		if (exception instanceof SimulationRuntimeException) {
			throw (SimulationRuntimeException) exception;
		} else if (exception != null) {
			throw (RuntimeException) exception;
		}
	}

	/**
	 * Starts the analyses of the declaration and records time 0.
	 */
	private void startAnalyses(List analyses) throws IOException, SimulationRuntimeException {
		// For each declaration, the steps are to create the analysis, add it, start it and record
		// time 0, in that order. The first failure stops the loop and leaves the remaining
		// declarations unstarted.
		for (Iterator it = _simulationDeclaration.getAnalysisDeclarationList().iterator(); it.hasNext();) {
			final IAnalysisDeclaration analysisDeclaration = (IAnalysisDeclaration) it.next();
			final IAnalysis analysis = analysisDeclaration.getAnalysisTypeDeclaration().createAnalysis(analysisDeclaration);
			analyses.add(analysis);
			analysis.start(_situation);
			analysis.record(_situation);
		}
	}

	private IFunction[] compileEndFunctions() throws SimulationRuntimeException {
		final List endFunctions = new ArrayList();
		// The world is made the current object before compiling, as the declaration requires for
		// its end functions.
		_situation.getSimulationFunctionArgs().setObject(_situation.getWorld());
		try {
			for (Iterator it = _simulationDeclaration.getEndFunctionDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
				final IFunctionCallDeclaration endFunctionDeclaration = (IFunctionCallDeclaration) it.next();
				// An end function whose declaration has no inner call is skipped instead of
				// failing compilation.
				if (endFunctionDeclaration.getFunctionCallInternDeclaration() != null) {
					endFunctions.add(endFunctionDeclaration.createFunction(_situation.getSimulationFunctionArgs()));
				}
			}
		} catch (ModelCompilingException exception) {
			// Compile errors are rethrown as SimulationRuntimeException, the only checked type
			// that run declares.
			throw new SimulationRuntimeException(exception);
		}
		return (IFunction[]) endFunctions.toArray(new IFunction[endFunctions.size()]);
	}

	private boolean holdsAny(IFunction[] endFunctions) throws SimulationRuntimeException {
		// The args belong to the situation, so the world is set as the current object again before
		// every check.
		_situation.getSimulationFunctionArgs().setObject(_situation.getWorld());
		for (int i = 0; i < endFunctions.length; i++) {
			// Returns on the first function that holds, so the later ones are not evaluated in
			// that step.
			if (endFunctions[i].executeForBoolean(_situation.getSimulationFunctionArgs())) {
				return true;
			}
		}
		return false;
	}

	public void addSimulationListener(SimulationListener listener) {
		synchronized (_simulationListeners) {
			_simulationListeners.add(listener);
		}
	}

	public void removeSimulationListener(SimulationListener listener) {
		synchronized (_simulationListeners) {
			_simulationListeners.remove(listener);
		}
	}

	public void addStartPauseFinishListener(StartPauseFinishListener listener) {
		synchronized (_startPauseFinishListeners) {
			_startPauseFinishListeners.add(listener);
		}
	}

	public void removeStartPauseFinishListener(StartPauseFinishListener listener) {
		synchronized (_startPauseFinishListeners) {
			_startPauseFinishListeners.remove(listener);
		}
	}

	/**
	 * The copy is taken under the list's lock, so firing can iterate it while other threads add or
	 * remove listeners.
	 */
	private static Object[] snapshot(List listeners) {
		synchronized (listeners) {
			return listeners.toArray();
		}
	}

	private void fireStarted() {
		final Object[] listeners = snapshot(_startPauseFinishListeners);
		final StartPauseFinishEvent event = new StartPauseFinishEvent(this);
		for (int i = 0; i < listeners.length; i++) {
			((StartPauseFinishListener) listeners[i]).started(event);
		}
	}

	private void fireFinished(Throwable exception) {
		final Object[] listeners = snapshot(_startPauseFinishListeners);
		final StartPauseFinishEvent event = new StartPauseFinishEvent(this, exception);
		for (int i = 0; i < listeners.length; i++) {
			((StartPauseFinishListener) listeners[i]).finished(event);
		}
	}

	private void fireReseted() {
		final Object[] listeners = snapshot(_simulationListeners);
		final SimulationEvent event = new SimulationEvent(this);
		for (int i = 0; i < listeners.length; i++) {
			((SimulationListener) listeners[i]).reseted(event);
		}
	}

	/**
	 * Removes the situation.
	 */
	public void remove() {
		// The stop request makes a running loop end after its current step. Clearing the lists
		// keeps any later events from reaching the old listeners.
		stop();
		synchronized (_simulationListeners) {
			_simulationListeners.clear();
		}
		synchronized (_startPauseFinishListeners) {
			_startPauseFinishListeners.clear();
		}
		_situation.remove();
	}
}
