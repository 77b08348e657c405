package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.basics.function.IFunction;

/**
 * An agent whose behaviour is given by activities.
 */
public interface IActivityAgent extends IAgent
{
	/**
	 * The same declaration as getObjectInstanceDeclaration, typed for activity agents.
	 */
	public IActivityAgentInstanceDeclaration getActivityAgentInstanceDeclaration();

	/**
	 * The action the agent is executing or executed last, null before its first action.
	 */
	public IFunction getCurrentAction();
}
