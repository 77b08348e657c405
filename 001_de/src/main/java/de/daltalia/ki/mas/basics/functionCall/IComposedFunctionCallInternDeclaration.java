package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;

import java.util.Iterator;

/**
 * A call of a specific function declaration; the children are the arguments in input order.
 */
public interface IComposedFunctionCallInternDeclaration extends IFunctionCallInternDeclaration {

	public ISpecificFunctionDeclaration getSpecificFunctionDeclaration();

	public int getChildCount();

	/**
	 * Index runs from 0 to getChildCount() - 1, in input order.
	 */
	public IFunctionCallInternDeclaration getChild(int index);

	/**
	 * @return the children as {@link IFunctionCallInternDeclaration}s
	 */
	public Iterator getChildren();

	/**
	 * Replaces the child at index (or appends it, if index is the child count) and makes this
	 * call its parent.
	 */
	public void setChild(int index, IFunctionCallInternDeclaration child);

	/**
	 * Children after the index move down one position.
	 */
	public void removeChild(int index);
}
