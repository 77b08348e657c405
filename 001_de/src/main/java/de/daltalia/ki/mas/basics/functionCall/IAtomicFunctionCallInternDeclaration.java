package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

/**
 * A leaf of a call tree: a constant value, or a reference to an argument of a user function
 * (an <code>IFunctionArgumentDeclaration</code>).
 */
public interface IAtomicFunctionCallInternDeclaration extends IFunctionCallInternDeclaration {

	/**
	 * For a reference, the argument of the user function; for a constant, the declaration holding
	 * its value.
	 */
	public IArgumentDeclaration getArgumentDeclaration();
}
