package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Selects objects on the map: a click selects the object under the mouse (with Shift or Ctrl it
 * is added to or taken from the selection), a click beside all objects clears the selection. The
 * change listeners hear of every change of the selection.
 */
public class SelectSpatialMapPanelState extends AbstractSpatialMapPanelState {

	private final List _selectedSpatialInfos = new ArrayList();

	private final EventListenerList _listenerList = new EventListenerList();

	private Icon _icon;

	public Icon getIcon() {
		if (_icon == null) {
			_icon = SwingMoreUtilities.getJavaSunIcon(24, "general/Information24.gif");
		}
		return _icon;
	}

	public Iterator getSelectedSpatialInfos() {
		return new ArrayList(_selectedSpatialInfos).iterator();
	}

	public boolean isSelected(ISpatialInfo spatialInfo) {
		return _selectedSpatialInfos.contains(spatialInfo);
	}

	/**
	 * Selects only the spatial info, or nothing for null.
	 */
	public void setSelectedSpatialInfo(ISpatialInfo spatialInfo) {
		if (_selectedSpatialInfos.size() == 1 && _selectedSpatialInfos.get(0) == spatialInfo)
			return;
		if (spatialInfo == null && _selectedSpatialInfos.isEmpty())
			return;
		_selectedSpatialInfos.clear();
		if (spatialInfo != null)
			_selectedSpatialInfos.add(spatialInfo);
		fireStateChanged();
	}

	public void deselect(ISpatialInfo spatialInfo) {
		if (_selectedSpatialInfos.remove(spatialInfo))
			fireStateChanged();
	}

	public void mousePressed(MouseEvent e) {
		final ISpatialInfo spatialInfo = getSpatialMapPanel().getSpatialInfoAt(e.getPoint());
		if (e.isShiftDown() || e.isControlDown()) {
			if (spatialInfo != null) {
				if (!_selectedSpatialInfos.remove(spatialInfo))
					_selectedSpatialInfos.add(spatialInfo);
				fireStateChanged();
			}
		} else {
			setSelectedSpatialInfo(spatialInfo);
		}
		getSpatialMapPanel().repaint();
	}

	public void addChangeListener(ChangeListener listener) {
		_listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		_listenerList.remove(ChangeListener.class, listener);
	}

	protected void fireStateChanged() {
		final ChangeListener[] listeners = (ChangeListener[]) _listenerList.getListeners(ChangeListener.class);
		final ChangeEvent event = new ChangeEvent(this);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].stateChanged(event);
		}
	}
}
