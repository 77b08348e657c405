package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * The run-time state of a feature in one object.
 */
public interface IObjectFeature
{
	/**
	 * AbstractObjectFeature uses this as its string form.
	 */
	public String getName();

	/**
	 * Links the run-time state back to the feature it belongs to.
	 */
	public IFeatureClassDeclaration getFeatureClassDeclaration();

	/**
	 * Resets the state at the start of a run; the arguments hold the object.
	 */
	public void reset(IExecuteFunctionArgs executeFunctionArgs)
		throws SimulationRuntimeException;

	/**
	 * Tells the feature that its object has been removed from the world.
	 */
	public void objectDied(IObject object);
}
