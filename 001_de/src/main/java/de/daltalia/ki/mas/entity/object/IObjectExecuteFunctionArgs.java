package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;

/**
 * The arguments functions of an object are executed with: they know the object that executes.
 */
public interface IObjectExecuteFunctionArgs extends IExecuteFunctionArgs
{
	public IObject getObject();

	/**
	 * AbstractObject sets itself here for reset and update and puts the previous object back
	 * afterwards, even when they fail.
	 */
	public void setObject(IObject object);

	/**
	 * Returns new arguments for creating and executing functions, with the same object and
	 * world as these, so objects can be created during a run without changing these arguments.
	 */
	public ICreateAndExecuteFunctionArgs createCreateAndExecuteFunctionArgs();
}
