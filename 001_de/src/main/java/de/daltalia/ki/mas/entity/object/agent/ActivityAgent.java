package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.object.AbstractObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;

/**
 * The implementation of <A HREF="IActivityAgent.html">IActivityAgent</A>.
 */
public class ActivityAgent extends AbstractObject implements IActivityAgent
{
	public ActivityAgent(IActivityAgentInstanceDeclaration declaration, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		super(declaration, objectCreateFunctionArgs);
	}

	public IActivityAgentInstanceDeclaration getActivityAgentInstanceDeclaration()
	{
		return (IActivityAgentInstanceDeclaration) getObjectInstanceDeclaration();
	}
}
