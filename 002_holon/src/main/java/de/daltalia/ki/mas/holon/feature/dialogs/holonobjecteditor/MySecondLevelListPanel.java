/*
 * Middle list of the holon object editor. It holds Concerns in the information-flow view and
 * Skills in the Needed Skills view. Additions and removals are mirrored into the HolonObject for
 * the selected role, and editing opens a name prompt for a Concern or a modal SkillEditor for a
 * Skill.
 */
package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.gui.components.SkillEditor;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.util.Info6Assert;

import javax.swing.JOptionPane;

public class MySecondLevelListPanel extends MyXLevelListPanel 
{
	
	public MySecondLevelListPanel(HolonObjectEditorPanel panel)
	{
		super(panel);
	}
	
	/**
	 * The superclass adds the entry first; then the selected concern or skill is linked to the
	 * active role, depending on the view.
	 */
	@Override
	public void addItem(Object newObject)
	{
		super.addItem(newObject);
		String info = getSelectedInfo();
		if (info != null && info.equals(HolonObjectEditorPanel.TXT_INFO) && (getActiveRole() != null) && (getActiveConcern() != null)) 
		{
			this.getHolonObject().addConcernForCommunication(getActiveRole(), getActiveConcern());
		}
		else if(info.equals(HolonObjectEditorPanel.TXT_NEEDED_SKILLS) && (getActiveRole() != null) && (getActiveSkill() != null)) 
		{
			this.getHolonObject().addNeededSkillForRole(getActiveRole(), getActiveSkill());
		}
	}

	@Override
	public void editItem(Object obj) 
	{
		if(obj instanceof Concern)
		{
			// Cancelling the prompt returns null, and an empty answer is ignored as well, so in
			// both cases the concern keeps its old name.
			String value = JOptionPane.showInputDialog(this, "Name of Concern", ((Concern)obj).getValue());
			if(value != null && value.length() > 0)
			{
				((Concern)obj).setValue(value);
			}
		}
		else if(obj instanceof Skill) 
		{
			
			final SkillEditor editor = new SkillEditor((Skill) obj);
			getGUISeSAmDeclaration().getFrameFactory().showModalPanel(this, editor.getTitle(), editor);
		}
		else
		{
			Info6Assert.fail();
		}
	}
	
	/**
	 * Unlinks the selected concern or skill from the role before the entry leaves the list; a
	 * skill is also removed from the SkillRegistry.
	 */
	public void removeItem(Object obj)
	{
		String info = getSelectedInfo();
		if (info != null && info.equals(HolonObjectEditorPanel.TXT_INFO) && (getActiveRole() != null)&& (getActiveConcern() != null)) 
		{
			this.getHolonObject().removeConcernForCommunication(getActiveRole(), getActiveConcern());
		}
		else if(info.equals(HolonObjectEditorPanel.TXT_NEEDED_SKILLS) && (getActiveRole() != null)&& (getActiveSkill() != null))
		{
			this.getHolonObject().removeSkillForRole(getActiveSkill(), getActiveRole());
			SkillRegistry.getInstance().remove(getActiveSkill());
		}

		super.removeItem(obj);
	}
	
}
