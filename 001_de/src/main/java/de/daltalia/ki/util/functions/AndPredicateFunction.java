/*
 * Combines two predicates into one that accepts an element only when both accept it, passing the
 * same element to each.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public class AndPredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	private final IPredicateFunction _nestedPredicateFunction1, _nestedPredicateFunction2;
	
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	@SuppressWarnings("hiding")
	public AndPredicateFunction(
		IPredicateFunction nestedPredicateFunction1,
		IPredicateFunction nestedPredicateFunction2)
	{
		// Neither predicate is checked for null; a null one fails with NullPointerException when
		// isElementOk reaches it.
		_nestedPredicateFunction1 = nestedPredicateFunction1;
		_nestedPredicateFunction2 = nestedPredicateFunction2;
	}
	
	//**************************************************************************
	// IPredicateFunction IMPLEMENTATION
	//**************************************************************************

	@Override
	public boolean isElementOk(Object obj) throws Exception
	{
		// Short-circuits: when the first predicate rejects the element, the second is not
		// evaluated and so cannot throw; exceptions from either propagate unchanged.
		return _nestedPredicateFunction1.isElementOk(obj) && _nestedPredicateFunction2.isElementOk(obj);
	}
}
