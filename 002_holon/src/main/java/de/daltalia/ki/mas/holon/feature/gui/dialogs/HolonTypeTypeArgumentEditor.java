/*
 * Lists the holon types known to HolonObjectFactory, sorted by HolonTypeComparator, with an edit
 * button below the list. New on the list creates a type and registers it with a fresh unregistered
 * holon object as its template. Remove drops that template from the factory before the list
 * removes the item. Editing a type, from the list or from the button, opens a
 * HolonObjectEditorPanel on the type's template. The list is then rebuilt from the factory, so it
 * reflects any change while keeping the selection.
 */
package de.daltalia.ki.mas.holon.feature.gui.dialogs;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.JEditMutableListPanel;
import de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor.HolonObjectEditorPanel;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.tools.comparators.HolonTypeComparator;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.factory.AbstractObjectFactory;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;

/**
 * Manages the holon types of the model: adds and removes types (each with its holon template) and
 * opens the holon object editor on the template of a type (roles, concerns, partners and needed
 * skills).
 */
@SuppressWarnings("serial")
public class HolonTypeTypeArgumentEditor extends JPanelWithGUISeSAmDeclaration
{
	private JEditMutableListPanel _typeList;

	private JButton _editButton;

	/**
	 * Whether the holon object editor may change the templates.
	 */
	private boolean _editEnabled = true;

	public HolonTypeTypeArgumentEditor()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		setLayout(new FormLayout("fill:pref:grow", "fill:pref:grow, 4dlu, pref"));
		CellConstraints cc = new CellConstraints();
		add(getTypeList(), cc.xy(1, 1));
		add(getEditButton(), cc.xy(1, 3));
		// The list is filled once both components exist. Later it is rebuilt only after an edit
		// dialog has been shown.
		updateTypeList();
	}

	public String getTitle()
	{
		return "HolonTypes Manager";
	}

	public void setEditEnabled(boolean editEnabled)
	{
		_editEnabled = editEnabled;
	}

	/**
	 * Whether types may be added and removed.
	 */
	public void setEditListEnabled(boolean editListEnabled)
	{
		getTypeList().setEditable(editListEnabled);
	}

	/**
	 * Opens the holon object editor on the template of the type, in a dialog of the editor.
	 */
	public void editCurrentType(HolonType type)
	{
		// A type without a registered template opens no editor at all.
		HolonObject template = HolonObjectFactory.getInstance().getTypeTemplate(type);
		if (template == null)
			return;
		HolonObjectEditorPanel editor = new HolonObjectEditorPanel(type, template, GUISeSAmDeclaration.getDeclarationFrameFactory(getGUISeSAmDeclaration()));
		editor.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		// _editEnabled only controls whether the template editor may make changes. Adding and
		// removing types is governed separately through setEditListEnabled.
		editor.setEditable(_editEnabled);
		GUISeSAmDeclaration.getDeclarationFrameFactory(getGUISeSAmDeclaration()).showModalPanel(this, editor.getTitle(), editor);
		// This rebuild runs after the dialog call returns, so the list picks up any changes made
		// inside the editor.
		updateTypeList();
	}

	private void updateTypeList()
	{
		// The selection is read before the model is replaced, because the new model comes without
		// it. A null selection is not restored.
		Object selected = getTypeList().getSelectedValue();
		// a mutable model, so that New and Remove of the list can change it
		getTypeList().setMutableListModel(new DefaultMutableListModel(CollectionsHelper.asSortedArrayList(HolonObjectFactory.getInstance().getHolonTypes(), new HolonTypeComparator())));
		if (selected != null)
			getTypeList().setSelectedValue(selected);
	}

	private JEditMutableListPanel getTypeList()
	{
		if (_typeList == null)
		{
			_typeList = new JEditMutableListPanel() {

				public void editItem(Object obj)
				{
					if (obj != null)
						editCurrentType((HolonType) obj);
				}

				public void removeItem(Object obj)
				{
					// The factory template is removed only when the list is editable and an item
					// was given. super.removeItem runs in every case.
					if (isEditable() && obj != null)
						HolonObjectFactory.getInstance().removeTypeTemplate((HolonType) obj);
					super.removeItem(obj);
				}
			};
			_typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The list starts out editable; setEditListEnabled can switch this off later.
			_typeList.setEditable(true);
			_typeList.setObjectFactory(new AbstractObjectFactory() {

				public Object createObject() throws Exception
				{
					HolonType type = new HolonType();
					// Each new type gets its own fresh template as soon as it is created, so
					// editCurrentType finds a template for it instead of returning early.
					HolonObjectFactory.getInstance().registerTypeWithHolonObjectTemplate(type, HolonObjectFactory.getInstance().createUnregisteredHolonObject());
					return type;
				}

				public String getName()
				{
					return "HolonType";
				}
			});
		}
		return _typeList;
	}

	private JButton getEditButton()
	{
		if (_editButton == null)
		{
			_editButton = new JButton("Edit structure of HolonType");
			_editButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e)
				{
					// With no selection, the button does nothing.
					Object selected = getTypeList().getSelectedValue();
					if (selected != null)
						editCurrentType((HolonType) selected);
				}
			});
		}
		return _editButton;
	}
}
