package de.daltalia.ki.mas.basics.action;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * Base of actions: functions run for their effect, with no value.
 */
public abstract class AbstractFunctionAction extends AbstractFunction {

	/**
	 * Runs the action for its effect only; execute always returns null, so callers must not use
	 * the value.
	 */
	public abstract void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	/**
	 * Acts; the value is null.
	 */
	public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		act(executeFunctionArgs);
		return null;
	}
}
