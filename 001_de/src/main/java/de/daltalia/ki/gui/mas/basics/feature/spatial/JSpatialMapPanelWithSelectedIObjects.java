/*
 * Places a plain toolbar map panel and an object-settings panel in a one-touch horizontal split
 * pane, and shows the objects selected on the map in the settings panel. A change listener on the
 * map panel's selection state rebuilds a name-sorted list of the selected spatial infos' objects
 * and hands it to the settings panel as its object group. Model, state and auto-update calls are
 * delegated to the inner map panel. Declaration, refresh and dispose calls go to both children.
 * setObjectFeature accepts only spatial map features and displays their map model.
 */
package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.mas.entity.object.ObjectGroupObjectSettingPanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.ObjectFeaturePanel;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapObjectFeature;
import de.daltalia.ki.util.comparator.NamedComparator;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import junit.framework.Assert;

public class JSpatialMapPanelWithSelectedIObjects extends ObjectFeaturePanel implements ISpatialMapPanel {
	private ObjectGroupObjectSettingPanel _objectGroupObjectSettingPanel;
	private JSpatialMapPanelWithToolbar _spatialMapPanelWithToolbar;
	public JSpatialMapPanelWithSelectedIObjects() {
		initialize();
	}
	/**
	 * A new list is built on every change, so deselected objects disappear and an empty selection
	 * yields an empty group. The sort makes the displayed order independent of the selection
	 * iterator's order.
	 */
	protected void eventSelectionChanged() {
		DefaultMutableListModel model = new DefaultMutableListModel ();
		for (Iterator it = getSpatialMapPanelWithToolbar().getSelectSpatialMapPanelState().getSelectedSpatialInfos(); it.hasNext();) {
			ISpatialInfo element = (ISpatialInfo) it.next();
			model.add(element.getObject());
		}
		model.sort(NamedComparator.getInstance());
		getObjectGroupObjectSettingPanel().setObjectGroup(model);
	}
	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return getSpatialMapPanelWithToolbar().getGUISeSAmDeclaration();
	}
	private ObjectGroupObjectSettingPanel getObjectGroupObjectSettingPanel() {
		if (_objectGroupObjectSettingPanel == null) {
			_objectGroupObjectSettingPanel = new ObjectGroupObjectSettingPanel();
			_objectGroupObjectSettingPanel.setOrientation(SwingConstants.HORIZONTAL);
		}
		return _objectGroupObjectSettingPanel;
	}
	public ISpatialMapModel getSpatialMapModel() {
		return getSpatialMapPanelWithToolbar().getSpatialMapModel();
	}
	private JSpatialMapPanelWithToolbar getSpatialMapPanelWithToolbar() {
		if (_spatialMapPanelWithToolbar == null) {
			_spatialMapPanelWithToolbar = new JSpatialMapPanelWithToolbar();
			// The listener is attached once, when the inner panel is created, so selection changes
			// reach the settings panel for the panel's whole lifetime.
			_spatialMapPanelWithToolbar.getSelectSpatialMapPanelState().addChangeListener(new ChangeListener () {
				public void stateChanged(ChangeEvent e) {
					eventSelectionChanged();
				}});
		}
		return _spatialMapPanelWithToolbar;
	}
	private void initialize() {
		// Called from the constructor, so both child panels are created here through their lazy
		// getters.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getSpatialMapPanelWithToolbar(), getObjectGroupObjectSettingPanel());
		splitPane.setOneTouchExpandable(true);
		splitPane.setBorder(null);
		splitPane.resetToPreferredSizes();
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
	}
	public boolean isAutomaticUpdate() {
		return getSpatialMapPanelWithToolbar().isAutomaticUpdate();
	}
	public void refresh() {
		getSpatialMapPanelWithToolbar().refresh();
		getObjectGroupObjectSettingPanel().refresh();
	}
	public void setAutomaticUpdate(boolean automaticUpdate) {
		getSpatialMapPanelWithToolbar().setAutomaticUpdate(automaticUpdate);
	}
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		getSpatialMapPanelWithToolbar().setGUISeSAmDeclaration(guiSeSAmDeclaration);
		getObjectGroupObjectSettingPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}
	public void setSpatialMapModel(ISpatialMapModel spatialMapModel) {
		getSpatialMapPanelWithToolbar().setSpatialMapModel(spatialMapModel);
	}
	public void setSpatialMapPanelState(ISpatialMapPanelState spatialMapPanelState) {
		getSpatialMapPanelWithToolbar().setSpatialMapPanelState(spatialMapPanelState);
	}
	/* (non-Javadoc)
	 * @see de.daltalia.ki.gui.mas.model.ObjectFeaturePanel#setObjectFeature(de.daltalia.ki.mas.basics.feature.IObjectFeature)
	 */
	public void setObjectFeature(IObjectFeature feature) {
		super.setObjectFeature(feature);
		// A feature of another kind fails this JUnit assertion with AssertionFailedError before
		// the cast, after the superclass has already been given the feature.
		Assert.assertTrue(feature instanceof ISpatialMapObjectFeature);
		setSpatialMapModel(((ISpatialMapObjectFeature) feature).getSpatialMapModel());
	}
	public void dispose() {
		// The child panels are disposed before the superclass.
		getObjectGroupObjectSettingPanel().dispose();
		getSpatialMapPanelWithToolbar().dispose();
		super.dispose();
	}
}
