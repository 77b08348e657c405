/*
 * Creates activity world instance declarations for one activity world class declaration. The
 * agent-level and world-level create methods both lead to the static method, so every path returns
 * a new ActivityWorldInstanceDeclaration.
 */
package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.agent.ActivityAgentInstanceDeclarationFactory;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityWorldClassDeclaration;

public final class ActivityWorldInstanceDeclarationFactory
	extends ActivityAgentInstanceDeclarationFactory implements IWorldInstanceDeclarationFactory
{
	public ActivityWorldInstanceDeclarationFactory(IActivityWorldClassDeclaration activityWorldClassDeclaration)
	{
		super(activityWorldClassDeclaration);
	}


	/**
	 * Overrides the agent factory method, so a caller asking for an agent declaration gets a world
	 * declaration.
	 */
	public final IActivityAgentInstanceDeclaration createActivityAgentInstanceDeclaration()
	{
		return createActivityWorldInstanceDeclaration();
	}
    

	public IActivityWorldInstanceDeclaration createActivityWorldInstanceDeclaration()
	{
		return createActivityWorldInstanceDeclaration(getActivityWorldClassDeclaration());
	}

	/**
	 * Static form, usable without a factory instance when the class declaration is at hand.
	 */
	public static IActivityWorldInstanceDeclaration createActivityWorldInstanceDeclaration(IActivityWorldClassDeclaration activityWorldInstanceDeclaration)
	{
		return new ActivityWorldInstanceDeclaration(activityWorldInstanceDeclaration);
	}


	public final IWorldInstanceDeclaration createWorldInstanceDeclaration()
	{
		return createActivityWorldInstanceDeclaration();
	}
    

	protected final IActivityWorldClassDeclaration getActivityWorldClassDeclaration()
	{
		// The cast holds because the constructor only receives an IActivityWorldClassDeclaration.
		return (IActivityWorldClassDeclaration) getActivityAgentClassDeclaration();
	}
}
