package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IParametricFunction;

/**
 * A parametric function whose body is compiled later (recursive user functions): calls link to
 * it at once, and the body is set when its compilation ends.
 */
public interface IParametricFunctionDeferred extends IParametricFunction {

	/**
	 * Called once the body is compiled. Calls created earlier look the body up when they run, so
	 * they pick it up.
	 */
	public void setRealFunction(IFunction realFunction);
}
