/*
 * Builds the holarchy browser for a holon admin world feature and hands each new panel the GUI
 * declaration the factory was created with. getCanProducePanels admits only
 * HolonAdminObjectFeature, and the browser relies on this because it casts its feature to that
 * type.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.IObjectPanelFactory;
import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;

import java.awt.Container;

/**
 * Factory to build the panel of the browser.
 */

class HolarchyObjectFeaturePanelFactory 
implements IObjectPanelFactory
{
	private final IGUISeSAmDeclaration guiDecl; 
	
	HolarchyObjectFeaturePanelFactory(IGUISeSAmDeclaration gui)
	{
		guiDecl = gui;
	}
	
	
	public JDisposeablePanel createObjectPanel(Object anObject) 
	{
		HolarchyBrowserPanel	panel =
										new HolarchyBrowserPanel((IObjectFeature) anObject);
		panel.setGUISeSAmDeclaration(guiDecl);
		
		return panel;
	}

	public String getObjectTitle(Object anObject) 
	{
		return
			"Holarchy Browser";
	}

	public boolean getCanProducePanels(Container parent, Object anObject) 
	{
			return anObject instanceof HolonAdminObjectFeature;
	}

}
