package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Places objects: a click on the map creates an object of the chosen class (the item) there and
 * adds it to the world of the map. Without an item a click does nothing.
 */
public class AddSpatialInfoSpatialMapPanelState extends AbstractSpatialMapPanelState {

	private Object _item;

	private Icon _icon;

	public Icon getIcon() {
		if (_icon == null) {
			_icon = SwingMoreUtilities.getJavaSunIcon(24, "general/Add24.gif");
		}
		return _icon;
	}

	public Object getItem() {
		return _item;
	}

	/**
	 * @param item the object class declaration of the objects placed next
	 */
	public void setItem(Object item) {
		_item = item;
	}

	public void mousePressed(MouseEvent e) {
		if (_item instanceof IObjectClassDeclaration) {
			final Point2D point = getSpatialMapPanel().toModelPoint(e.getPoint());
			try {
				getSpatialMapPanel().getSpatialMapModel().addObject((IObjectClassDeclaration) _item, point.getX(), point.getY());
			} catch (Exception exception) {
				JOptionPane.showMessageDialog(getSpatialMapPanel(), exception.getMessage(), "Cannot add the object",
						JOptionPane.ERROR_MESSAGE);
			}
			getSpatialMapPanel().repaint();
		}
	}
}
