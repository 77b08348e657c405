package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.AbstractDeclarationPanelAndActionFactory;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

import javax.swing.Icon;

/**
 * Factory to produce panels to create a HolonAdminFeature to a world (globale administrations),
 * and the panel of the competencies of an agent class's SubholonFeature.
 */

public class HolonAdminFeaturePanelAndActionFactory 
extends AbstractDeclarationPanelAndActionFactory
{

/* Constructors 
 ************************************ */
	
	public HolonAdminFeaturePanelAndActionFactory()
	{
	}
	
	/**
	 * Declare action for menu to create HolonAdminFeature.
	 */
	public HolonAdminFeaturePanelAndActionFactory(IGUISeSAmDeclaration guiSeSAmDeclaration)
	{
		super(guiSeSAmDeclaration);
	}
	
	
/* Form  
 ************************************ */
	
	protected boolean getCanProduceDeclarationActions
	(	Container parent, IDeclaration anDeclaration)
	{
		// Menu actions are offered only for the holon admin and subholon feature declarations.
		return anDeclaration instanceof HolonAdminFeatureClassDeclaration
			|| anDeclaration instanceof SubholonObjectFeatureClassDeclaration;
	}

	public IDeclarationPanelFactory getDeclarationPanelFactory(Container parent, IDeclaration anDeclaration) 
	{
		// The same factory instance is returned for every parent and declaration.
		return _declPanelFactory;
	}
	
	private final IDeclarationPanelFactory _declPanelFactory =
		new FeatureDeclarationPanelFactory();
	
	private	class FeatureDeclarationPanelFactory
		implements IDeclarationPanelFactory
	{
	
		FeatureDeclarationPanelFactory()
		{
		}
		
		/**
		 * Each call builds a new panel; for the holon admin feature the declaration argument is
		 * not used, since the panel edits holon types through the GUI declaration.
		 */
		public IDeclarationPanel createDeclarationPanel(IDeclaration declaration) 
		{
			if (declaration instanceof SubholonObjectFeatureClassDeclaration)
				return new SubholonObjectFeatureClassDeclarationPanel(declaration);
			return new HolonAdminFeaturePanel(getGUISeSAmDeclaration());
		}

		public String getDeclarationTitle(IDeclaration declaration) 
		{
			if (declaration instanceof SubholonObjectFeatureClassDeclaration)
				return SubholonObjectFeatureClassDeclaration.NAME;
			return "HolonAdmin";
		}
		
		public Icon getIcon(IDeclaration declaration) 
		{
			return (null);
		}
		
		/**
		 * This factory builds declaration panels only; object panels, titles and icons are null.
		 */
		public JDisposeablePanel createObjectPanel(Object anObject)
		{
			return null;
		}
		
		public String getObjectTitle(Object anObject) 
		{
			return null;
		}
		
		public boolean getCanProducePanels(Container parent, Object anObject) 
		{
			return anObject instanceof HolonAdminFeatureClassDeclaration
				|| anObject instanceof SubholonObjectFeatureClassDeclaration;
		}
	}
}
