/*
 * Keeps the listeners of a rectangular map model and delivers events to them. Bound-property
 * listeners live in a PropertyChangeSupport, while the map-changed, object-added and
 * object-removed listeners share one EventListenerList keyed by listener class. Subclasses change
 * the map and then call the protected fire methods. Each fire method builds its event only when at
 * least one listener of its kind is registered, then calls those listeners in array order.
 * remove() detaches every listener of both kinds.
 */
package de.daltalia.ki.util.rectangular;

import de.daltalia.ki.util.rectangular.event.RectangularMapChangedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapChangedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedListener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.event.EventListenerList;

/**
 * Basis der IRectangularMapModel: verwaltet die Listener und benachrichtigt sie.
 */
public abstract class AbstractRectangularMapModel implements IRectangularMapModel, Serializable {

	/**
	 * Property events name this model as their source.
	 */
	private final PropertyChangeSupport _propertyChange = new PropertyChangeSupport(this);

	/**
	 * Holds all three map listener kinds as class/listener pairs, so each add and remove method
	 * must pass the matching class key.
	 */
	private final EventListenerList _listenerList = new EventListenerList();

	public AbstractRectangularMapModel() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		_propertyChange.addPropertyChangeListener(listener);
	}

	public void addRectangularMapChangedListener(RectangularMapChangedListener listener) {
		_listenerList.add(RectangularMapChangedListener.class, listener);
	}

	public void addRectangularMapObjectAddedListener(RectangularMapObjectAddedListener listener) {
		_listenerList.add(RectangularMapObjectAddedListener.class, listener);
	}

	public void addRectangularMapObjectRemovedListener(RectangularMapObjectRemovedListener listener) {
		_listenerList.add(RectangularMapObjectRemovedListener.class, listener);
	}

	/** Tells the RectangularMapChangedListeners that the map has changed. */
	protected void fireMapChanged() {
		// getListeners returns a fresh array of just this kind, so a listener that removes itself
		// during delivery does not disturb the loop.
		final RectangularMapChangedListener[] listeners = (RectangularMapChangedListener[]) _listenerList.getListeners(RectangularMapChangedListener.class);
		// With no listeners, no event object is created.
		if (listeners.length == 0) {
			return;
		}
		// The plain event carries no coordinates, unlike the one built in firePositionChanged.
		final RectangularMapChangedEvent event = new RectangularMapChangedEvent(this);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].mapChanged(event);
		}
	}

	protected void fireObjectAdded(Object addedObject, int col, int row) {
		final RectangularMapObjectAddedListener[] listeners = (RectangularMapObjectAddedListener[]) _listenerList.getListeners(RectangularMapObjectAddedListener.class);
		if (listeners.length == 0) {
			return;
		}
		// The event reports the object and the cell it was added to, in the coordinates the
		// subclass passes.
		final RectangularMapObjectAddedEvent event = new RectangularMapObjectAddedEvent(this, addedObject, col, row);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].objectAdded(event);
		}
	}

	protected void fireObjectRemoved(Object removedObject, int col, int row) {
		final RectangularMapObjectRemovedListener[] listeners = (RectangularMapObjectRemovedListener[]) _listenerList.getListeners(RectangularMapObjectRemovedListener.class);
		if (listeners.length == 0) {
			return;
		}
		final RectangularMapObjectRemovedEvent event = new RectangularMapObjectRemovedEvent(this, removedObject, col, row);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].objectRemoved(event);
		}
	}

	/** Tells the RectangularMapChangedListeners that the map was moved to col/row. */
	protected void firePositionChanged(int col, int row) {
		final RectangularMapChangedListener[] listeners = (RectangularMapChangedListener[]) _listenerList.getListeners(RectangularMapChangedListener.class);
		if (listeners.length == 0) {
			return;
		}
		// Same listeners as fireMapChanged, but the event carries the new col/row and
		// positionChanged is called instead of mapChanged.
		final RectangularMapChangedEvent event = new RectangularMapChangedEvent(this, col, row);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].positionChanged(event);
		}
	}

	/**
	 * PropertyChangeSupport boxes the values and sends nothing when old and new are equal.
	 */
	protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
		_propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		_propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Drops all listeners of this model.
	 */
	public void remove() {
		// The array is a copy, so removing listeners inside the loop does not change what is
		// walked.
		final PropertyChangeListener[] propertyChangeListeners = _propertyChange.getPropertyChangeListeners();
		for (int i = 0; i < propertyChangeListeners.length; i++) {
			_propertyChange.removePropertyChangeListener(propertyChangeListeners[i]);
		}
		// getListenerList alternates class and listener; with two listeners its length is 4.
		final Object[] listeners = _listenerList.getListenerList();
		// Walks the pairs from the end in steps of two, so for length 4 it visits i = 2 and then i
		// = 0.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			_listenerList.remove((Class) listeners[i], (java.util.EventListener) listeners[i + 1]);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		_propertyChange.removePropertyChangeListener(listener);
	}

	public void removeRectangularMapChangedListener(RectangularMapChangedListener listener) {
		_listenerList.remove(RectangularMapChangedListener.class, listener);
	}

	public void removeRectangularMapObjectAddedListener(RectangularMapObjectAddedListener listener) {
		_listenerList.remove(RectangularMapObjectAddedListener.class, listener);
	}

	public void removeRectangularMapObjectRemovedListener(RectangularMapObjectRemovedListener listener) {
		_listenerList.remove(RectangularMapObjectRemovedListener.class, listener);
	}
}
