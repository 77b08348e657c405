package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * The body of a user function: a call tree (its function call declaration) over the declared
 * arguments.
 */
public interface IParametricFunctionCallDeclaration extends INamed, IRemoveable, Serializable {

	/**
	 * Declarations in the order a call passes its children. The slot of argument i receives the
	 * value of child i.
	 */
	public FunctionArgumentDeclarationList getFunctionArgumentDeclarationList();

	/**
	 * The body tree. References to arguments inside it resolve against the list above while it
	 * compiles.
	 */
	public IFunctionCallDeclaration getFunctionCallDeclaration();

	/**
	 * @return the parametric function of this body, compiled by the
	 *         {@link ParametricFunctionCallDeclarationCompiler} of the compiler in use
	 */
	public IParametricFunction createParametricFunction(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * @return true if calls of this body may be replaced by copies of the body
	 */
	public boolean isInlinePossible();

	/**
	 * @return the types of the arguments and of the output
	 */
	public Iterator getReferencedSpecificTypes();
}
