/*
 * Panel holding a single holon type editor with editing turned on, laid out in one form cell; the
 * editor gets the GUI declaration this panel received.
 */
package de.daltalia.ki.mas.holon.feature;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.mas.holon.feature.gui.dialogs.HolonTypeTypeArgumentEditor;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import javax.swing.BorderFactory;

/**
 * Panel to edit HolonAdminFeature properties.
 */

public class HolonAdminFeaturePanel 
extends AbstractDeclarationPanel 
{

	private HolonTypeTypeArgumentEditor _typesPanel;
	
	/**
	 * Panel to edit HolonAdminFeature properties. 
	 */
	public HolonAdminFeaturePanel(IGUISeSAmDeclaration guiSesamDeclaration) 
	{
		// This must run before initialize, because the types editor is created there and copies
		// the declaration from this panel.
		setGUISeSAmDeclaration(guiSesamDeclaration);
		
		initialize();
	}

	private void initialize() 
	{
		// One column and one row, both at preferred size and filled, so the editor takes the
		// panel's preferred extent.
		FormLayout	layout =
						new FormLayout("fill:pref", "fill:pref");
		
		setLayout(layout);
		
		CellConstraints cc =
										new CellConstraints();
		
		add(getTypesPanel(), cc.xy(1,1));
	}

	public void refresh() 
	{

	}
	
	
	private HolonTypeTypeArgumentEditor getTypesPanel() 
	{
		if (_typesPanel == null) 
		{
			_typesPanel =
				new HolonTypeTypeArgumentEditor();
			_typesPanel.setEditEnabled(true);
			_typesPanel.setEditListEnabled(true);
			_typesPanel.setBorder(BorderFactory.createTitledBorder("Edit HolonTypes"));
			_typesPanel.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		}
		return _typesPanel;
	}
	
	public IDeclaration getDeclaration() 
	{
		
		return null;
	}

	public void setDeclaration(IDeclaration declaration) 
	{
		
	}
	
}
