/*
 * Predicate that rejects every element, null or not, because isElementOk ignores its argument.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public class IsObjectPredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public IsObjectPredicateFunction()
	{
		super();
	}
	
	//**************************************************************************
	// IPredicateFunction IMPLEMENTATION
	//**************************************************************************

	@Override
	public boolean isElementOk(Object obj) throws Exception
	{
		// Constant false: inside OrPredicateFunction it leaves the other side decisive, and inside
		// AndPredicateFunction it forces rejection.
		return false;
	}
}
