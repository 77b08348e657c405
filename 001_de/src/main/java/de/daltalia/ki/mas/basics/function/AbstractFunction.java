package de.daltalia.ki.mas.basics.function;

import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.name.AbstractNamed;

/**
 * Base of functions: the typed executions unbox the result of
 * {@link #execute(IExecuteFunctionArgs)}.
 */
public abstract class AbstractFunction extends AbstractNamed implements IFunction {

	public abstract Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		// A result of another type throws a ClassCastException; null throws a
		// NullPointerException.
		return ((Boolean) execute(executeFunctionArgs)).booleanValue();
	}

	public double executeForDouble(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		return ((Number) execute(executeFunctionArgs)).doubleValue();
	}

	public int executeForInteger(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		// intValue truncates toward zero for a Double, e.g. 2.9 gives 2 and -2.9 gives -2.
		return ((Number) execute(executeFunctionArgs)).intValue();
	}

	/**
	 * The short class name; functions built of other functions override it.
	 */
	public String getName() {
		final String className = getClass().getName();
		// "a.b.Foo" gives "Foo". A name without a dot is returned whole, since -1 + 1 is 0. An
		// anonymous class gives a name like "Outer$1".
		return className.substring(className.lastIndexOf('.') + 1);
	}
}
