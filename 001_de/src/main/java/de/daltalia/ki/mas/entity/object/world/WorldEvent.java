package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.IObject;

import java.util.EventObject;

/**
 * An event which indicates that an object has been
 * added to or removed from a world.
 */
public class WorldEvent extends EventObject
{
	private final IObject _object;
	/**
	 * The object whose action caused the add or remove; it may differ from the object added or
	 * removed.
	 */
	private final IObject _activeObject;
	

	/**
	 * Constructs a WorldEvent object.
	 * @param source 	The World object that originated the event
	 */
	public WorldEvent(IWorld source, IObject activeObject, IObject object)
	{
		// The world is kept as the event source, which getWorld casts back to IWorld.
		super(source);
		
		_object = object;
		_activeObject = activeObject;
	}


	/**
	 * Returns the object that has been added or removed.
	 * 
	 * @return The added or removed object.
	 */
	public final IObject getObject()
	{
		return _object;
	}


	/**
	 * Returns the object that triggered this event.
	 * 
	 * @return The object that triggered this event.
	 */
	public final IObject getActiveObject()
	{
		return _activeObject;
	}


	/**
	 * Returns the world that triggered this event.
	 * @return The world that triggered this event.
	 */
	public final IWorld getWorld()
	{
		return (IWorld) source;
	}


}
