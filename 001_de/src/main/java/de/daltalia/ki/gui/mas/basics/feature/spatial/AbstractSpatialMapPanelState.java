package de.daltalia.ki.gui.mas.basics.feature.spatial;

import java.awt.Graphics2D;

import javax.swing.event.MouseInputAdapter;

/**
 * Base of the states: keeps the panel the state is active in and ignores the mouse events that a
 * state does not use.
 */
public abstract class AbstractSpatialMapPanelState extends MouseInputAdapter implements ISpatialMapPanelState {

	private JSpatialMapPanel _spatialMapPanel;

	public JSpatialMapPanel getSpatialMapPanel() {
		return _spatialMapPanel;
	}

	public void setSpatialMapPanel(JSpatialMapPanel spatialMapPanel) {
		_spatialMapPanel = spatialMapPanel;
	}

	public void paint(Graphics2D g) {
	}
}
