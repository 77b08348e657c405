package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

/**
 * An expression of a model (a start value, a condition, an action, the body of a user function):
 * the root of a call tree, with the most general output type the root may have.
 */
public interface IFunctionCallDeclaration extends IDeclaration, IIsomorphicHashable {

	/**
	 * The intern declaration is the top node of the call tree; its parent is null.
	 */
	public IFunctionCallInternDeclaration getFunctionCallInternDeclaration();

	public void setFunctionCallInternDeclaration(IFunctionCallInternDeclaration functionCallInternDeclaration);

	public ISpecificType getMostGeneralOutputType();

	/**
	 * Sets the most general type the expression may have; the tree's actual output type may be
	 * more specific.
	 */
	public void setMostGeneralOutputType(ISpecificType outputType);

	/**
	 * Compiles the whole tree into one function; a failing node surfaces as
	 * ModelCompilingException.
	 */
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * Constant expressions always give the same value and have no side effects.
	 */
	public boolean isConstant(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	public boolean isReadOnly(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;
}
