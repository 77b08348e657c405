/*
 * Wraps one predicate and inverts its verdict for each element.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public class NotPredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	private final IPredicateFunction _nestedPredicateFunction;
	
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public NotPredicateFunction(IPredicateFunction nestedPredicateFunction)
	{
		// No null check: a null nested predicate fails with NullPointerException on the first
		// evaluation.
		_nestedPredicateFunction = nestedPredicateFunction;
	}
	
	//**************************************************************************
	// IPredicateFunction IMPLEMENTATION
	//**************************************************************************

	@Override
	public boolean isElementOk(Object obj) throws Exception
	{
		// Only the boolean is inverted; an exception thrown by the nested predicate propagates
		// rather than becoming true.
		return !_nestedPredicateFunction.isElementOk(obj);
	}
}
