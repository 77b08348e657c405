/*
 * Relays Swing change events to listeners chained through its static add and remove, with a
 * factory that builds this class when a second listener joins. stateChanged walks a copy of the
 * weak-reference list, skips listeners already collected and hands each live one the same event in
 * the order of registration.
 */
package de.daltalia.ki.util.event;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class StateChangeMulticaster extends AbstractListenerMulticaster implements ChangeListener
{
  /**
   * Builds a fresh, empty instance for the base add.
   */
  private final static ListenerMulticasterFactory _listenerMulticasterFactory = new ListenerMulticasterFactory() {
    public AbstractListenerMulticaster createAbstractListenerMulticaster() {
      return new StateChangeMulticaster();
    }




      public Object createObject() {
          return createAbstractListenerMulticaster();
      }

      public String getName() {
          return "StateChangeMulticasterFactory";
      }
  };
  protected StateChangeMulticaster() {
    super();

  }

  public void 	stateChanged(ChangeEvent changeEvent) {
      Iterator it = getListeners();
      while(it.hasNext()) {
          WeakReference reference = (WeakReference) it.next();
          ChangeListener changeListener = (ChangeListener) reference.get();
          if(changeListener == null) {
              it.remove();
          } else {
              changeListener.stateChanged(changeEvent);
          }
      }
  }

  /**
   * Callers store the result back, e.g. field = StateChangeMulticaster.add(field, l); removing the
   * last listener gives null.
   */
  public final static ChangeListener add(
      final ChangeListener changeListener,
      final  ChangeListener changeListenerToAdd) {

      return (ChangeListener)AbstractListenerMulticaster.add(changeListener, changeListenerToAdd, _listenerMulticasterFactory);
  }

  public final static ChangeListener remove(
        final ChangeListener changeListener,
        final  ChangeListener changeListenerToRemove) {
    return (ChangeListener)AbstractListenerMulticaster.remove(changeListener, changeListenerToRemove);
  }
}
