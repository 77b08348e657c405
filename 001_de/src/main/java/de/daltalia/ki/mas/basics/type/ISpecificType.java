package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;

import java.util.Map;

/**
 * A type of values. Specific types are singletons per parameter, e.g. there is one List&lt;Double&gt;.
 * <p>
 * Two kinds of objects belong to a type: the argument declaration object, the constant a model
 * holds (e.g. a function declaration for a function type), and the argument object, the value a
 * function gives while the simulation runs (e.g. the parametric function compiled from that
 * declaration).
 */
public interface ISpecificType extends IType {

	/**
	 * @return true if a value of the given type fits where a value of this type is expected
	 */
	public boolean isMoreSpecific(ISpecificType type);

	/**
	 * @return true if the object may be the constant of an argument declaration of this type
	 */
	public boolean isArgumentDeclarationValueOk(Object value);

	/**
	 * @return the constant of a new argument declaration of this type
	 */
	public Object getArgumentDeclarationDefaultValue();

	/**
	 * Compiles the constant of an argument declaration into the value its argument gives.
	 */
	public Object createArgumentObject(Object argumentDeclarationObject, ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * @return the constant for a copy of an argument declaration: the copy of a declaration already
	 *         copied (found in the mapping), a new list for a list, else the constant itself
	 */
	public Object copyArgumentDeclarationObject(Object argumentDeclarationObject, Map objectMapping);

	/**
	 * Appends the text of a constant of this type.
	 *
	 * @param depth the nesting depth reached
	 * @param maxDepth nested values below this depth are left out
	 */
	public void appendNameForArgumentDeclarationObject(StringBuffer buffer, Object argumentDeclarationObject, int depth, int maxDepth);

	/**
	 * Appends the text of a value of this type.
	 */
	public void appendNameForArgumentObject(StringBuffer buffer, Object argumentObject, int depth, int maxDepth);
}
