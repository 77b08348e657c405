package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

/**
 * A function declaration with fixed input and output types: a primitive of the function library,
 * a user function, or a specific form of a generic declaration.
 */
public interface ISpecificFunctionDeclaration extends INamed, Serializable {

	/**
	 * Lists match it against a requested output type with AbstractGenericFunctionDeclaration.fits.
	 */
	public ISpecificType getSpecificOutputType();

	/**
	 * For a variable count, the number of declared inputs; calls may pass more.
	 */
	public int getSpecificInputTypeCount();

	/**
	 * Valid for 0..count-1; surplus arguments of a variable count use the type at count-1.
	 */
	public ISpecificType getSpecificInputTypeAt(int index);

	/**
	 * @return the name of the input at index, as shown to the modeller
	 */
	public String getSpecificInputTypeNameAt(int index);

	/**
	 * @return true if a call may pass more arguments than inputs are declared (the surplus ones
	 *         have the type of the last input)
	 */
	public boolean isVariableInputTypeCount();

	/**
	 * @return the generic declaration this one was created from, or null
	 */
	public IGenericFunctionDeclaration getGenericFunctionDeclaration();

	/**
	 * Specific forms of a generic declaration show the generic declaration's documentation.
	 */
	public String getDocumentation();

	/**
	 * Creates the function for the given argument functions.
	 */
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException;

	/**
	 * Creates the parametric function of this declaration: the part that does not depend on the
	 * arguments, compiled once.
	 */
	public IParametricFunction createParametricFunction(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * Creates the function of a call of this declaration (the call's children are its arguments).
	 */
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException;

	/**
	 * @return true if the call always gives the same value and has no side effects
	 */
	public boolean isConstant(ICreateFunctionArgs createFunctionArgs, IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException;

	/**
	 * @return true if the call has no side effects (it may still give different values)
	 */
	public boolean isReadOnly(ICreateFunctionArgs createFunctionArgs, IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException;
}
