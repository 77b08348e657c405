package de.daltalia.ki.gui.mas.basics.feature;

import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;

/**
 * The features of an object instance; a double click opens the panel of a feature. The features
 * come with the object class, so the list cannot be changed here.
 */
public class FeatureInstanceDeclarationListPanel extends DeclarationListPanel {

	public FeatureInstanceDeclarationListPanel() {
		super();
		setEditable(false);
	}
}
