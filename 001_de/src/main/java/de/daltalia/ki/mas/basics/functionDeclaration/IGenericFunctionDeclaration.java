package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.dependent.DependentTypeBindings;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A function declaration over a family of types (e.g. <code>select</code> over iterators of any
 * element type). It creates the specific declaration for given input or output types, or null if
 * the types don't fit.
 */
public interface IGenericFunctionDeclaration extends INamed, Serializable {

	/**
	 * Documentation shown for the declaration and for the specific forms created from it.
	 */
	public String getDocumentation();

	/**
	 * @return the output type of the most general specific declaration
	 */
	public ISpecificType getMostGeneralOutputType();

	/**
	 * @return true if some specific declaration gives a result of the given output type
	 */
	public boolean canCreateFunctionDeclarationWith(ISpecificType outputType);

	/**
	 * @return the specific declaration with the given output and input types, or null
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType, Iterator inputTypes);

	/**
	 * @return the specific declaration for the given input types, or null
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(Iterator inputTypes);

	/**
	 * @return the specific declaration with the given output type and bindings of the dependent
	 *         types, or null
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType, DependentTypeBindings bindings);

	/**
	 * @return the signature without name and output type, e.g. "(Var&lt;Set&lt;T&gt;&gt;, T)"
	 */
	public String getSignatureWithoutNameAndOutputType(ISpecificType outputType);
}
