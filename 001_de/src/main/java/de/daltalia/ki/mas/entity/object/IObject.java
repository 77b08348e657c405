package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.name.INamed;

/**
 * An object of a simulation: it is built from an object instance declaration, holds a body of
 * variables and the object features of its class, and is initialized once, reset at the start of
 * a run and updated every step until it dies.
 */
public interface IObject extends INamed, IRemoveable
{
	public IObjectInstanceDeclaration getObjectInstanceDeclaration();

	public IBody getBody();

	/**
	 * Returns the feature of this object that is an instance of the given class, or null if the
	 * object has none.
	 */
	public IObjectFeature getObjectFeature(Class objectFeatureClass);

	/**
	 * Compiles the functions of the body variables and creates the object features. Runs once,
	 * after all start objects of a world exist.
	 */
	public void initialize(IObjectCreateFunctionArgs objectCreateFunctionArgs)
		throws ModelCompilingException;

	/**
	 * Sets the variables to their start values and resets the features.
	 */
	public void reset(IObjectExecuteFunctionArgs objectExecuteFunctionArgs)
		throws SimulationRuntimeException;

	/**
	 * Performs one time step of this object.
	 */
	public void update(IObjectExecuteFunctionArgs objectExecuteFunctionArgs)
		throws SimulationRuntimeException;

	/**
	 * In AbstractObject, true after setDead(true) until the next reset.
	 */
	public boolean isDead();

	/**
	 * In AbstractObject, features hear objectDied only when the object goes from alive to dead.
	 */
	public void setDead(boolean dead);
}
