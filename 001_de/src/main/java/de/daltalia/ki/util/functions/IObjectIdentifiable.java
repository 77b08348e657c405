/*
 * Gives an object an Integer identifier that can be read and reassigned.
 */
package de.daltalia.ki.util.functions;

public interface IObjectIdentifiable
{
	public Integer getId();

	public void setId(Integer id);
}
