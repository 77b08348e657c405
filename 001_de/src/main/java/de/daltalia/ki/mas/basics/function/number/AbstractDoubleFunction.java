/*
 * Base for functions with a double result: a subclass supplies only executeForDouble, and the
 * boxed result of execute and the int of executeForInteger both come from that one value.
 */
package de.daltalia.ki.mas.basics.function.number;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * Base of functions with a double result.
 */
public abstract class AbstractDoubleFunction extends AbstractFunction {

	public abstract double executeForDouble(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		return new Double(executeForDouble(executeFunctionArgs));
	}

	public int executeForInteger(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0, and
		// values outside the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
		return (int) executeForDouble(executeFunctionArgs);
	}
}
