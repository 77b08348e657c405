package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import de.daltalia.ki.mas.holon.feature.gui.components.JEditMutableListPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.Skill;

/**
 * Base of the three list columns of the {@link HolonObjectEditorPanel}; it reads the selections
 * of the editor (role, concern or skill, and the kind of information shown) that its subclasses
 * work on.
 */
@SuppressWarnings("serial")
public class MyXLevelListPanel extends JEditMutableListPanelWithGUISeSAmDeclaration
{
	/**
	 * The editor owns all selections. The getters below read them live on every call, so nothing
	 * is cached here.
	 */
	private final HolonObjectEditorPanel _panel;

	public MyXLevelListPanel(HolonObjectEditorPanel panel)
	{
		super();
		_panel = panel;
	}

	protected HolonObjectEditorPanel getPanel()
	{
		return _panel;
	}

	protected HolonObject getHolonObject()
	{
		return getPanel().getHolonObject();
	}

	/**
	 * @return what the editor shows: HolonObjectEditorPanel.TXT_INFO or TXT_NEEDED_SKILLS
	 */
	protected String getSelectedInfo()
	{
		return getPanel().getSelectedInfo();
	}

	protected RoleWithCardinalityWrapper getActiveRoleWithCardinalityWrapper()
	{
		return getPanel().getActiveRoleWithCardinalityWrapper();
	}

	protected Role getActiveRole()
	{
		// The role selected in the first column.
		return getPanel().getActiveRoleInFirstLevel();
	}

	/**
	 * @return the concern selected in the middle column, or null while it shows skills
	 */
	protected Concern getActiveConcern()
	{
		// The middle column lists concerns only in TXT_INFO mode.
		if (!HolonObjectEditorPanel.TXT_INFO.equals(getSelectedInfo()))
			return null;
		return getPanel().getActiveConcernInSecondLevel();
	}

	protected Skill getActiveSkill()
	{
		// The skill selected in the editor, as the editor reports it.
		return getPanel().getActiveSkill();
	}
}
