package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * Removes objects: a click on an object takes it off the map and out of its world.
 */
public class RemoveSpatialInfoSpatialMapPanelState extends AbstractSpatialMapPanelState {

	private Icon _icon;

	public Icon getIcon() {
		if (_icon == null) {
			_icon = SwingMoreUtilities.getJavaSunIcon(24, "general/Remove24.gif");
		}
		return _icon;
	}

	public void mousePressed(MouseEvent e) {
		final ISpatialInfo spatialInfo = getSpatialMapPanel().getSpatialInfoAt(e.getPoint());
		if (spatialInfo != null) {
			getSpatialMapPanel().getSpatialMapModel().removeObject(spatialInfo.getObject());
			getSpatialMapPanel().repaint();
		}
	}
}
