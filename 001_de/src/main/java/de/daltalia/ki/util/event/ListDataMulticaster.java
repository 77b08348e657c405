/*
 * Relays Swing list-data events to listeners chained through its static add and remove, which wrap
 * the base helpers with a factory that builds this class. Each of the three event methods walks a
 * copy of the weak-reference list, skips references whose listener has been collected, and hands
 * the same event to each live listener in the order of registration.
 */
package de.daltalia.ki.util.event;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class ListDataMulticaster extends AbstractListenerMulticaster implements ListDataListener{
  /**
   * Shared by all calls; createObject and createAbstractListenerMulticaster both yield a fresh,
   * empty instance.
   */
  private final static ListenerMulticasterFactory _listenerMulticasterFactory = new ListenerMulticasterFactory () {
    public AbstractListenerMulticaster createAbstractListenerMulticaster() {
      return new ListDataMulticaster ();
    }

      public Object createObject() {
          return createAbstractListenerMulticaster();
      }

      public String getName() {
          return "ListDataMulticasterFactory";
      }
  };

  protected ListDataMulticaster () {
    super();
  }
  /**
   * Typical use keeps one field: field = ListDataMulticaster.add(field, l). The result is a
   * listener or a multicaster, and it is null only when both arguments are null.
   */
  public final static ListDataListener add(
      final ListDataListener listDataListener,
      final ListDataListener listDataListenerToAdd) {
      return (ListDataListener)AbstractListenerMulticaster.add(listDataListener, listDataListenerToAdd, _listenerMulticasterFactory);
  }

  /**
   * Given the stored field and the listener, returns the field's new value, which is null once
   * nothing is left.
   */
  public final static ListDataListener remove(
        final ListDataListener listDataListener,
        final ListDataListener listDataListenerToRemove) {
      return (ListDataListener)AbstractListenerMulticaster.remove(listDataListener, listDataListenerToRemove);
  }

  public void intervalAdded(ListDataEvent listDataEvent) {
      Iterator it = getListeners();
      while (it.hasNext()) {
          WeakReference reference = (WeakReference)it.next();
          ListDataListener listDataListener = (ListDataListener)reference.get();
          if (listDataListener == null) {
              it.remove();
          }
          else {
              listDataListener.intervalAdded(listDataEvent);
          }
      }
  }
  public void intervalRemoved(ListDataEvent listDataEvent) {
      Iterator it = getListeners();
      while (it.hasNext()) {
          WeakReference reference = (WeakReference)it.next();
          ListDataListener listDataListener = (ListDataListener)reference.get();
          if (listDataListener == null) {
              it.remove();
          }
          else {
              listDataListener.intervalRemoved(listDataEvent);
          }
      }
  }
  public void contentsChanged(ListDataEvent listDataEvent) {
      Iterator it = getListeners();
      while (it.hasNext()) {
          WeakReference reference = (WeakReference)it.next();
          ListDataListener listDataListener = (ListDataListener)reference.get();
          if (listDataListener == null) {
              it.remove();
          }
          else {
              listDataListener.contentsChanged(listDataEvent);
          }
      }
  }
}
