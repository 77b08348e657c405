/*
 * Lets many listeners hide behind one EventListener field. The static add and remove take the
 * field's current value and return the new one, which the caller must store back: a lone listener
 * stays as it is, and a second listener makes a factory build a subclass instance that holds both.
 * Listeners are held through WeakReferences, so being registered does not keep them alive.
 * Subclasses fire events by walking getListeners, and custom serialization keeps only the
 * listeners that are still live.
 */
package de.daltalia.ki.util.event;

import de.daltalia.ki.util.factory.AbstractObjectFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractListenerMulticaster implements EventListener, Serializable {
  /**
   * Holds one WeakReference per registration, in the order of adding; a listener added twice
   * occupies two entries.
   */
  private LinkedList _listener;

  protected AbstractListenerMulticaster() {
    _listener = new LinkedList();
  }

  /**
   * Example: add(null, a) returns a; add(a, b) with a plain listener a builds a multicaster
   * holding a and b; add(m, c) on a multicaster m appends c and returns m itself, so the caller's
   * field keeps the same object.
   */
  protected final static  EventListener add(
    final EventListener eventListener,
    final  EventListener eventListenerToAdd, final ListenerMulticasterFactory listenerMulticasterFactory) {
    if (eventListener == null) {
      return eventListenerToAdd;
    }
    if (eventListener instanceof AbstractListenerMulticaster) {
        getListenerList(eventListener).add(new WeakReference(eventListenerToAdd));
      return eventListener;
    } else {
      AbstractListenerMulticaster listenerMulticaster  = listenerMulticasterFactory.createAbstractListenerMulticaster();
      listenerMulticaster.getListenerList().add(new WeakReference(eventListener));
      listenerMulticaster.getListenerList().add(new WeakReference(eventListenerToAdd));
      return listenerMulticaster;
    }
  }

  /**
   * If the stored value is the listener itself, the field is cleared. Otherwise a multicaster
   * drops every entry equal to the listener, and every cleared entry, then collapses: with none
   * left the result is null, and with one left it is that listener itself. Removing b from [a, b]
   * thus returns a, while a plain listener that differs comes back untouched.
   */
  protected final static  EventListener remove(
    final EventListener eventListener,
    final  EventListener eventListenerToRemove) {
    if ((eventListener == eventListenerToRemove) || (eventListener == null)) {
      return null;
    }
    if (eventListener instanceof AbstractListenerMulticaster) {
        LinkedList listenerList = getListenerList(eventListener);
        Iterator it = listenerList.iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference)it.next();
            Object currListener = weakReference.get();
            if (currListener == null) {
                // Listener bereits gelöscht
                it.remove();
            }
            else {
                if (currListener.equals(eventListenerToRemove)) {
                    it.remove();
                }
            }
        }
        if (listenerList.isEmpty()) {
            return null;
        }
        if (listenerList.size() == 1) {
            return (EventListener)(((WeakReference)listenerList.get(0)).get());
        }
        return eventListener;
    } else {
      return eventListener;
    }
  }

  private static LinkedList getListenerList(EventListener eventListener) {
      return ((AbstractListenerMulticaster) eventListener).getListenerList();
  }

    private final LinkedList getListenerList() {
        return _listener;
    }
    protected Iterator getListeners() {
        // as the garbagecollector could interact, better to clone the list of listeners
        //so you can be sure that nothing changes during the fire event
        //and throws a ConcurrentModificationException
        return ((List)_listener.clone()).iterator();
    }

    /**
     * Writes the entry count, then each live listener or null for a cleared reference, so the
     * count matches the objects written; every listener written must itself be serializable.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(getListenerList().size());
        Iterator it = getListeners();
        while (it.hasNext()) {
            WeakReference reference = (WeakReference)it.next();
            EventListener eventListener = (EventListener)reference.get();
            if (eventListener == null) {
                it.remove();
                out.writeObject(null);
            }
            else {
                out.writeObject(eventListener);
            }
        }

    }
    /**
     * No default field data is written, so the list is built anew here; the count says how many
     * objects to read, and only the non-null ones are wrapped again, so cleared entries disappear.
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        _listener = new LinkedList();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            Object currObj = in.readObject();
            if (currObj != null) {
                getListenerList().add(new WeakReference(currObj));
            }
        }
    }

    public static abstract  class ListenerMulticasterFactory  extends AbstractObjectFactory {
    public abstract AbstractListenerMulticaster createAbstractListenerMulticaster();
  }
}
