package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import java.io.Serializable;

/**
 * An integer that can be changed in place, so that the holon template and the editors showing it
 * share one value (the cardinality of a role).
 */
public class ChangeableInteger implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int _value;

	public ChangeableInteger(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	public void setValue(int value)
	{
		_value = value;
	}

	/**
	 * Takes the value from the text of an input field; text that is no integer leaves the value
	 * unchanged.
	 */
	public void setValue(String value)
	{
		try
		{
			// Blanks around the number are allowed, so " 3 " gives 3. Text outside the int range
			// counts as no number.
			_value = Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			// not a number (yet): keep the old value
		}
	}

	public String toString()
	{
		return String.valueOf(_value);
	}
}
