package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.entity.object.world.IWorldExecuteFunctionArgs;

/**
 * The arguments functions run with during a simulation: the object currently executing
 * ({@link #getObject()}) and the world it lives in ({@link #getWorld()}).
 */
public interface ISimulationExecuteFunctionArgs extends IWorldExecuteFunctionArgs
{
}
