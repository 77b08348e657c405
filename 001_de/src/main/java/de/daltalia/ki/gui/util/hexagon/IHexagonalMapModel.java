package de.daltalia.ki.gui.util.hexagon;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Modell einer hexagonalen Karte. Die Kacheln werden
 * über Array-Koordinaten angesprochen (Spalte indexX, Zeile indexY);
 * ungerade Zeilen sind um eine halbe Kachelbreite nach rechts versetzt.
 * HexCoor rechnet zwischen Array- und Hex-Koordinaten um.</p>
 *
 * @see AbstractHexagonalMapModel
 * @see HexagonalTilesPanel
 */

public interface IHexagonalMapModel {
  /**
   * @return int - Anzahl der Spalten
   */
  public int getColumnCount();

  /**
   * @return int - Anzahl der Zeilen
   */
  public int getRowCount();

  /**
   * Liefert das Objekt einer Kachel.
   * @param indexX int - der X-Index der Kachel
   * @param indexY int - der Y-Index der Kachel
   * @return ITile - das Objekt der Kachel oder null für eine leere Kachel
   */
  public ITile getTileAt(int indexX, int indexY);

  /**
   * Setzt den Listener.
   * @param listener HexagonalMapModelListener
   */
  public void addHexagonalMapModelListener(HexagonalMapModelListener listener);

  /**
   * Entfernt den angegebenen Listener.
   * @param listener HexagonalMapModelListener
   */
  public void removeHexagonalMapModelListener(HexagonalMapModelListener listener);
}
