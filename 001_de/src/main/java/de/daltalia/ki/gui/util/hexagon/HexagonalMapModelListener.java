package de.daltalia.ki.gui.util.hexagon;

import java.util.EventListener;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Listener für Änderungen an IHexagonalMapModel-Objekten</p>
 *
 * <p></p>
 */

public interface HexagonalMapModelListener extends EventListener {
  /**
   * Wird aufgerufen, um den Inhalt der
   * IHexagonalMapModel-Klasse zu aktualisieren.
   * @param event HexagonalMapModelEvent
   */
  public void contentChanged(HexagonalMapModelEvent event);
  /**
   * Benachrichtigt den Listener darüber,
   * dass einige Kacheln in der Liste mit den
   * Kacheln geändert wurden.
   * @param event HexagonalMapModelEvent
   */
  public void listOfTilesUpdate(HexagonalMapModelEvent event);
  /**
   * Wird aufgerufen, um die Kachel in einer als
   * Parameter übergebenen Koordinate zu aktualisieren.
   * @param event HexagonalMapModelEvent
   */
  public void tileUpdate(HexagonalMapModelEvent event);
}
