/*
 * Combines two predicates into one that accepts an element when at least one of them accepts it.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public class OrPredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	private final IPredicateFunction _nestedPredicateFunction1, _nestedPredicateFunction2;

	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public OrPredicateFunction(
		IPredicateFunction nestedPredicateFunction1,
		IPredicateFunction nestedPredicateFunction2)
	{
		// A null predicate is not rejected here; it fails with NullPointerException once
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
		// Short-circuits: the second predicate runs only when the first returns false, so its side
		// effects and exceptions occur only in that case.
		return
			_nestedPredicateFunction1.isElementOk(obj)
			||
			_nestedPredicateFunction2.isElementOk(obj);
	}
}
