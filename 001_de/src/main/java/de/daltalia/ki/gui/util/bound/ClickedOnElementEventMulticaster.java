package de.daltalia.ki.gui.util.bound;

import de.daltalia.ki.util.event.AbstractListenerMulticaster;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Multicaster for ClickedOnElementListeners; like all AbstractListenerMulticasters it holds the
 * listeners only weakly.
 */
public final class ClickedOnElementEventMulticaster extends AbstractListenerMulticaster implements ClickedOnElementListener
{
	/**
	 * Shared factory so add always builds a ClickedOnElementEventMulticaster, keeping the returned
	 * object castable to ClickedOnElementListener.
	 */
	private final static ListenerMulticasterFactory _listenerMulticasterFactory = new ListenerMulticasterFactory() {
		// Every call builds a fresh multicaster, which the base class then fills with the combined
		// listeners.
		public AbstractListenerMulticaster createAbstractListenerMulticaster()
		{
			return new ClickedOnElementEventMulticaster();
		}

		public Object createObject()
		{
			return createAbstractListenerMulticaster();
		}

		public String getName()
		{
			return "ClickedOnElementEventMulticasterFactory";
		}
	};

	/**
	 * Instances come only from the shared factory, through add.
	 */
	protected ClickedOnElementEventMulticaster()
	{
		super();
	}

	/**
	 * Store the result back into the field; the passed-in value may be returned unchanged or
	 * replaced.
	 */
	public final static ClickedOnElementListener add(final ClickedOnElementListener listener, final ClickedOnElementListener listenerToAdd)
	{
		return (ClickedOnElementListener) AbstractListenerMulticaster.add(listener, listenerToAdd, _listenerMulticasterFactory);
	}

	/**
	 * May return null when no listeners remain, or the single survivor unwrapped from the
	 * multicaster.
	 */
	public final static ClickedOnElementListener remove(final ClickedOnElementListener listener, final ClickedOnElementListener listenerToRemove)
	{
		return (ClickedOnElementListener) AbstractListenerMulticaster.remove(listener, listenerToRemove);
	}

	/**
	 * Forwards the event to every registered listener that has not yet been garbage collected.
	 */
	public void doubleClick(ClickedOnElementEvent event)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			// Entries are weak references, so a listener held nowhere else may already be
			// collected; get() then returns null and the entry is skipped.
			ClickedOnElementListener listener = (ClickedOnElementListener) ((WeakReference) it.next()).get();
			if (listener != null)
			{
				listener.doubleClick(event);
			}
		}
	}

	/**
	 * Same delivery as doubleClick: collected listeners are skipped.
	 */
	public void popupClick(ClickedOnElementEvent event)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ClickedOnElementListener listener = (ClickedOnElementListener) ((WeakReference) it.next()).get();
			if (listener != null)
			{
				listener.popupClick(event);
			}
		}
	}
}
