package de.daltalia.ki.mas.basics.functionDeclaration.list;

import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * A list of function declarations (specific and generic ones) in which declarations are looked
 * up by name (ignoring case), output type (null: any) and input types.
 */
public interface IFunctionDeclarationList extends Serializable {

	/**
	 * @param functionDeclaration an ISpecificFunctionDeclaration or an IGenericFunctionDeclaration
	 */
	public boolean add(Object functionDeclaration);

	/**
	 * Returns true if the declaration was held and is now removed.
	 */
	public boolean remove(Object functionDeclaration);

	public boolean contains(Object functionDeclaration);

	public int size();

	/**
	 * Yields the declarations in search order, both specific and generic ones.
	 */
	public Iterator iterator();

	/**
	 * @return the first specific declaration with the name whose output fits the output type, or
	 *         null
	 */
	public ISpecificFunctionDeclaration getSpecificFunctionDeclaration(String name, ISpecificType outputType);

	/**
	 * @param inputTypes the types of the arguments (ISpecificType)
	 * @return the first declaration with the name, taking arguments of the input types and giving a
	 *         value that fits the output type (a generic declaration gives its specific form), or
	 *         null
	 */
	public ISpecificFunctionDeclaration getSpecificFunctionDeclaration(String name, ISpecificType outputType, List inputTypes);
}
