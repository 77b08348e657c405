package de.daltalia.ki.mas.sim.simulation;

import java.util.EventListener;

/**
 * Told when a simulation or an experiment starts, pauses and finishes.
 */
public interface StartPauseFinishListener extends EventListener {

	/**
	 * The source of the event is the simulation or experiment that started.
	 */
	public void started(StartPauseFinishEvent event);

	public void paused(StartPauseFinishEvent event);

	/**
	 * Also told when the run ended by an error ({@link StartPauseFinishEvent#getException()}).
	 */
	public void finished(StartPauseFinishEvent event);
}
