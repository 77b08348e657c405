/*
 * Lets many ObjectListeners be held behind one ObjectListener reference: the static add and remove
 * delegate to AbstractListenerMulticaster, and add passes a factory that creates
 * ObjectEventMulticaster instances. Each callback walks getListeners(), casts every entry to
 * WeakReference and forwards the same event to each listener still reachable. An entry whose
 * listener was garbage collected gives null and is skipped, so a listener that nothing else holds
 * stops receiving events.
 */
package de.daltalia.ki.mas.sim.listener;

import de.daltalia.ki.util.event.AbstractListenerMulticaster;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Fans the events of objects out to weakly held ObjectListeners, the same way
 * WorldEventMulticaster does for world events.
 */
public final class ObjectEventMulticaster extends AbstractListenerMulticaster implements ObjectListener
{
	/**
	 * The base add uses this factory to build a new multicaster of this type; createObject and
	 * createAbstractListenerMulticaster both give a fresh instance.
	 */
	private final static ListenerMulticasterFactory _listenerMulticasterFactory = new ListenerMulticasterFactory() {
		public AbstractListenerMulticaster createAbstractListenerMulticaster() {
			return new ObjectEventMulticaster();
		}

		public Object createObject() {
			return createAbstractListenerMulticaster();
		}

		public String getName() {
			return "ObjectEventMulticasterFactory";
		}
	};

	/**
	 * Protected, so instances come from the factory during add rather than from callers.
	 */
	protected ObjectEventMulticaster()
	{
		super();
	}

	/**
	 * Listeners are called in the order getListeners() yields them; an exception from one stops
	 * the rest from receiving this event.
	 */
	public void updateStarts(ObjectEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			// get() returns null once the listener has been collected, and the check below skips
			// that entry.
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.updateStarts(e);
		}
	}

	public void updateFinished(ObjectEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.updateFinished(e);
		}
	}

	public void reasoningStarts(ActivityAgentEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.reasoningStarts(e);
		}
	}

	public void reasoningFinished(ActivityAgentEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.reasoningFinished(e);
		}
	}

	public void actingStarts(ActivityAgentEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.actingStarts(e);
		}
	}

	public void actingFinished(ActivityAgentEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.actingFinished(e);
		}
	}

	public void currentActionChanged(AgentActionChangedEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.currentActionChanged(e);
		}
	}

	public void currentActivityGraphLeafChanged(CurrentActivityGraphLeafChangedEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.currentActivityGraphLeafChanged(e);
		}
	}

	/**
	 * Same weak-reference loop as the other callbacks, forwarding variable changes.
	 */
	public void variableValueChanged(VariableChangedEvent e)
	{
		Iterator it = getListeners();
		while (it.hasNext())
		{
			ObjectListener objectListener = (ObjectListener) ((WeakReference) it.next()).get();
			if (objectListener != null)
				objectListener.variableValueChanged(e);
		}
	}

	/**
	 * Pass the current listener reference and the one to add, then keep the returned value as the
	 * new reference, e.g. field = ObjectEventMulticaster.add(field, listener).
	 */
	public final static ObjectListener add(final ObjectListener objectListener, final ObjectListener objectListenerToAdd)
	{
		return (ObjectListener) AbstractListenerMulticaster.add(objectListener, objectListenerToAdd, _listenerMulticasterFactory);
	}

	/**
	 * Used like add: assign the returned reference back, since the result may differ from the
	 * multicaster passed in.
	 */
	public final static ObjectListener remove(final ObjectListener objectListener, final ObjectListener objectListenerToRemove)
	{
		return (ObjectListener) AbstractListenerMulticaster.remove(objectListener, objectListenerToRemove);
	}
}
