/*
 * Menu action that opens the skill editor as a modal panel under the plugin's parent component,
 * titled with the editor's own title.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.plugin.AbstractSeSAmMenuPlugin;
import de.daltalia.ki.mas.holon.feature.gui.dialogs.SkillTypeArgumentEditor;

import javax.swing.JMenuItem;

public class HolonSkillsManagerMenuPlugin 
extends AbstractSeSAmMenuPlugin
{

	public void doit() 
	{
		SkillTypeArgumentEditor editorPanel =
			new SkillTypeArgumentEditor();
		
		// The GUI declaration is attached before the panel is shown, so the editor has it when it
		// is displayed.
		editorPanel.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		
		GUISeSAmDeclaration
			.getDeclarationFrameFactory(getGUISeSAmDeclaration())
			.showModalPanel(getParent(), editorPanel.getTitle(), editorPanel);
	}

	public void initMenuItem(JMenuItem menuItem) 
	{
		menuItem.setName("HolonSkills Manager");
		menuItem.setText("HolonSkills Manager");
	}
	
}
