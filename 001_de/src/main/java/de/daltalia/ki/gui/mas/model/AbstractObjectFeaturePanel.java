package de.daltalia.ki.gui.mas.model;

/**
 * Base of the object feature panels that plug-ins contribute for their features.
 */
public abstract class AbstractObjectFeaturePanel extends ObjectFeaturePanel {

	/**
	 * It adds nothing to ObjectFeaturePanel; it is the type that plug-ins extend.
	 */
	public AbstractObjectFeaturePanel() {
		super();
	}
}
