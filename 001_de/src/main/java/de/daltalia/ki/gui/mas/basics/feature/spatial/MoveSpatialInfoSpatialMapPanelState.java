package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.util.Position2D;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.Icon;

/**
 * Moves an object by dragging it: pressing selects it through the select state, the object
 * follows the mouse, and on release the map model is told of the move once, from where it
 * started to where it was dropped (one step to undo).
 */
public class MoveSpatialInfoSpatialMapPanelState extends AbstractSpatialMapPanelState {

	private final SelectSpatialMapPanelState _selectSpatialMapPanelState;

	private ISpatialInfo _movedSpatialInfo;

	private Position2D _startPosition;

	private Icon _icon;

	public MoveSpatialInfoSpatialMapPanelState(SelectSpatialMapPanelState selectSpatialMapPanelState) {
		_selectSpatialMapPanelState = selectSpatialMapPanelState;
	}

	public Icon getIcon() {
		if (_icon == null) {
			_icon = SwingMoreUtilities.getJavaSunIcon(24, "navigation/Forward24.gif");
		}
		return _icon;
	}

	public void mousePressed(MouseEvent e) {
		_movedSpatialInfo = getSpatialMapPanel().getSpatialInfoAt(e.getPoint());
		_selectSpatialMapPanelState.setSelectedSpatialInfo(_movedSpatialInfo);
		if (_movedSpatialInfo != null) {
			_startPosition = new Position2D(_movedSpatialInfo.getPosition().getX(), _movedSpatialInfo.getPosition().getY());
		}
		getSpatialMapPanel().repaint();
	}

	public void mouseDragged(MouseEvent e) {
		if (_movedSpatialInfo != null) {
			final Point2D point = getSpatialMapPanel().toModelPoint(e.getPoint());
			_movedSpatialInfo.setPosition(new Position2D(point.getX(), point.getY()));
			getSpatialMapPanel().repaint();
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (_movedSpatialInfo != null) {
			final ISpatialInfo spatialInfo = _movedSpatialInfo;
			_movedSpatialInfo = null;
			final Point2D point = getSpatialMapPanel().toModelPoint(e.getPoint());
			spatialInfo.setPosition(_startPosition);
			if (point.getX() != _startPosition.getX() || point.getY() != _startPosition.getY()) {
				getSpatialMapPanel().getSpatialMapModel().changePosition(spatialInfo, point.getX(), point.getY());
			}
			getSpatialMapPanel().repaint();
		}
	}
}
