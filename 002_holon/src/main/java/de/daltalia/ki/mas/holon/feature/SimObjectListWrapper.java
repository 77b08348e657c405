package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.entity.object.IObject;

/**
 * Shows a simulation object by its name in a list and hands back the object itself.
 */
public class SimObjectListWrapper
{
	private final IObject _object;

	public SimObjectListWrapper(IObject object)
	{
		_object = object;
	}

	public IObject getObject()
	{
		return _object;
	}

	/**
	 * The list shows the name, so the wrapped object must not be null.
	 */
	public String toString()
	{
		return _object.getName();
	}
}
