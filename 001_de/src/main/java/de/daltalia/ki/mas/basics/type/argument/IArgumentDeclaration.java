package de.daltalia.ki.mas.basics.type.argument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

/**
 * A typed constant of a model: a number, a list, a position, a function declaration as a value,
 * ... Two argument declarations are isomorphic if they have the same type and equal (or isomorphic)
 * constants.
 */
public interface IArgumentDeclaration extends IDeclaration, IIsomorphicHashable {

	/**
	 * The type decides which objects are valid constants, how they are copied and how they are
	 * named.
	 */
	public ISpecificType getSpecificType();

	/**
	 * @return the constant
	 */
	public Object getObject();

	/**
	 * @throws IllegalArgumentException if the object is no constant of the type
	 */
	public void setObject(Object object);

	/**
	 * Compiles the constant into the argument, the function that gives its value.
	 */
	public IArgument createArgument(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;
}
