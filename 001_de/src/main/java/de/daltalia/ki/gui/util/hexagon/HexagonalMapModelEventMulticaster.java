package de.daltalia.ki.gui.util.hexagon;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Multicaster von Events für die IHexagonalMapModel-Objekte</p>
 *
 * <p></p>
 */

public class HexagonalMapModelEventMulticaster extends AWTEventMulticaster
    implements HexagonalMapModelListener {
  /**
   * HexagonalMapModelEventMulticaster
   *
   * @param a EventListener
   * @param b EventListener
   */
  protected HexagonalMapModelEventMulticaster(EventListener a, EventListener b) {
    super(a, b);
  }

  /**
   * Verbindet den vorhandenen Listener a mit dem Listener b.
   * @param a HexagonalMapModelListener - Ein bereits vorhandener Listener, kann Null sein
   * @param b HexagonalMapModelListener - Der neue Listener, kann Null sein
   * @return HexagonalMapModelListener - Der übrige Listener oder der EventMulticaster-Listener
   */
  public static HexagonalMapModelListener add(HexagonalMapModelListener a,
                                              HexagonalMapModelListener b) {
    // The cast holds because addInternal only ever returns a, b, or a new multicaster, and all of
    // these implement HexagonalMapModelListener.
    return (HexagonalMapModelListener) addInternal(a, b);
  }

  /**
   * addInternal
   *
   * @param a EventListener
   * @param b EventListener
   * @return EventListener
   */
  protected static EventListener addInternal(EventListener a, EventListener b) {
    // A null on either side returns the other unwrapped, so a single listener never gets wrapped
    // in a multicaster.
    if (a == null) {
      return b;
    }
    if (b == null) {
      return a;
    }
    return new HexagonalMapModelEventMulticaster(a, b);
  }

  /**
   * Wird aufgerufen, um den Inhalt der
   * IHexagonalMapModel-Klasse zu aktualisieren.
   * @param event HexagonalMapModelEvent
   */
  public void contentChanged(HexagonalMapModelEvent event) {
    ( (HexagonalMapModelListener) a).contentChanged(event);
    ( (HexagonalMapModelListener) b).contentChanged(event);
  }

  /**
   * Benachrichtigt den Listener darüber,
   * dass einige Kacheln in der Liste mit den
   * Kacheln geändert wurden.
   * @param event HexagonalMapModelEvent
   */
  public void listOfTilesUpdate(HexagonalMapModelEvent event) {
    ( (HexagonalMapModelListener) a).listOfTilesUpdate(event);
    ( (HexagonalMapModelListener) b).listOfTilesUpdate(event);
  }

  /**
   * Entfernt den Listener oldl aus diesem Multicaster.
   * @param oldl HexagonalMapModelListener
   * @return EventListener
   */
  protected EventListener remove(EventListener oldl) {
    // Removes only one occurrence per call; a listener added twice needs two removals.
    if (oldl == a) {
      return b;
    }
    if (oldl == b) {
      return a;
    }
    EventListener a2 = removeInternal(a, oldl);
    EventListener b2 = removeInternal(b, oldl);
    // Returning this when nothing changed preserves the identity of the chain.
    if (a2 == a && b2 == b) {
      return this; // it's not here
    }
    // Rebuilds the chain, collapsing the node when one side has become null.
    return addInternal(a2, b2);
  }

  /**
   * Entfernt den übergebenen Listener oldl
   * wo er auch immer steckt.
   * @param l HexagonalMapModelListener
   * @param oldl HexagonalMapModelListener
   * @return HexagonalMapModelListener
   */
  public static HexagonalMapModelListener remove(HexagonalMapModelListener l,
                                                 HexagonalMapModelListener
                                                 oldl) {
    // Removing a null listener from a null chain also yields null.
    if (l == oldl || l == null) {
      return null;
    } else if (l instanceof HexagonalMapModelEventMulticaster) {
      return (HexagonalMapModelListener)
          ( (HexagonalMapModelEventMulticaster) l).remove(oldl);
    }
    // A single listener that does not match oldl stays registered.
    return l; // it's not here
  }

  /**
   * Wird aufgerufen, um die Kachel in einer als
   * Parameter übergebenen Koordinate zu aktualisieren.
   * @param event HexagonalMapModelEvent
   */
  public void tileUpdate(HexagonalMapModelEvent event) {
    ( (HexagonalMapModelListener) a).tileUpdate(event);
    ( (HexagonalMapModelListener) b).tileUpdate(event);
  }
}
