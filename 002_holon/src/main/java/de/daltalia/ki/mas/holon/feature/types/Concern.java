/*
 * Serializable wrapper around a String that names a concern; copies duplicate the string.
 */
package de.daltalia.ki.mas.holon.feature.types;

import java.io.Serializable;

public class Concern implements Serializable
{

	private String _value;

	public Concern()
	{
		// Unnamed concerns get "untitled concern" followed by a number that TypeValueNumberer
		// hands out for the Concern class.
		this("untitled concern" + TypeValueNumberer.getNumber(Concern.class));
	}

	public Concern(String concern)
	{
		_value = concern;
	}

	public Concern(Concern con)
	{
		this(new String(con.getValue()));
	}

	public String getValue()
	{
		return _value;
	}

	@Override
	public String toString()
	{
		return getValue();
	}

	public void setValue(String name)
	{
		_value = name;
	}

	public Concern copy()
	{
		return new Concern(this);
	}

}
