/*
 * Predicate that accepts an element exactly when Utils.equals reports it different from the object
 * fixed at construction.
 */
package de.daltalia.ki.util.functions;

import de.daltalia.ki.util.Utils;

@SuppressWarnings("unchecked")
public class IsNotEqualToObjectPredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	private final Object _anObject;
	
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public IsNotEqualToObjectPredicateFunction(Object anObject)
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
		// Negates Utils.equals with the element first and the stored object second, so each
		// element the equality check would accept is rejected here, and the reverse.
		return !Utils.equals(obj, _anObject);
	}
}
