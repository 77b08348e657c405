package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.agent.IAgent;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.util.Iterator;

/**
 * A world containing objects.
 *
 */
public interface IWorld extends IAgent
{
    
    
//
// object, world and time object listener
//
	
	/**
	 * Adds the specified world listener to this world.
	 * @param  newListener  The world listener to add.
	 */
	public void addWorldListener(WorldListener newListener);

	
	/**
	 * Removes the specified world listener from this world.
	 * 
	 * @param  newListener  The world listener to remove.
	 */
	public void removeWorldListener(WorldListener newListener);
	
	 
// <End> object, world and time object listener
	
			
    public Iterator getAllObjects(boolean includingAdded, boolean excludingRemoved);
	
    
	/**
	 * The flags mean the same as in getAllObjects.
	 */
	public int getObjectCount(boolean includingAdded, boolean excludingRemoved);
	
	/**
	* Shuffles the order of the current objects.
	*/
	public void shuffleObjects();
	
	
	/**
	 * Add an IObject to this IWorld.
	 * 
	 * @param newObject
	 */
	public void addObjectInSimulation(IObject newObject, IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
		throws SimulationRuntimeException;

	
	/**
	 * @param worldExecuteFunctionArgs may be null, cf. ActivityWorld.remove().
	 */
	public void removeObjectInSimulation(IObject anObject, IWorldExecuteFunctionArgs worldExecuteFunctionArgs);
}
