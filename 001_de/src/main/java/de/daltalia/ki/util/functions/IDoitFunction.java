/*
 * Callback applied to one element for its side effect, with no result.
 */
package de.daltalia.ki.util.functions;

@SuppressWarnings("unchecked")
public interface IDoitFunction
{
	void doit(Object element) throws Exception;
}
