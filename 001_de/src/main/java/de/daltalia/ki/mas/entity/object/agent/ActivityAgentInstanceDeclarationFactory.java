/*
 * Bound to one activity agent class, it makes a new ActivityAgentInstanceDeclaration for that
 * class on each call. The generic agent method delegates to it, so both methods yield the same
 * kind of declaration.
 */
package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;

import java.io.Serializable;

/**
 * Creates the declarations of the agents of one activity agent class.
 */
public class ActivityAgentInstanceDeclarationFactory implements IAgentInstanceDeclarationFactory, Serializable
{
	private final IActivityAgentClassDeclaration _activityAgentClassDeclaration;

	public ActivityAgentInstanceDeclarationFactory(IActivityAgentClassDeclaration activityAgentClassDeclaration)
	{
		_activityAgentClassDeclaration = activityAgentClassDeclaration;
	}

	public IActivityAgentInstanceDeclaration createActivityAgentInstanceDeclaration()
	{
		return new ActivityAgentInstanceDeclaration(getActivityAgentClassDeclaration());
	}

	public IAgentInstanceDeclaration createAgentInstanceDeclaration()
	{
		return createActivityAgentInstanceDeclaration();
	}

	/**
	 * Protected so subclasses can reach the class, which is fixed at construction.
	 */
	protected IActivityAgentClassDeclaration getActivityAgentClassDeclaration()
	{
		return _activityAgentClassDeclaration;
	}
}
