/*
 * Base for functions with a boolean result: subclasses implement executeForBoolean, and execute
 * boxes its value.
 */
package de.daltalia.ki.mas.basics.function.bool;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * Base of functions with a boolean result.
 */
public abstract class AbstractBooleanFunction extends AbstractFunction {

	public abstract boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		// Boolean.valueOf hands back the shared TRUE or FALSE instance instead of a new object.
		return Boolean.valueOf(executeForBoolean(executeFunctionArgs));
	}
}
