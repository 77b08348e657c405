/*
 * Runs like any object and also remembers one action function. The behaviour sets that action, and
 * reset clears it before the body and features are reset.
 */
package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.entity.object.AbstractObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * The implementation of <A HREF="IActivityAgent.html">IActivityAgent</A>.
 */
public class ActivityAgent extends AbstractObject implements IActivityAgent
{
	/**
	 * Null after creation and after every reset, until setCurrentAction is called.
	 */
	private IFunction _currentAction = null;

	public ActivityAgent(IActivityAgentInstanceDeclaration declaration, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		super(declaration, objectCreateFunctionArgs);
	}

	public IActivityAgentInstanceDeclaration getActivityAgentInstanceDeclaration()
	{
		return (IActivityAgentInstanceDeclaration) getObjectInstanceDeclaration();
	}

	public IFunction getCurrentAction()
	{
		return _currentAction;
	}

	/**
	 * Set by the behaviour when it executes an action.
	 */
	public void setCurrentAction(IFunction currentAction)
	{
		// No check is made; null is accepted and means no action.
		_currentAction = currentAction;
	}

	/**
	 * A reset agent has no current action.
	 */
	public void reset(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException
	{
		// Cleared before the base reset, so no stale action remains even when the base reset
		// throws.
		_currentAction = null;
		super.reset(objectExecuteFunctionArgs);
	}
}
