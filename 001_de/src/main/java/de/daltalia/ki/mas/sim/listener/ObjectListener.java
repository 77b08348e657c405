package de.daltalia.ki.mas.sim.listener;

import java.util.EventListener;

/**
 * Told of what the objects of a situation do in a run: the update of their variables, the
 * reasoning and acting of agents, the changes of their current action and activity, and the
 * changed values of variables. Added to a situation by
 * {@link de.daltalia.ki.mas.sim.situation.ISituation#addObjectListener(ObjectListener)}.
 */
public interface ObjectListener extends EventListener
{
	/**
	 * An object starts to update its variables.
	 */
	public void updateStarts(ObjectEvent event);

	/**
	 * Follows updateStarts of the same object.
	 */
	public void updateFinished(ObjectEvent event);

	/**
	 * An agent starts to choose its activity.
	 */
	public void reasoningStarts(ActivityAgentEvent event);

	/**
	 * Follows reasoningStarts of the same agent.
	 */
	public void reasoningFinished(ActivityAgentEvent event);

	/**
	 * An agent starts to perform the action of its activity; it is its current action.
	 */
	public void actingStarts(ActivityAgentEvent event);

	/**
	 * Follows actingStarts of the same agent.
	 */
	public void actingFinished(ActivityAgentEvent event);

	/**
	 * An agent performs another action than the one it performed before.
	 */
	public void currentActionChanged(AgentActionChangedEvent event);

	/**
	 * Either leaf of the event may be null, before the first leaf and after the last one.
	 */
	public void currentActivityGraphLeafChanged(CurrentActivityGraphLeafChangedEvent event);

	/**
	 * A variable was set by an action or by its next value function.
	 */
	public void variableValueChanged(VariableChangedEvent event);
}
