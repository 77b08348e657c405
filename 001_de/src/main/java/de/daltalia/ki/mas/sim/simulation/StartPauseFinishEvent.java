package de.daltalia.ki.mas.sim.simulation;

import java.util.EventObject;

/**
 * A simulation or an experiment (the source) started, paused or finished. A run that ended by an
 * error carries the error.
 */
public class StartPauseFinishEvent extends EventObject {

	private final Throwable _exception;

	/**
	 * Used for a start, a pause or a normal finish. getException then returns null.
	 */
	public StartPauseFinishEvent(Object source) {
		this(source, null);
	}

	public StartPauseFinishEvent(Object source, Throwable exception) {
		super(source);
		_exception = exception;
	}

	/**
	 * @return the error that ended the run, or null
	 */
	public Throwable getException() {
		return _exception;
	}
}
