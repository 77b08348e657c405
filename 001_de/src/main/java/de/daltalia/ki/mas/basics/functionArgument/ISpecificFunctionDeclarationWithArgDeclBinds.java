package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;

/**
 * A specific function declaration defined by a call tree over declared arguments (user functions
 * and function values written in the model).
 */
public interface ISpecificFunctionDeclarationWithArgDeclBinds extends ISpecificFunctionDeclaration {

	/**
	 * The call tree over the declared arguments that defines this function.
	 */
	public IParametricFunctionCallDeclaration getParametricFunctionCallDeclaration();

	public FunctionArgumentDeclarationList getFunctionArgumentDeclarationList();

	public IFunctionCallDeclaration getFunctionCallDeclaration();

	public void setSpecificOutputType(ISpecificType outputType);

	public void remove();
}
