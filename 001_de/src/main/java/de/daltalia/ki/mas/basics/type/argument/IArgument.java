package de.daltalia.ki.mas.basics.type.argument;

import de.daltalia.ki.mas.basics.function.IFunction;

/**
 * The function of a constant: it always gives the value compiled from its argument declaration
 * (for a function type the parametric function of the declared function).
 */
public interface IArgument extends IFunction {

	/**
	 * The declaration this argument was compiled from.
	 */
	public IArgumentDeclaration getArgumentDeclaration();

	/**
	 * @return the value this function gives
	 */
	public Object getObject();
}
