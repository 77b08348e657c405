package de.daltalia.ki.mas.sim.situation;

import java.util.EventObject;

/**
 * A situation (the source) made a step; the event carries the time after the step.
 */
public class SituationEvent extends EventObject {

	private final int _timeDurationInTicks;

	public SituationEvent(ISituation situation, int timeDurationInTicks) {
		super(situation);
		// The time after the step, e.g. 1 for the first step from time 0.
		_timeDurationInTicks = timeDurationInTicks;
	}

	public ISituation getSituation() {
		return (ISituation) getSource();
	}

	/**
	 * @return the number of steps made since time 0
	 */
	public int getTimeDurationInTicks() {
		return _timeDurationInTicks;
	}
}
