package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.type.argument.IArgument;

/**
 * The compiled reference to an argument of a user function: a slot that holds the value of the
 * argument in the innermost running call of that function.
 */
public interface IFunctionArgument extends IArgument {

	/**
	 * The declaration this slot was created for. Within one compilation there is one slot per
	 * declaration and argument list.
	 */
	public IFunctionArgumentDeclaration getFunctionArgumentDeclaration();

	/**
	 * @return the position of the argument in the argument list of its function
	 */
	public int getIndex();

	/**
	 * @return the value bound in the innermost running call
	 */
	public Object getValue();

	/**
	 * Binds a value and returns the value bound before, which the caller restores when its call
	 * ends.
	 */
	public Object setValue(Object value);
}
