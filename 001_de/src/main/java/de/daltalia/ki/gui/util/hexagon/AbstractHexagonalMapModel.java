package de.daltalia.ki.gui.util.hexagon;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description:Abstrakte Klasse, die einige Funktionen kapselt,
 * die von IHexagonalMapModel abgeleitet sind.</p>
 *
 * <p>
 *
 * @see       IHexagonalMapModel
 */

public abstract class AbstractHexagonalMapModel implements IHexagonalMapModel {
  /**
   * Holds either nothing, a single listener, or a chain of multicasters built by
   * HexagonalMapModelEventMulticaster; transient, so it is not serialized with the model.
   */
  protected transient HexagonalMapModelListener aHexagonalMapModelListener =
      null;

  /**
   * Setzt den Listener.
   *
   * @param newListener HexagonalMapModelListener
   */
  public void addHexagonalMapModelListener(HexagonalMapModelListener
                                           newListener) {
    // Reassignment is required because add returns a new head; adding null leaves the current
    // listener unchanged.
    aHexagonalMapModelListener = HexagonalMapModelEventMulticaster.add(
        aHexagonalMapModelListener,
        newListener);
  }

  /**
   * Teilt dem Listener mit, dass der Inhalt geändert wurde,
   * ohne dabei die Kacheln-Liste und die Kachel konkretisieren
   * zu müssen.
   *
   * @param event HexagonalMapModelEvent
   */
  protected void fireContentChanged(HexagonalMapModelEvent event) {
    // With no listener registered, events are silently dropped.
    if (aHexagonalMapModelListener != null) {
      aHexagonalMapModelListener.contentChanged(event);
    }
  }

  /**
   * Teilt dem Listener mit, dass zumindest einige Kacheln in der
   * Kacheln-Liste geändert wurden.
   * @param event HexagonalMapModelEvent
   */
  protected void fireListOfTilesUpdate(HexagonalMapModelEvent event) {
    if (aHexagonalMapModelListener != null) {
      aHexagonalMapModelListener.listOfTilesUpdate(event);
    }
  }

  /**
   * Teilt dem Listener mit, dass zumindest eine Kachel in der
   * Kacheln-Liste geändert wurde.
   * @param event HexagonalMapModelEvent
   */
  protected void fireTileUpdate(HexagonalMapModelEvent event) {
    if (aHexagonalMapModelListener != null) {
      aHexagonalMapModelListener.tileUpdate(event);
    }
  }

  /**
   * Entfernt den angegebenen Listener.
   * @param newListener HexagonalMapModelListener
   */
  public void removeHexagonalMapModelListener(HexagonalMapModelListener
                                              newListener) {
    // Removing a listener that was never added returns the chain unchanged; removing the last one
    // leaves null.
    aHexagonalMapModelListener =
        HexagonalMapModelEventMulticaster.remove(aHexagonalMapModelListener,
        newListener);
  }
}
