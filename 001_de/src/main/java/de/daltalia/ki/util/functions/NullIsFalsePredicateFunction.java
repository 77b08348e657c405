/*
 * Predicate that accepts any non-null element and rejects null, offered both as a shared instance
 * and through a public constructor.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public class NullIsFalsePredicateFunction implements IPredicateFunction
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	private static final NullIsFalsePredicateFunction instance = new NullIsFalsePredicateFunction();

	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public NullIsFalsePredicateFunction()
	{
		super();
	}

	public static final NullIsFalsePredicateFunction getInstance()
	{
		return instance;
	}

	//**************************************************************************
	// IPredicateFunction IMPLEMENTATION
	//**************************************************************************

	@Override
	public boolean isElementOk(Object obj) throws Exception
	{
		// Only the reference is tested; the element's content is never inspected.
		return obj != null;
	}
}
