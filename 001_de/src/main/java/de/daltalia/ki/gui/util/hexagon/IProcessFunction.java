package de.daltalia.ki.gui.util.hexagon;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Funktion, die für jede Kachel einer Linie
 * aufgerufen wird (siehe HexCoor.straightLineTo).</p>
 */

public interface IProcessFunction {
  /**
   * Verarbeitet eine Kachel.
   * @param x long - Array-X-Koordinate der Kachel
   * @param y long - Array-Y-Koordinate der Kachel
   */
  public void process(long x, long y);
}
