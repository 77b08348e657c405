/*
 * Declares an agent class whose instance declarations come from its own instance factory and which
 * owns a list of reasoning engine declarations. The three create methods all lead to
 * createActivityAgentInstanceDeclaration, so a subclass that overrides that one method changes
 * what every one of them returns. Copying and removal extend the superclass steps to carry the
 * reasoning engines along.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.behaviour.reasoning.ReasoningEngineDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.agent.ActivityAgentInstanceDeclarationFactory;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.agent.IAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.AbstractObjectClassDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of <A HREF="IActivityAgentClassDeclaration.html">IActivityAgentClassDeclaration</A>.
 */
public class ActivityAgentClassDeclaration extends AbstractObjectClassDeclaration implements IActivityAgentClassDeclaration
{
	/**
	 * Built with this class declaration, so the instances it creates belong to it. Subclasses that
	 * override createActivityAgentInstanceDeclaration bypass this factory.
	 */
	private final ActivityAgentInstanceDeclarationFactory _activityAgentInstanceDeclarationFactory = new ActivityAgentInstanceDeclarationFactory(this);

	private final ReasoningEngineDeclarationListAndFactory _reasoningEngineDeclarationListAndFactory = new ReasoningEngineDeclarationListAndFactory();

	public ActivityAgentClassDeclaration()
	{
		this("Agent");
	}

	protected ActivityAgentClassDeclaration(String name)
	{
		super(name);
	}

	public IActivityAgentInstanceDeclaration createActivityAgentInstanceDeclaration()
	{
		return _activityAgentInstanceDeclarationFactory.createActivityAgentInstanceDeclaration();
	}

	public IAgentInstanceDeclaration createAgentInstanceDeclaration()
	{
		return createActivityAgentInstanceDeclaration();
	}

	public IObjectInstanceDeclaration createObjectInstanceDeclaration()
	{
		return createActivityAgentInstanceDeclaration();
	}

	/**
	 * Keeps the name of the original. The reasoning engines are copied later, in copyInto.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		return new ActivityAgentClassDeclaration(getName());
	}

	public ReasoningEngineDeclarationListAndFactory getReasoningEngineDeclarationListAndFactory()
	{
		return _reasoningEngineDeclarationListAndFactory;
	}

	/**
	 * Copies the reasoning engines too.
	 */
	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		_reasoningEngineDeclarationListAndFactory.copyInto(((ActivityAgentClassDeclaration) intoObject).getReasoningEngineDeclarationListAndFactory(), objectMapping);
	}

	/**
	 * Removes the reasoning engines too.
	 */
	public void remove()
	{
		// If the declaration may not be removed, its reasoning engines stay untouched as well.
		// Otherwise they are removed before the superclass removes the class itself.
		if (!canBeRemoved())
			return;
		_reasoningEngineDeclarationListAndFactory.remove();
		super.remove();
	}
}
