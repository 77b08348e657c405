package de.daltalia.ki.gui.mas.basics.feature.spatial;

import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.event.MouseInputListener;

/**
 * A mode of a spatial map panel (select, move, add, remove): while it is the panel's state it gets
 * the mouse events of the map and may paint over it.
 */
public interface ISpatialMapPanelState extends MouseInputListener {

	/**
	 * @return the icon of the toolbar button of this state
	 */
	public Icon getIcon();

	/**
	 * Called when the state becomes the state of the panel (with the panel) and when it stops
	 * being it (with null).
	 */
	public void setSpatialMapPanel(JSpatialMapPanel spatialMapPanel);

	/**
	 * Paints what the state shows over the map, in the coordinates of the panel.
	 */
	public void paint(Graphics2D g);
}
