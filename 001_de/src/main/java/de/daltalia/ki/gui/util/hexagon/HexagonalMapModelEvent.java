package de.daltalia.ki.gui.util.hexagon;

import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description:Event für Einträge im Inhalt des
 * Objekts, das IHexagonalMapModel implementiert.
 * </p>
 *
 * <p>
 *
 * @see HexagonalMapModelEventMulticaster
 * @see HexagonalMapModelListener
 */

public class HexagonalMapModelEvent extends EventObject {
  /**
   * Type codes are private, so callers can only compare getType() against the literal values 0 to
   * 2.
   */
  private final static int TILEUPDATE = 0;
  private final static int LISTOFTILESUPDATE = 1;
  private final static int ALLUPDATE = 2;
  private final int type;
  private final List listOfTiles;
  private final HexCoor hCoor;

  /**
   * HexagonalMapModelEvent
   * Erzeugt Event über geänderten Inhalt,
   * ohne konkretisieren zu müssen, was sich geändert hat.
   * Der Listener aktualisiert danach alles.
   * @param source Object Das Objekt, zu dem das
   * Event gehört.
   */
  public HexagonalMapModelEvent(Object source) {
    super(source);
    // A whole-content update carries neither a coordinate nor a list; both getters then yield
    // null, or throw in the case of getListOfTiles.
    type = ALLUPDATE;
    hCoor = null;
    listOfTiles = null;
  }

  /**
   * HexagonalMapModelEvent
   * Erzeugt ein Event über eine geänderte Kachel.
   * @param source Object - Das Objekt, zu dem das
   * Event gehört. Dies muss das Objekt sein, das
   * IHexagonalMapModel implementiert.
   * @param hexCoor HexCoor - Die Kachel als Hex-Koordinate.
   */
  public HexagonalMapModelEvent(Object source, HexCoor hexCoor) {
    super(source);
    type = TILEUPDATE;
    hCoor = hexCoor;
    listOfTiles = null;
  }

  /**
   * HexagonalMapModelEvent
   * Erzeugt ein Event über geänderte Kacheln.
   * @param source - Das Objekt, zu dem das
   * Event gehört. Dies muss das Objekt sein, das
   * IHexagonalMapModel implementiert.
   * @param listOfTiles List - Die veränderte Liste mit
   * allen Kachelkoordinaten, deren Inhalt sich verändert hat.
   * Die Elemente müssen HexCoor-Objekte sein.
   */
  public HexagonalMapModelEvent(Object source, List listOfTiles) {
    super(source);
    type = LISTOFTILESUPDATE;
    hCoor = null;
    // The list is stored by reference, so later changes by the caller are visible through
    // getListOfTiles.
    this.listOfTiles = listOfTiles;
  }

  /**
   * getHCoor
   * Kürzere Version von getHexCoor().
   * @return HexCoor - Die veränderte Kachel-Koordinate oder Null
   * wenn keine Kachel verändert wurde.
   */
  public final HexCoor getHCoor() {
    // Returns null for events that are not single-tile updates.
    return hCoor;
  }

  /**
   * getHexCoor
   *
   * @return HexCoor - Die veränderte Kachel-Koordinate oder Null
   * wenn keine Kachel verändert wurde.
   */
  public final HexCoor getHexCoor() {
    return hCoor;
  }

  /**
   * getListOfTiles
   *
   * @return Iterator - Iterator über die Liste mit dem Inhalt der
   * veränderten Kacheln.
   * Die Elemente in der Liste müssen alle HexCoor-Objekte
   * sein.
   */
  public final Iterator getListOfTiles() {
    // Throws NullPointerException for events not built with a list, so check getType first.
    return listOfTiles.iterator();
  }

  /**
   * getType
   * Gibt Art des Events wieder.
   * @return int - Einer der von der Klasse bereitgestellten
   * Konstanten zur Bezeichnung der Art und zum Numerieren der Arten.
   */
  public final int getType() {
    return type;
  }
}
