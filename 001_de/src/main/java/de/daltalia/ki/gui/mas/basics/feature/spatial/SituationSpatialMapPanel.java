package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapObjectFeature;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoObjectFeatureHelper;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelEvent;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelListener;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.ObjectInstanceDeclarationList;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The spatial map of a situation: the world of the situation is created with its start objects,
 * and its map is shown with the toolbar that places, moves and removes objects (with undo and
 * redo); the position and looks of the one selected object are edited below the map. Every change
 * on the map (and every undo and redo) is a change of the situation's start objects. The world is
 * removed with the panel.
 */
public class SituationSpatialMapPanel extends AbstractDeclarationPanel {

	private ISituationDeclaration _situationDeclaration;

	private ISituation _situation;

	private final JSpatialMapPanelWithAddingRemovingToolbar _mapPanel = new JSpatialMapPanelWithAddingRemovingToolbar();

	private final WriteableSpatialInfoPanel _spatialInfoPanel = new WriteableSpatialInfoPanel();

	private final SpatialMapModelListener _spatialMapModelListener = new SpatialMapModelListener() {
		public void spatialInfoChanged(SpatialMapModelEvent event) {
			writeIntoSituationDeclaration(event);
			if (_spatialInfoPanel.getSpatialInfo() == event.getSpatialInfo()) {
				_spatialInfoPanel.refresh();
			}
		}
	};

	public SituationSpatialMapPanel() {
		setLayout(new BorderLayout());
		_mapPanel.getSelectSpatialMapPanelState().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				eventSelectionChanged();
			}
		});
	}

	public JSpatialMapPanelWithAddingRemovingToolbar getMapPanel() {
		return _mapPanel;
	}

	public WriteableSpatialInfoPanel getSpatialInfoPanel() {
		return _spatialInfoPanel;
	}

	public ISituation getSituation() {
		return _situation;
	}

	public IDeclaration getDeclaration() {
		return _situationDeclaration;
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		_mapPanel.setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	/**
	 * Creates the world of the situation and shows its map; a world without a map, or one that
	 * cannot be created, is told of instead.
	 */
	public void setDeclaration(IDeclaration declaration) {
		removeSituation();
		removeAll();
		_situationDeclaration = (ISituationDeclaration) declaration;
		try {
			_situation = _situationDeclaration.createSituation();
			_situation.reset();
			final ISpatialMapObjectFeature mapFeature = (ISpatialMapObjectFeature) _situation.getWorld()
					.getObjectFeature(ISpatialMapObjectFeature.class);
			if (mapFeature == null) {
				add(new JLabel("The world of this situation has no spatial map."), BorderLayout.CENTER);
			} else {
				_mapPanel.setSpatialMapModel(mapFeature.getSpatialMapModel());
				mapFeature.getSpatialMapModel().addSpatialMapModelListener(_spatialMapModelListener);
				_spatialInfoPanel.setSpatialMapModel(mapFeature.getSpatialMapModel());
				add(_mapPanel, BorderLayout.CENTER);
				add(_spatialInfoPanel, BorderLayout.SOUTH);
				eventSelectionChanged();
			}
		} catch (Exception e) {
			add(new JLabel("The world of this situation cannot be created: " + e.getMessage()), BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	/**
	 * An object put on the map becomes a start object of the situation's world, one taken off
	 * stops being one, and the changed values of an object become its start values.
	 */
	private void writeIntoSituationDeclaration(SpatialMapModelEvent event) {
		final ObjectInstanceDeclarationList startObjects = _situationDeclaration.getWorldInstanceDeclaration().getObjectInstanceDeclarationList();
		final IObject object = event.getSpatialInfo().getObject();
		if (SpatialMapModelEvent.OBJECT_PROPERTY.equals(event.getPropertyName())) {
			if (event.getNewValue() == null) {
				startObjects.remove(object.getObjectInstanceDeclaration());
				return;
			}
			startObjects.add(object.getObjectInstanceDeclaration());
		}
		event.getSpatialInfo().copyInto(SpatialInfoObjectFeatureHelper.getSpatialInfo(object.getObjectInstanceDeclaration()));
	}

	/**
	 * The spatial info of a single selected object can be edited.
	 */
	private void eventSelectionChanged() {
		ISpatialInfo selected = null;
		int count = 0;
		for (Iterator it = _mapPanel.getSelectSpatialMapPanelState().getSelectedSpatialInfos(); it.hasNext(); count++) {
			selected = (ISpatialInfo) it.next();
		}
		if (count == 1) {
			_spatialInfoPanel.setSpatialInfo(selected);
		}
		_spatialInfoPanel.setEnabled(count == 1);
	}

	private void removeSituation() {
		if (_situation != null) {
			if (_mapPanel.getSpatialMapModel() != null) {
				_mapPanel.getSpatialMapModel().removeSpatialMapModelListener(_spatialMapModelListener);
			}
			_mapPanel.setSpatialMapModel(null);
			_spatialInfoPanel.setSpatialMapModel(null);
			_situation.remove();
			_situation = null;
		}
	}

	public void dispose() {
		removeSituation();
		_mapPanel.dispose();
		_spatialInfoPanel.dispose();
		super.dispose();
	}
}
