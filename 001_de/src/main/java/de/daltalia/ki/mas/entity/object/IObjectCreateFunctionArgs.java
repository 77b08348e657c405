package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;

/**
 * The arguments functions of an object are created with: they know the object that is being
 * created or initialized.
 */
public interface IObjectCreateFunctionArgs extends ICreateFunctionArgs
{
	public IObject getObject();

	/**
	 * An object sets itself here while it initializes and puts the previous object back
	 * afterwards.
	 */
	public void setObject(IObject object);
}
