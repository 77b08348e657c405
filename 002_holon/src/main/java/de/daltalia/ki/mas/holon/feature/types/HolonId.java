/*
 * Serializable, mutable holder for a holon's String id; the no-argument constructor uses a
 * single-space placeholder.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.util.Info6Assert;

import java.io.Serializable;

public class HolonId implements Serializable
{

	private String _id;

	public HolonId()
	{
		this(" ");
	}

	public HolonId(String id)
	{
		_id = id;
	}

	public String getValue()
	{
		return _id;
	}

	public void setValue(String value)
	{
		// Only setValue rejects null; the constructors accept any value.
		Info6Assert.assertNotNull(value);
		_id = value;
	}

	@Override
	public String toString()
	{
		return getValue();
	}

}
