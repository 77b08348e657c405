package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.object.world.IWorldCreateFunctionArgs;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.listener.ObjectEventMulticaster;
import de.daltalia.ki.mas.sim.listener.ObjectListener;
import de.daltalia.ki.mas.sim.listener.VariableChangedEvent;

/**
 * The arguments objects are created, initialized and executed with during a simulation: they
 * hold the current object and the active world, and keep the compilation objects of the run.
 */
public class SimulationFunctionArgs extends CreateAndExecuteFunctionArgs
	implements ISimulationExecuteFunctionArgs, IWorldCreateFunctionArgs
{
	private IWorld _world;

	/**
	 * The object being created, initialized, reset or stepped. Situation sets it before each such
	 * call.
	 */
	private IObject _object;

	private ObjectListener _objectListener = null;

	/**
	 * @param world the active world, may be null until the world exists
	 */
	public SimulationFunctionArgs(IWorld world)
	{
		super();
		_world = world;
	}

	public SimulationFunctionArgs(IWorld world, FunctionDeclarationCompiler functionDeclarationCompiler)
	{
		super(functionDeclarationCompiler);
		_world = world;
	}

	public IWorld getWorld()
	{
		return _world;
	}

	public void setWorld(IWorld activeWorld)
	{
		_world = activeWorld;
	}

	public IObject getObject()
	{
		return _object;
	}

	public void setObject(IObject object)
	{
		_object = object;
	}

	/**
	 * New arguments with the same compiler, world and object; changing their object or world
	 * leaves these unchanged.
	 */
	public ICreateAndExecuteFunctionArgs createCreateAndExecuteFunctionArgs()
	{
		final SimulationFunctionArgs simulationFunctionArgs = new SimulationFunctionArgs(getWorld(), getFunctionDeclarationCompiler());
		simulationFunctionArgs.setObject(getObject());
		// Without this, objects run with the copy would report nothing to the listeners.
		simulationFunctionArgs._objectListener = _objectListener;
		return simulationFunctionArgs;
	}

	/**
	 * The listener of the objects executed with these arguments, or null.
	 */
	public ObjectListener getObjectListener()
	{
		return _objectListener;
	}

	public void addObjectListener(ObjectListener objectListener)
	{
		// Reassigned, not changed in place, because the multicaster returns the combined listener.
		_objectListener = ObjectEventMulticaster.add(_objectListener, objectListener);
	}

	public void removeObjectListener(ObjectListener objectListener)
	{
		_objectListener = ObjectEventMulticaster.remove(_objectListener, objectListener);
	}

	/**
	 * The listener of the objects executed with the given arguments, or null; arguments that are
	 * no SimulationFunctionArgs have none.
	 */
	public static ObjectListener getObjectListener(IExecuteFunctionArgs executeFunctionArgs)
	{
		return executeFunctionArgs instanceof SimulationFunctionArgs ? ((SimulationFunctionArgs) executeFunctionArgs)._objectListener : null;
	}

	/**
	 * Sets the variable of the owner to the value and tells the listener of the arguments; the
	 * object of the arguments is the one that sets it.
	 *
	 * @param dynamicUpdate true if the value is the one the next value function computed
	 */
	public static void setVariableValue(IExecuteFunctionArgs executeFunctionArgs, IObject owner, IBodyVariable bodyVariable, Object value, boolean dynamicUpdate)
		throws SimulationRuntimeException
	{
		// A non-null listener implies the arguments are SimulationFunctionArgs, so the cast in the
		// event below cannot fail.
		final ObjectListener objectListener = getObjectListener(executeFunctionArgs);
		// The old value is read only when someone listens, so unobserved runs skip that read. It
		// must be read before setValue, or the event would carry the new value twice.
		final Object oldValue = objectListener == null ? null : bodyVariable.getValue();
		bodyVariable.setValue(value);
		if (objectListener != null)
			objectListener.variableValueChanged(new VariableChangedEvent(bodyVariable, owner, ((SimulationFunctionArgs) executeFunctionArgs).getObject(), oldValue, value, dynamicUpdate));
	}
}
