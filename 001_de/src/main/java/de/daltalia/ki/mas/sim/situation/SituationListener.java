package de.daltalia.ki.mas.sim.situation;

import java.util.EventListener;

/**
 * Told after every step of a situation.
 */
public interface SituationListener extends EventListener {

	/**
	 * The event carries the time after the step just made.
	 */
	public void nextTimeStep(SituationEvent event);
}
