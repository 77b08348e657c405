package de.daltalia.ki.gui.util.hexagon;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JLabel;

/**
 * One JLabel instance is reused for every tile, so each call overwrites the text and alignment set
 * by the previous one.
 */
public class DefaultTileRenderer extends JLabel implements ITileRenderer {
/**
   * Methode zum Zeichnen der Kachel.
   * Der Standard-Renderer zeichnet nichts.
   * @param g2d Graphics2D - Graphics2D-Instanz
   * @param clipPolygon Polygon - die Clipping-Maske der Kachel
   * @param value ITile - das Objekt, zu dem die Kachel gehört
   * @param indexX int - der X-Index der Kachel
   * @param indexY int - der Y-Index der Kachel
   */
  public void drawTile(Graphics2D g2d, //Graphics2D - Graphics2D-Instanz
                       Polygon clipPolygon,   // Clipping-Maske in Absolutkoordinaten
                       ITile value, //Object - look above
                       int indexX, //int - x-Index
                       int indexY //int - y-Index
                       )
  {
  }
  /**
   * Liefert die Komponente zum Darstellen der Kachel.
   * Sie zeigt einen Test-Text mit den Indizes der Kachel.
   * @param hTilesPanel HexagonalTilesPanel - das Tiles-Panel
   * @param clipPolygon Polygon
   * @param tile ITile - das Objekt, zu dem die Kachel gehört
   * @param indexX int - der X-Index der Kachel
   * @param indexY int - der Y-Index der Kachel
   * @param isSelected boolean
   * @param hasFocus boolean
   * @return Component
   */
  public Component getTileRendererComponent(HexagonalTilesPanel hTilesPanel,   //HexagonalTilesPanel - look above
                                            Polygon clipPolygon,
                                            ITile tile,   //ITile - the host object of the tile
                                            int indexX,   //int - x-index
                                            int indexY,   //int - y-index
                                            boolean isSelected, //boolean
                                            boolean hasFocus  //boolean
                                            )
  {
    // The text depends only on the indices; the tile, the polygon, and the selection and focus
    // flags are ignored here.
    setText("Test ("+indexX + ", "+indexY+")");
    // Centers the label inside its layout area on both axes.
    setAlignmentX(0.5F);
    setAlignmentY(0.5F);
    // Returns the shared instance itself, so callers must not keep it expecting per-tile state.
    return this;
  }
}
