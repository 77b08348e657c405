package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.agent.ActivityAgent;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.math.RandomHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import junit.framework.Assert;

/**
 * The implementation of the interface <A HREF="IWorld.html">IWorld</A>.<P>
 *
 */
class ActivityWorld extends ActivityAgent implements IActivityWorld
{

	public ActivityWorld(IActivityWorldInstanceDeclaration declaration, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		super(declaration, objectCreateFunctionArgs);
	}


    /**
    * This listener will be fired when a WorldEvent occurs. 
    * The listener is added and removed through the methods addWorldListener and removeWorldListener.
    */
	private WorldListener _aWorldListener = null;


    /**
    * Adds the specified world listener to this world.
    * @param  newListener  The world listener to add.
    */
	public final void addWorldListener(WorldListener newListener)
	{
		_aWorldListener = WorldEventMulticaster.add(_aWorldListener, newListener);
	}

	/**
	 * The activeObject parameter includes the IObject that invoked this action.
	 */
	protected void fireAddedObject(IObject activeObject, IObject object)
	{
		if (_aWorldListener != null)
			_aWorldListener.addedObject(new WorldEvent(this, activeObject, object));
	}


	protected void fireRemovedObject(IObject activeObject, IObject object)
	{
		if (_aWorldListener != null)
			_aWorldListener.removedObject(new WorldEvent(this, activeObject, object));
	}
    

    
    /**
    * Removes the specified world listener from this world.
    * @param  newListener  The world listener to remove.
    */
	public final void removeWorldListener(WorldListener newListener)
	{
		_aWorldListener = WorldEventMulticaster.remove(_aWorldListener, newListener);
	}
	

	
	
//
// Add and remove IObjects.
//
	
	
	// The objects removed in one step.
	private final HashSet _removedObjects = new HashSet();
	
	
	public void addObjectInSimulation(IObject newObject, IWorldExecuteFunctionArgs objectExecuteFunctionArgs)
		throws SimulationRuntimeException
	{
		// Objects added during a step are held apart from the object list until the next
		// updateObjectGroup, so iteration over the current objects is not disturbed; listeners are
		// told at once.
		_addedObjects.add(newObject);
		
		fireAddedObject(objectExecuteFunctionArgs.getObject(), newObject);
	}
	
	
	/**
	* Creates, initializes and adds the start objects of this world.
	*/
	private void addStartObjects(IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
		throws SimulationRuntimeException
	{
		try 
	    {
			// No previous added objects may exist.
	        Assert.assertTrue(_addedObjects.isEmpty());

			// Creates the start objects.
			createStartObjects(worldExecuteFunctionArgs);
	        
			// Initializes the start objects.
			initializeStartObjects(worldExecuteFunctionArgs);

			// Calls the listener of all objects,
			// that have been inserted during the starting phase. 
			notifyListenerForStartObjects(worldExecuteFunctionArgs);

			// The just now added objects have to be updated.
			updateObjectGroup();
	    }
		catch (ModelCompilingException exception) 
	    {
	        throw new SimulationRuntimeException(exception);
	    }
	}
	
	
	
    /**
	 * This method creates the start objects.
	 * 
	 */
	private void createStartObjects(IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
		throws ModelCompilingException
	{
		
		final IWorldCreateFunctionArgs worldCreateFunctionArgs
			= (IWorldCreateFunctionArgs) worldExecuteFunctionArgs.createCreateAndExecuteFunctionArgs();

		// One object is created per start declaration, in list order; an empty list leaves the
		// world with no start objects.
		for (Iterator it = ((IWorldInstanceDeclaration) getObjectInstanceDeclaration()).getObjectInstanceDeclarationList().iterator();
				it.hasNext(); )
		{
			IObjectInstanceDeclaration objectInstanceDeclaration = (IObjectInstanceDeclaration) it.next();
			
			// Creates the start objects.
			_addedObjects.add(objectInstanceDeclaration.createObject(worldCreateFunctionArgs));
	    }
	}
	
	
	/**
	 * This method initializes the start objects.
	 * 
	 */
	private void initializeStartObjects(IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
		throws ModelCompilingException
	{
		final IWorldCreateFunctionArgs worldCreateFunctionArgs
			= (IWorldCreateFunctionArgs) worldExecuteFunctionArgs.createCreateAndExecuteFunctionArgs();

		// Initialization runs only after every start object exists, so an object's initialize can
		// see the others in the added list.
		for (Iterator it = _addedObjects.iterator(); it.hasNext();)
	    {
			IObject obj = (IObject) it.next();

			// Intializes the new objects.
			obj.initialize(worldCreateFunctionArgs);
	    }
	}
	
	
	/**
	 * Calls the listener of all objects,
	 * that have been inserted during the starting phase.
	 */
	private void notifyListenerForStartObjects(IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
	{
		// Listeners hear of start objects only after all have been created and initialized.
		for (Iterator it = _addedObjects.iterator(); it.hasNext();)
		{
			IObject obj = (IObject) it.next();
			
			
			// Calls the listeners.
			fireAddedObject(worldExecuteFunctionArgs.getObject(), obj);			
		}
	}
	
	
	/**
	* The objects of this World, but not objects added during one step.
    */
	private final LinkedList _objectList = new LinkedList();
	
	// the objects added in one step.
	private final LinkedList _addedObjects = new LinkedList();
	
	/**
	 * Returns the current objects, optionally with those added this step and optionally without
	 * those removed this step; with nothing pending, every combination yields the plain object
	 * list.
	 */
	public Iterator getAllObjects(boolean includingAdded, boolean excludingRemoved) 
	{
		// No filter is applied.
		if (! includingAdded && ! excludingRemoved)
		{
			return _objectList.iterator();
		}
		
		// Only an empty filter is applied.
		if (_addedObjects.isEmpty() && _removedObjects.isEmpty())
		{
			return _objectList.iterator();
		}


		// Only added objects are included, or no removed objects are present.
		if (includingAdded && (! excludingRemoved || _removedObjects.isEmpty()))
		{
			return getCurrentObjectsWithAdded();
		}
		
		// Removed objects are excluded, from the added objects too if these are included.
		if (excludingRemoved)
		{
			return CollectionsHelper.setDifference(includingAdded ? getCurrentObjectsWithAdded() : _objectList.iterator(), _removedObjects);
		}			

		// Default filter, when adding filters.
		return _objectList.iterator();
	}
	
	
	private Iterator getCurrentObjectsWithAdded()
	{
		return CollectionsHelper.concatenate(_objectList.iterator(), _addedObjects.iterator());
	}
	
	
	public final int getObjectCount(boolean includingAdded, boolean excludingRemoved)
	{
		int count = _objectList.size();
		
		// Both filters apply.
		if (includingAdded && excludingRemoved)
		{
			// initialization optimazation.
			if (_addedObjects.isEmpty() && _removedObjects.isEmpty())
				return _objectList.size();
			
			// Only added objects are included and not removed object are present.
			if (_removedObjects.isEmpty())
				return _objectList.size() + _addedObjects.size();
			
			// Gets all objects and counts them.
			return CollectionsHelper.size(getAllObjects(true, true));
		}
		
		
		// Only removed objects are excluded.
		if (excludingRemoved && ! _removedObjects.isEmpty())
			return CollectionsHelper.size(getAllObjects(false, true));
		
		if (includingAdded)
			count += _addedObjects.size();
		
		return count;
	}
	
	
// <End>: Add and remove IObjects.
	
	
	/**
	 * Removes this world and all objects it contains.
	 */
	public void remove()
	{
		_aWorldListener = null;
		
		// Passing null means removedObject listeners are not fired; the listener field is already
		// cleared anyway.
		removeAllObjects(null);
		
		super.remove();
	}


	/**
	 * Removes the objects contained in this world.
	 */
	private void removeAllObjects(IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
	{
		// Updates the current objects of this world.
		// First this will provide removing objects, 
		// that have been added before in this time step.
		// Furthermore this is useful for garbage collection.
		updateObjectGroup();
		
		// Runs after updateObjectGroup, so objects added this step are removed too and objects
		// already marked removed have left the list.
		removeAllObjects(_objectList.iterator(), worldExecuteFunctionArgs);
		
		_objectList.clear();
	}
    
	
	private void removeAllObjects(Iterator it, IWorldExecuteFunctionArgs worldExecuteFunctionArgs)
	{
		while (it.hasNext())
		{
			final IObject currObject = (IObject) it.next();

			// Prevents removal of dead objects.
			// The asseration below prevents removing dead objects.

			if ( ! currObject.isDead())
				removeObjectInSimulation(currObject, worldExecuteFunctionArgs);
			
			currObject.remove();
		}
	}


	public void removeObjectInSimulation(IObject anObject, IWorldExecuteFunctionArgs objectExecuteFunctionArgs)
	{
		// Removing an object twice in a step is a precondition violation.
		if (Assert.ASSERTION_ON)
			Assert.assertEquals(false, anObject.isDead());
		

		// If this world is removed in an object execution,
		// then this world has to be indicated to be dead.
		if (anObject == this)
		{
			// The world itself is only marked dead and never put in the removed set, so it stays
			// in place until its own remove runs.
			setDead(true);
		}
		else	// For normal objects.
		{
			anObject.setDead(true);
	
			// But this will work only for objects and not for the world, 
			// because this world has to be kept for removing 
			// and garbage collecting itself within the models thread.
			_removedObjects.add(anObject);
			
			if (objectExecuteFunctionArgs != null)
				fireRemovedObject(objectExecuteFunctionArgs.getObject(), anObject);	
		}
	}


	/**
	 * Resets this world by removing all its objects,
	 * resetting the activity and adding the start objects again.
	 */
	public void reset(IObjectExecuteFunctionArgs objectExecuteFunctionArgs)
		throws SimulationRuntimeException
	{
		// Order matters: objects go first, then the agent state resets, then start objects are
		// recreated; addStartObjects asserts that no added objects remain.
		removeAllObjects((IWorldExecuteFunctionArgs) objectExecuteFunctionArgs);
		
		// Added objects must be zero too, which holds because removeAllObjects first merged them
		// into the cleared list.
		Assert.assertEquals(0, getObjectCount(true, false));
		// Resets Activity.
		super.reset(objectExecuteFunctionArgs);
		
		addStartObjects((IWorldExecuteFunctionArgs) objectExecuteFunctionArgs);
	}

	/**
	* Shuffles the order of the current objects.
	*/
	public final void shuffleObjects()
	{
		// The elements are shuffled in the linked list.
		RandomHelper.shuffle(_objectList);
	}


	/**
	 * This update method does the following:
	 * <OL>
	 * <LI> add the objects, added in the last time step.
	 * <LI> remove removed object of this world from the object list.
	 * <LI> perform the update of the super class.
	 * </OL>
	 */
	public void update(IObjectExecuteFunctionArgs objectExecuteFunctionArgs)
		throws SimulationRuntimeException
	{
		
		// Fist update this group.
		updateObjectGroup();
		
		// after that perform the complete update.
		super.update(objectExecuteFunctionArgs);
	}


	/**
	* Updates the object list, including removing of killed objects and adding all objects created during the last time step.
	*/
	private void updateObjectGroup() 
	{
		// First adds the added objects.
		if (! _addedObjects.isEmpty())
		{
			// New objects are appended after existing ones, keeping creation order at the end of
			// the list.
			_objectList.addAll(_addedObjects);
	        _addedObjects.clear();
		}
		
		// Then the killed objects are removed from the ordered linked list.
		if (! _removedObjects.isEmpty())
		{
			int removedObjectCount =  _removedObjects.size();
			
			// The scan stops once as many objects have been dropped as were removed, avoiding a
			// walk over the rest of the list.
			for (Iterator it = _objectList.iterator(); it.hasNext() && removedObjectCount > 0; )
			{
				final IObject currObject = (IObject) it.next();

				if (_removedObjects.contains(currObject))
				{
					// Reduces the explictDelete/killed  objects.
					it.remove();
					removedObjectCount--;
				}
			}

			_removedObjects.clear();
		}
	}
	
	/**
	 * This method extends super.
	 * It makes this world active for the initialization process.
	 */
	protected void initializeIntern(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException
	{
		final IWorldCreateFunctionArgs worldCreateFunctionArgs = (IWorldCreateFunctionArgs) objectCreateFunctionArgs;
		
		// The previously active world is restored afterwards so nested worlds initialize with
		// their own world and leave the caller's unchanged.
		final IWorld oldActiveWorld = worldCreateFunctionArgs.getWorld();
		worldCreateFunctionArgs.setWorld(this);
		
		super.initializeIntern(objectCreateFunctionArgs);
		
		if (Assert.ASSERTION_ON)
			Assert.assertSame(this, worldCreateFunctionArgs.getWorld());
		
		worldCreateFunctionArgs.setWorld(oldActiveWorld);
	}
}
