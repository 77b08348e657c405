package de.daltalia.ki.gui.util.hexagon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.CellRendererPane;
import javax.swing.JPanel;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Panel, das die Kacheln eines IHexagonalMapModel
 * als Sechsecke mit einem ITileRenderer zeichnet. Die Sechsecke stehen
 * auf der Spitze; die Zeilen liegen im Abstand von 3/4 der Kachelhöhe,
 * ungerade Zeilen sind um eine halbe Kachelbreite nach rechts versetzt.
 * Ein Mausklick wählt die Kachel unter der Maus aus
 * (gebundene Eigenschaft "selectedTile").</p>
 *
 * @see IHexagonalMapModel
 * @see ITileRenderer
 */

public class HexagonalTilesPanel extends JPanel {

  /**
   * One object serves as mouse listener and model listener, so setModel can move exactly this
   * instance from the old model to the new one.
   */
  private final class EventHandler extends MouseAdapter implements
      HexagonalMapModelListener {
    public void mousePressed(MouseEvent e) {
      // Ein Klick außerhalb aller Kacheln hebt die Auswahl auf.
      setSelectedTile(getTileIndexAt(e.getPoint()));
    }

    public void contentChanged(HexagonalMapModelEvent event) {
      // Events from any model other than the current one are ignored.
      if (event.getSource() == getModel()) {
        revalidate();
        repaint();
      }
    }

    public void listOfTilesUpdate(HexagonalMapModelEvent event) {
      if (event.getSource() == getModel()) {
        for (Iterator it = event.getListOfTiles(); it.hasNext(); ) {
          // Only the bounding rectangles of the changed tiles are repainted, not the whole panel.
          repaintTile( (HexCoor) it.next());
        }
      }
    }

    public void tileUpdate(HexagonalMapModelEvent event) {
      if (event.getSource() == getModel()) {
        repaintTile(event.getHexCoor());
      }
    }
  }

  private final EventHandler _eventHandler = new EventHandler();
  private final CellRendererPane _cellRendererPane = new CellRendererPane();
  private IHexagonalMapModel _model = null;
  private ITileRenderer _tileRenderer = new DefaultTileRenderer();
  private int _hexXSpacing = 64;
  private int _hexYSpacing = 74;
  /**
   * Array-Koordinaten der ausgewählten Kachel oder null.
   */
  private Point _selectedTile = null;

  public HexagonalTilesPanel() {
    add(_cellRendererPane);
    addMouseListener(_eventHandler);
  }

  public HexagonalTilesPanel(IHexagonalMapModel model) {
    this();
    setModel(model);
  }

  public IHexagonalMapModel getModel() {
    return _model;
  }

  /**
   * Setzt das Modell; der Listener wandert vom alten zum neuen Modell.
   * @param model IHexagonalMapModel
   */
  public void setModel(IHexagonalMapModel model) {
    IHexagonalMapModel oldValue = _model;
    if (oldValue != null) {
      oldValue.removeHexagonalMapModelListener(_eventHandler);
    }
    _model = model;
    if (model != null) {
      model.addHexagonalMapModelListener(_eventHandler);
    }
    // Array coordinates of the old model mean nothing in the new one, so the selection is dropped
    // without a "selectedTile" event.
    _selectedTile = null;
    firePropertyChange("model", oldValue, model);
    revalidate();
    repaint();
  }

  public void setTileRenderer(ITileRenderer tileRenderer) {
    ITileRenderer oldValue = _tileRenderer;
    _tileRenderer = tileRenderer;
    firePropertyChange("tileRenderer", oldValue, tileRenderer);
    repaint();
  }

  /**
   * Setzt die Größe einer Kachel in Pixeln.
   * @param hexXSpacing int - Breite
   * @param hexYSpacing int - Höhe
   */
  public void setHexSpacing(int hexXSpacing, int hexYSpacing) {
    _hexXSpacing = hexXSpacing;
    _hexYSpacing = hexYSpacing;
    revalidate();
    repaint();
  }

  /**
   * @return Point - Array-Koordinaten der ausgewählten Kachel oder null
   */
  public Point getSelectedTile() {
    return _selectedTile;
  }

  public void setSelectedTile(Point selectedTile) {
    Point oldValue = _selectedTile;
    _selectedTile = selectedTile;
    // The old and the new tile are repainted separately; both must be repainted so the dark fill
    // moves.
    if (oldValue != null) {
      repaint(getTilePolygon(oldValue.x, oldValue.y).getBounds());
    }
    if (selectedTile != null) {
      repaint(getTilePolygon(selectedTile.x, selectedTile.y).getBounds());
    }
    firePropertyChange("selectedTile", oldValue, selectedTile);
  }

