/*
 * Callers keep one WorldListener field and pass it to add or remove, then store the returned
 * value, as ObjectInstanceDeclarationList does with its change listener.
 */
package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.util.event.AbstractListenerMulticaster;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Fans a WorldEvent out to weakly held WorldListeners, the same way StateChangeMulticaster does
 * for change events.
 */
public final class WorldEventMulticaster extends AbstractListenerMulticaster implements WorldListener
{
	/**
	 * Handed to the base add so it can make multicasters of this type.
	 */
	private final static ListenerMulticasterFactory _listenerMulticasterFactory = new ListenerMulticasterFactory() {
		public AbstractListenerMulticaster createAbstractListenerMulticaster() {
			return new WorldEventMulticaster();
		}

		public Object createObject() {
			return createAbstractListenerMulticaster();
		}

		public String getName() {
			return "WorldEventMulticasterFactory";
		}
	};

	/**
	 * Protected in a final class, so only this package can create instances directly; otherwise
	 * they come through the factory.
	 */
	protected WorldEventMulticaster()
	{
		super();
	}

	public void addedObject(WorldEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			// A listener that has been garbage collected yields null from its reference and is
			// skipped.
			WorldListener worldListener = (WorldListener) ((WeakReference) it.next()).get();
			if (worldListener != null)
				worldListener.addedObject(e);
		}
	}

	public void removedObject(WorldEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			WorldListener worldListener = (WorldListener) ((WeakReference) it.next()).get();
			if (worldListener != null)
				worldListener.removedObject(e);
		}
	}

	public final static WorldListener add(final WorldListener worldListener, final WorldListener worldListenerToAdd)
	{
		return (WorldListener) AbstractListenerMulticaster.add(worldListener, worldListenerToAdd, _listenerMulticasterFactory);
	}

	public final static WorldListener remove(final WorldListener worldListener, final WorldListener worldListenerToRemove)
	{
		return (WorldListener) AbstractListenerMulticaster.remove(worldListener, worldListenerToRemove);
	}
}
