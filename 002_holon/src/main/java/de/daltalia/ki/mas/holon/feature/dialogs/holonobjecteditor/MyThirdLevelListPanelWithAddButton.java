/*
 * Right list of the holon object editor, holding the roles that communicate with the selected role
 * about the selected concern. Its Add button opens a dialog listing the object's roles that are
 * not yet in the list. Each chosen role is linked in the HolonObject as a communication partner,
 * and the editor then rebuilds the list from the object. Removing an entry unlinks it the same
 * way.
 */
package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import de.daltalia.ki.gui.mas.util.declaration.IDeclarationFrameFactory;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.tools.comparators.RoleComparator;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class MyThirdLevelListPanelWithAddButton extends MyXLevelListPanel {

	private JButton _addButton;
	private final IDeclarationFrameFactory _factory;
	private JList _list;

	public MyThirdLevelListPanelWithAddButton(HolonObjectEditorPanel panel, IDeclarationFrameFactory factory) {
		super(panel);
		_factory = factory;
	}
	
	/**
	 * Replaces the new-item button with one labelled "Add" with mnemonic 'a', created once.
	 */
	protected JButton getJButtonNew()
	{
		if(_addButton == null)
		{
			_addButton = new JButton();
			_addButton.setMnemonic('a');
			_addButton.setText("Add");
		}
		return _addButton;
	}

	/**
	 * Roles are sorted with RoleComparator, and those already in this list are left out of the
	 * dialog. The JList keeps its default multiple selection, so several roles can be added at
	 * once. When showInputDialog returns true, each selected role is linked, and
	 * updateThirdLevelPanel then reloads this list from the object instead of entries being added
	 * here directly.
	 */
	@Override
	public void addNewItem(boolean editAfterCreate) throws Exception 
	{
		Iterator roles = CollectionsHelper.asSortedArrayList(getHolonObject().getRoles(), new RoleComparator()).iterator();
		_list = new JList();
		DefaultListModel modelDialog = new DefaultListModel();
		DefaultMutableListModel localModel = (DefaultMutableListModel) getModel();
		
		// first make all existing objects invisible -this is a bit work-A-round but works
		while(roles.hasNext())
		{
			Role role = (Role) roles.next();
			if(!localModel.contains(role))
			{
				modelDialog.addElement(role);
			}
		}
		_list.setModel(modelDialog);
		JScrollPane pane = new JScrollPane(_list);
		// Gives the dialog's scroll pane a preferred size of 150 by 300 pixels.
		pane.setPreferredSize(new Dimension(150, 300));
		final boolean b2 = _factory.showInputDialog(this, "Choose role", pane, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
		if(b2)
		{
			String info = getSelectedInfo();
			addNewSeveralItems(_list.getSelectedValues(), info);
			getPanel().updateThirdLevelPanel();

		}
			
	}

	private void addNewSeveralItems(Object[] values, String info) 
	{
		if(values != null)
		{
			for (int i = 0; i < values.length; i++) 
			{			
				Role role = (Role) values[i];
				addNewSingleItem(role, info);
			}
		}
	}

	/**
	 * Links the role only in the information-flow view, and only when both a role and a concern
	 * are active in the editor.
	 */
	private void addNewSingleItem(Role role, String info) 
	{
		Concern activeConcern = getActiveConcern();
		Role activeRole = getActiveRole();
		
		if (info != null && info.equals(HolonObjectEditorPanel.TXT_INFO) && (activeRole != null)	&& (activeConcern != null)) 
		{
			this.getHolonObject().addCommPartnerForConcernInRole(role, activeConcern, activeRole);
		} 
		else if(info.equals(HolonObjectEditorPanel.TXT_NEEDED_SKILLS)) 
		{
			Info6Assert.fail();
		}
	}
	
	/**
	 * A null entry skips the unlink but is still passed to super.removeItem.
	 */
	@Override
	public void removeItem(Object obj)
	{
		Role role = ((Role)obj);
		if(role != null)
		{
			String info = getSelectedInfo();
			if (info != null && info.equals(HolonObjectEditorPanel.TXT_INFO)&& (getActiveRole() != null)&& (getActiveConcern() != null)) 
			{
				this.getHolonObject().removeCommPartnerForConcernInRole(role, getActiveConcern() , getActiveRole());
			}
			else if(info.equals(HolonObjectEditorPanel.TXT_NEEDED_SKILLS)) 
			{
				Info6Assert.fail();
			}
		}
		super.removeItem(obj);
	}

}
