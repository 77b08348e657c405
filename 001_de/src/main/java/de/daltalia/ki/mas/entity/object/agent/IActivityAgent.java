package de.daltalia.ki.mas.entity.object.agent;

/**
 * An agent whose behaviour is given by activities.
 */
public interface IActivityAgent extends IAgent
{
	public IActivityAgentInstanceDeclaration getActivityAgentInstanceDeclaration();
}
