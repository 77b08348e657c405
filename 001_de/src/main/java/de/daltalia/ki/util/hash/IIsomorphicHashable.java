/*
 * Key contract replacing equals and hashCode with structural versions.
 */
package de.daltalia.ki.util.hash;

@SuppressWarnings("unchecked")
public interface IIsomorphicHashable
{
	public boolean isomorphicEquals(IIsomorphicHashable anObject);
	
	public int isomorphicHashCode();
}
