/*
 * Predicate that accepts an element when Utils.equals reports it equal to the object fixed at
 * construction.
 */
package de.daltalia.ki.util.functions;

import de.daltalia.ki.util.Utils;

@SuppressWarnings("unchecked")
public class IsEqualToObjectPredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	private final Object _anObject;
	
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public IsEqualToObjectPredicateFunction(Object anObject)
	{
		// The object is kept by reference, so later changes to its state affect the results.
		_anObject = anObject;
	}
	
	//**************************************************************************
	// IPredicateFunction IMPLEMENTATION
	//**************************************************************************

	@Override
	public boolean isElementOk(Object obj) throws Exception
	{
		// Argument order is element first, stored object second; null handling and comparison
		// rules come entirely from Utils.equals.
		return Utils.equals(obj, _anObject);
	}
}
