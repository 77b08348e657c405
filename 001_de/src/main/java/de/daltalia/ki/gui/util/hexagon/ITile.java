package de.daltalia.ki.gui.util.hexagon;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Das Objekt, zu dem eine Kachel einer
 * hexagonalen Karte gehört. Es wird vom IHexagonalMapModel
 * geliefert und vom ITileRenderer dargestellt.</p>
 *
 * @see IHexagonalMapModel
 * @see ITileRenderer
 */

public interface ITile {
}
