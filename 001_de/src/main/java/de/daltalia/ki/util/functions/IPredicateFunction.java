/*
 * Tests a single element and answers whether it is accepted; evaluation may throw.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public interface IPredicateFunction
{
	boolean isElementOk(Object item) throws Exception;
}
