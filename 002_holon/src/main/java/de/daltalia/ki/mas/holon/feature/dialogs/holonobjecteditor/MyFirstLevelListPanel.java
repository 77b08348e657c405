/*
 * Left list of the holon object editor, holding RoleWithCardinalityWrapper entries. It keeps the
 * HolonObject in step when entries are added or removed, and edits an entry in a modal RoleEditor
 * that is reused.
 */
package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import de.daltalia.ki.mas.holon.feature.gui.components.RoleEditor;

public class MyFirstLevelListPanel extends MyXLevelListPanel {

	private RoleEditor _panelIntern;

	public MyFirstLevelListPanel(HolonObjectEditorPanel panel) {
		super(panel);		
	}
	
	/**
	 * Loads the wrapper and the object into the shared RoleEditor before showing it modally
	 * through the declaration's frame factory.
	 */
	@Override
	public void editItem(Object obj)
	{
		updateData(obj);
		getGUISeSAmDeclaration().getFrameFactory().showModalPanel(this, "Change Role", getRoleEditor());
	}

	private void updateData(Object obj) {
		RoleWithCardinalityWrapper wrapper = ((RoleWithCardinalityWrapper) obj);
		this.getRoleEditor().updateData(wrapper,this.getHolonObject());
	}

	public RoleEditor getRoleEditor()
	{
		if(_panelIntern == null)
		{
			_panelIntern = new RoleEditor();
		}
		return _panelIntern;
	}
	

	/**
	 * After the superclass adds the entry, the role and cardinality of the selected wrapper are
	 * registered with the object.
	 */
	@Override
	public void addNewItem(boolean editAfterCreate) throws Exception
	{
		super.addNewItem(editAfterCreate);
		if(getActiveRoleWithCardinalityWrapper() != null)
		{
			getHolonObject().addRole(getActiveRoleWithCardinalityWrapper().getRole());
			getHolonObject().setRequiredNumberOfAgentsInRole(getActiveRoleWithCardinalityWrapper().getRole(), getActiveRoleWithCardinalityWrapper().getCardinality());
		}
	}
	
	/**
	 * The object is changed before super.removeItem, while the list still holds the entry.
	 */
	@Override
	public void removeItem(Object obj)
	{
		if(getActiveRole() != null)
		{
			getHolonObject().removeRole(getActiveRole());
		}
		
		super.removeItem(obj);
	}
}
