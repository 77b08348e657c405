/*
 * Carries the action an activity agent performed before and the one it performs now; the agent
 * itself is the event source, reached through getAgent.
 */
package de.daltalia.ki.mas.sim.listener;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgent;

/**
 * The action an agent (the source) performs changed.
 */
public class AgentActionChangedEvent extends ActivityAgentEvent {

	private final IFunction _oldCurrentAction;

	private final IFunction _newCurrentAction;

	/**
	 * Both actions are stored as given; nothing checks that they differ or are non-null.
	 */
	public AgentActionChangedEvent(IActivityAgent activityAgent, IFunction oldCurrentAction, IFunction newCurrentAction) {
		super(activityAgent);
		_oldCurrentAction = oldCurrentAction;
		_newCurrentAction = newCurrentAction;
	}

	public IFunction getOldCurrentAction() {
		return _oldCurrentAction;
	}

	public IFunction getNewCurrentAction() {
		return _newCurrentAction;
	}
}
