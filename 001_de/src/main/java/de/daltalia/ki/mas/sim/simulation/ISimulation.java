package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.name.INamed;

import java.util.Date;

/**
 * A run of a simulation declaration: its situation is reset to time 0 and stepped until one of the
 * end functions of the declaration holds. The listeners hear the start, the reset, every step of the
 * situation and the finish.
 */
public interface ISimulation extends INamed, IRemoveable {

	public ISimulationDeclaration getSimulationDeclaration();

	public ISituation getSituation();

	/**
	 * @return when the run started, or null if it has not started
	 */
	public Date getStartDate();

	/**
	 * Runs the simulation to its end in the calling thread.
	 * 
	 * @throws SimulationRuntimeException
	 *             the error that ended the run, after the listeners heard the finish
	 */
	public void run() throws SimulationRuntimeException;

	/**
	 * Asks a running simulation to finish after the current step.
	 */
	public void stop();

	/**
	 * True once a run has ended, however it ended.
	 */
	public boolean isFinished();

	/**
	 * Simulation listeners hear the reset; start, pause and finish go to the other listeners.
	 */
	public void addSimulationListener(SimulationListener listener);

	public void removeSimulationListener(SimulationListener listener);

	public void addStartPauseFinishListener(StartPauseFinishListener listener);

	public void removeStartPauseFinishListener(StartPauseFinishListener listener);
}