  /**
   * Berechnet das Sechseck einer Kachel in Absolutkoordinaten.
   * @param indexX int - der X-Index der Kachel
   * @param indexY int - der Y-Index der Kachel
   * @return Polygon
   */
  public Polygon getTilePolygon(int indexX, int indexY) {
    Insets insets = getInsets();
    // (indexY & 1) is 1 for odd rows, which are shifted right by half a tile width. With 64 by 74,
    // row 1 starts at left 32 and top 55.5.
    double left = insets.left + indexX * _hexXSpacing
        + ( (indexY & 1) == 0 ? 0 : .5 * _hexXSpacing);
    double top = insets.top + indexY * .75 * _hexYSpacing;
    double[] xs = {
        .5, 1, 1, .5, 0, 0};
    double[] ys = {
        0, .25, .75, 1, .75, .25};
    Polygon polygon = new Polygon();
    // Corners run clockwise from the top point and are floored to whole pixels. Tile (0,0) at 64
    // by 74 with no insets gives (32,0), (64,18), (64,55), (32,74), (0,55), (0,18).
    for (int i = 0; i < xs.length; i++) {
      polygon.addPoint( (int) Math.floor(left + xs[i] * _hexXSpacing),
                       (int) Math.floor(top + ys[i] * _hexYSpacing));
    }
    return polygon;
  }

  /**
   * Liefert die Hex-Koordinate der Kachel unter einem Punkt des Panels.
   * @param point Point
   * @return HexCoor
   */
  public HexCoor getHexCoorAt(Point point) {
    Insets insets = getInsets();
    // Insets are subtracted so HexCoor works relative to the origin of tile (0,0).
    return HexCoor.screenToHex(point.x - insets.left, point.y - insets.top,
                               _hexXSpacing, _hexYSpacing);
  }

  /**
   * Liefert die Array-Koordinaten der Kachel unter einem Punkt des Panels.
   * @param point Point
   * @return Point - Spalte und Zeile oder null, wenn dort keine Kachel des Modells liegt
   */
  public Point getTileIndexAt(Point point) {
    if (_model == null) {
      return null;
    }
    HexCoor hexCoor = getHexCoorAt(point);
    int indexX = hexCoor.hexToArrayX();
    int indexY = hexCoor.hexToArrayY();
    // Points left of, above, or beyond the model's columns and rows give null, which deselects.
    if (indexX < 0 || indexY < 0 || indexX >= _model.getColumnCount()
        || indexY >= _model.getRowCount()) {
      return null;
    }
    return new Point(indexX, indexY);
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet() || _model == null) {
      return super.getPreferredSize();
    }
    Insets insets = getInsets();
    // Half a tile width is added for the shifted odd rows. The last row needs a full height:
    // (n-1)*.75+1 = n*.75+.25. For 10 columns and 8 rows at 64 by 74 this gives 672 by 463 plus
    // insets.
    int width = (int) Math.ceil( (_model.getColumnCount() + .5) * _hexXSpacing);
    int height = (int) Math.ceil( (_model.getRowCount() * .75 + .25)
                                 * _hexYSpacing);
    return new Dimension(insets.left + insets.right + width,
                         insets.top + insets.bottom + height);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (_model == null) {
      return;
    }
    Rectangle clipBounds = g.getClipBounds();
    for (int indexY = 0; indexY < _model.getRowCount(); indexY++) {
      for (int indexX = 0; indexX < _model.getColumnCount(); indexX++) {
        Polygon polygon = getTilePolygon(indexX, indexY);
        // Without a clip every tile is painted; otherwise only tiles touching the clip are.
        if (clipBounds == null || polygon.intersects(clipBounds)) {
          paintTile(g, polygon, indexX, indexY);
        }
      }
    }
  }

  /**
   * Zeichnet eine Kachel: zuerst drawTile, dann die Renderer-Komponente,
   * beides auf das Sechseck zugeschnitten, zuletzt den Rand.
   */
  protected void paintTile(Graphics g, Polygon polygon, int indexX, int indexY) {
    ITile tile = _model.getTileAt(indexX, indexY);
    boolean isSelected = _selectedTile != null && _selectedTile.x == indexX
        && _selectedTile.y == indexY;
    // A copy of g takes the clip and colors, so they do not leak into later tiles; finally
    // disposes of it even if the renderer throws.
    Graphics2D g2d = (Graphics2D) g.create();
    try {
      g2d.clip(polygon);
      if (isSelected) {
        g2d.setColor(getBackground().darker());
        g2d.fill(polygon);
        // The renderer starts with the foreground color on the darker fill.
        g2d.setColor(getForeground());
      }
      _tileRenderer.drawTile(g2d, polygon, tile, indexX, indexY);
      Component component = _tileRenderer.getTileRendererComponent(this,
          polygon, tile, indexX, indexY, isSelected, false);
      if (component != null) {
        _cellRendererPane.paintComponent(g2d, component, this,
                                         polygon.getBounds());
      }
    }
    finally {
      g2d.dispose();
    }
    // The outline is drawn on the unclipped g, so the whole stroke shows around the tile.
    g.setColor(getForeground());
    g.drawPolygon(polygon);
  }

  private void repaintTile(HexCoor hexCoor) {
    repaint(getTilePolygon(hexCoor.hexToArrayX(), hexCoor.hexToArrayY()).getBounds());
  }
}
