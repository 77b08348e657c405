package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.name.INamed;

/**
 * A run of one or more simulations, one after the other, in a thread of its own. When the run
 * ends, {@link #isFinished()} (and, if an error ended it, {@link #isFinishedWithErrors()}) becomes
 * true and the threads waiting on the experiment are notified.
 */
public interface IExperiment extends INamed, IRemoveable {

	/**
	 * @return the simulation running (or about to run, or run last), may be null
	 */
	public ISimulation getCurrentSimulation();

	/**
	 * Starts the run in a new thread.
	 */
	public void startInThread();

	/**
	 * @return true once the run has ended, with or without errors
	 */
	public boolean isFinished();

	/**
	 * @return true once an error has ended the run
	 */
	public boolean isFinishedWithErrors();

	/**
	 * @return the error that ended the run, or null
	 */
	public Throwable getException();

	/**
	 * Through StartPauseFinishListener, listeners hear of the start, pause and finish of the run,
	 * and of each change of the current simulation.
	 */
	public void addExperimentListener(ExperimentListener listener);

	/**
	 * Threads waiting on the experiment are notified when the run ends, so they should loop on
	 * isFinished.
	 */
	public void removeExperimentListener(ExperimentListener listener);

	/**
	 * Stops the run after the current step and removes the simulations.
	 */
	public void remove();
}
