/*
 * Narrows the class accessors of an object declaration for activity agents; both getters cast the
 * class declaration the constructor received. Feature declarations are filled by subclasses, not
 * here.
 */
package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.object.AbstractObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;

/**
 * Base of the declarations of activity agents and worlds.
 */
public abstract class AbstractActivityAgentInstanceDeclaration extends AbstractObjectInstanceDeclaration
	implements IActivityAgentInstanceDeclaration
{
	/**
	 * Accepting only an activity agent class keeps the cast in getActivityAgentClassDeclaration
	 * valid.
	 */
	protected AbstractActivityAgentInstanceDeclaration(IActivityAgentClassDeclaration activityAgentClassDeclaration)
	{
		super(activityAgentClassDeclaration);
	}

	public IActivityAgentClassDeclaration getActivityAgentClassDeclaration()
	{
		return (IActivityAgentClassDeclaration) getObjectClassDeclaration();
	}

	public IAgentClassDeclaration getAgentClassDeclaration()
	{
		return (IAgentClassDeclaration) getObjectClassDeclaration();
	}
}
