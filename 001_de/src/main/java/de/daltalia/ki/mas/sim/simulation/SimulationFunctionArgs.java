package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.object.world.IWorldCreateFunctionArgs;

/**
 * The arguments objects are created, initialized and executed with during a simulation: they
 * hold the current object and the active world, and keep the compilation objects of the run.
 */
public class SimulationFunctionArgs extends CreateAndExecuteFunctionArgs
	implements ISimulationExecuteFunctionArgs, IWorldCreateFunctionArgs
{
	private IWorld _world;

	private IObject _object;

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
		return simulationFunctionArgs;
	}
}
