/*
 * World feature that gives the holon tooling access to its world and to that world's agents. One
 * shared instance serves every caller: getInstance rebinds it to the passed object each time and
 * returns it, so later calls work on the object passed last. The object is cast to IWorld whenever
 * it is read.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.agent.IAgent;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * World feature to administrate simulation global holon entities, like HolonTypes.
 */

public class HolonAdminObjectFeature 
extends AbstractObjectFeature
{
/* Class attributes
  ********************************************/

	private static HolonAdminObjectFeature	_instance =
												new HolonAdminObjectFeature();

	/**
	 * The world object set by the latest getInstance call; everyone holding the instance shares
	 * it.
	 */
	private IObject 				_object;
	
/* Class Methods
  ********************************************/

	public static IObjectFeature getInstance(IObject object)
	{
		_instance.setObject(object);

		return _instance;
	}
	
	/**
	 * Returns a list of all agents availlable in sim.
	 * @return List
	 */
	public List getAllAgentsInSimulation()
	{
		// A fresh list is built on each call by keeping only the world's objects that are IAgent;
		// with no agents the list is empty.
		ArrayList			result =
								new ArrayList();
		
		Iterator 		iter =
        					((IWorld) _object).getAllObjects(true, false);
		
		while (iter.hasNext())
		{
			IObject	element =
							(IObject) iter.next();
			
			if (element instanceof IAgent)
			{
				result.add(element);
			}
		}
		
		return result;
	}
		
	private void setObject(IObject object)
	{
		_object =
			object;
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration() 
	{
		return HolonAdminFeatureClassDeclaration.getInstance();
	}

	public void reset(IExecuteFunctionArgs executeFunctionArgs) 
		throws SimulationRuntimeException 
	{
	}

	public String getName() 
	{
		return "HolonAdmin";
	}
	
	public IWorld getWorld()
	{
		return ((IWorld)_object);
	}
	

}
