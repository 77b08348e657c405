/*
 * Accumulates items one by one through add and reports the combined result.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public interface IAggregateFunction
{
	void add(Object item) throws Exception;
	
	Object getResult() throws Exception;
}
