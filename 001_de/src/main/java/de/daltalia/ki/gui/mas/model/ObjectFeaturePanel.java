package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;

/**
 * Panel that shows a feature of a running object (e.g. the spatial map of a world); it may
 * follow the feature's changes by itself (automatic update) or on <code>refresh</code>.
 */
public abstract class ObjectFeaturePanel extends JPanelWithGUISeSAmDeclaration {

	private IObjectFeature _objectFeature;

	private boolean _automaticUpdate = true;

	public IObjectFeature getObjectFeature() {
		return _objectFeature;
	}

	public void setObjectFeature(IObjectFeature objectFeature) {
		IObjectFeature oldValue = _objectFeature;
		_objectFeature = objectFeature;
		firePropertyChange("objectFeature", oldValue, objectFeature);
	}

	public boolean isAutomaticUpdate() {
		return _automaticUpdate;
	}

	public void setAutomaticUpdate(boolean automaticUpdate) {
		_automaticUpdate = automaticUpdate;
	}

	/**
	 * Shows the current state of the feature.
	 */
	public abstract void refresh();
}
