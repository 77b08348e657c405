package de.daltalia.ki.gui.util.hexagon;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Stellt die Kacheln eines HexagonalTilesPanel dar.
 * Für jede Kachel zeichnet das Panel zuerst mit drawTile direkt
 * und stempelt danach die Komponente von getTileRendererComponent
 * in das umschließende Rechteck der Kachel.</p>
 *
 * @see HexagonalTilesPanel
 */

public interface ITileRenderer {
  /**
   * Zeichnet die Kachel direkt in die Graphics2D-Instanz.
   * @param g2d Graphics2D - Graphics2D-Instanz, auf die Kachel zugeschnitten
   * @param clipPolygon Polygon - die Clipping-Maske der Kachel in Absolutkoordinaten
   * @param value ITile - das Objekt, zu dem die Kachel gehört, oder null
   * @param indexX int - der X-Index der Kachel
   * @param indexY int - der Y-Index der Kachel
   */
  public void drawTile(Graphics2D g2d, Polygon clipPolygon, ITile value,
                       int indexX, int indexY);

  /**
   * Liefert die Komponente zum Darstellen der Kachel oder null,
   * wenn drawTile genügt.
   * @param hTilesPanel HexagonalTilesPanel - das Tiles-Panel
   * @param clipPolygon Polygon - die Clipping-Maske der Kachel
   * @param tile ITile - das Objekt, zu dem die Kachel gehört, oder null
   * @param indexX int - der X-Index der Kachel
   * @param indexY int - der Y-Index der Kachel
   * @param isSelected boolean - ob die Kachel ausgewählt ist
   * @param hasFocus boolean - ob die Kachel den Fokus hat
   * @return Component
   */
  public Component getTileRendererComponent(HexagonalTilesPanel hTilesPanel,
                                            Polygon clipPolygon, ITile tile,
                                            int indexX, int indexY,
                                            boolean isSelected,
                                            boolean hasFocus);
}
