/*
 * Supplies the panel for a head-holon feature to the GUI. It reuses the panel the feature already
 * holds, injects the stored GUI declaration, uses a fixed title and accepts only
 * HeadholonObjectFeature objects.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.IObjectPanelFactory;
import de.daltalia.ki.gui.util.JDisposeablePanel;

import java.awt.Container;

class HeadholonObjectFeaturePanelFactory implements IObjectPanelFactory {

	private final IGUISeSAmDeclaration guiDecl;

	HeadholonObjectFeaturePanelFactory( IGUISeSAmDeclaration guiDecl ){
		this.guiDecl = guiDecl;
	}

	/**
	 * The cast fails for other objects, so callers should check getCanProducePanels first.
	 */
	public JDisposeablePanel createObjectPanel(Object feature) {
		HeadholonObjectFeaturePanel panel = ((HeadholonObjectFeature)feature).getHolonPanel();
		panel.setGUISeSAmDeclaration(guiDecl);
		return panel;
	}

	public String getObjectTitle(Object anObject) {
		return "Headholon";
	}

	public boolean getCanProducePanels(Container parent, Object anObject) {
		return anObject instanceof HeadholonObjectFeature;
	}

}
