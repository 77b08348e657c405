package de.daltalia.ki.mas.sim.listener;

import de.daltalia.ki.mas.entity.object.agent.IActivityAgent;

/**
 * An event of an activity agent, e.g. the start or end of its reasoning or acting.
 */
public class ActivityAgentEvent extends ObjectEvent {

	public ActivityAgentEvent(IActivityAgent activityAgent) {
		super(activityAgent);
	}

	/**
	 * The constructor only accepts an IActivityAgent as source, so this cast holds.
	 */
	public IActivityAgent getAgent() {
		return (IActivityAgent) getSource();
	}
}
