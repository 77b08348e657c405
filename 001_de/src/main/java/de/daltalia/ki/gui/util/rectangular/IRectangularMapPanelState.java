package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.util.name.INamed;

import java.awt.event.MouseListener;

import javax.swing.Icon;

/**
 * A mouse-driven mode of a JRectangularMap; the map registers it as a mouse listener while it is
 * the active state.
 */
public interface IRectangularMapPanelState extends MouseListener, INamed
{
	/**
	 * This method returns the icon of this state.
	 */
	public Icon getIcon();
	/**
	 * Returns null after the state has been removed from its map.
	 */
	public JRectangularMap getRectangularMap();
	/**
	 * This method is called from the corresponding JRectangularMap when a panel
	 * state was added to it.
	 */
	public void setRectangularMap(JRectangularMap rectangularMap);
}
