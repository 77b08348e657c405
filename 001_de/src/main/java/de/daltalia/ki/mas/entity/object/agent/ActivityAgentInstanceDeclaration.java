/*
 * Declares one activity agent: the constructor fills the feature declarations from the class, and
 * createObject builds a new ActivityAgent on each call. Copying picks the class through the
 * mapping.
 */
package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The declaration of one activity agent; it creates an ActivityAgent.
 */
public class ActivityAgentInstanceDeclaration extends AbstractActivityAgentInstanceDeclaration
{
	public ActivityAgentInstanceDeclaration(IActivityAgentClassDeclaration activityAgentClassDeclaration)
	{
		super(activityAgentClassDeclaration);

		initObjectFeatureInstanceDeclarationList(activityAgentClassDeclaration);
	}

	public IObject createObject(IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		return new ActivityAgent(this, objectCreateFunctionArgs);
	}

	protected ICopyable createInstance(Map objectMapping)
	{
		IActivityAgentClassDeclaration activityAgentClassDeclaration = getActivityAgentClassDeclaration();
		// A mapped class, such as one copied along with the model, replaces the own class; without
		// a mapping entry the copy shares the original class. The class itself creates the new
		// declaration.
		if (objectMapping != null && objectMapping.containsKey(activityAgentClassDeclaration))
			activityAgentClassDeclaration = (IActivityAgentClassDeclaration) objectMapping.get(activityAgentClassDeclaration);
		return activityAgentClassDeclaration.createActivityAgentInstanceDeclaration();
	}
}
