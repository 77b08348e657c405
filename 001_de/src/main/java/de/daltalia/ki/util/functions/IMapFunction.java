/*
 * Transforms one element into another value; the mapping may throw.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public interface IMapFunction
{
	Object map(Object element) throws Exception;
}
