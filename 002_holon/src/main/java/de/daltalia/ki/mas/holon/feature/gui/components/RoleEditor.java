/*
 * Edits one role's name and the number of agents a holon object requires in that role. The text
 * fields write back on every caret event: the name goes into the role, and the cardinality goes
 * into the holon object's required-number value. updateData supplies the role wrapper and the
 * holon object, and it must run before any edit, because both listeners use them.
 */
package de.daltalia.ki.mas.holon.feature.gui.components;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor.RoleWithCardinalityWrapper;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.Role;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

@SuppressWarnings("serial")
public class RoleEditor extends AbstractEditorWithTitle
{

	private JDecimalField _cardField;

	private JTextField _roleNameField;

	private RoleWithCardinalityWrapper _wrapper;

	private HolonObject _holonObject;

	public RoleEditor()
	{
		super();
		this.initialize();
	}

	public void updateData(RoleWithCardinalityWrapper wrapper, HolonObject holonObject)
	{
		_holonObject = holonObject;
		// Both fields are stored before setText, because setText fires the caret listeners, which
		// read them.
		_wrapper = wrapper;
		this.getRoleNameTextField().setText(wrapper.getRole().getValue());
		this.getCardinalityTextField().setText(wrapper.getCardinality().getValue() + "");
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		FormLayout layout = new FormLayout("pref, 4dlu, pref:grow", "pref, 4dlu, pref");
		// Rows 1 and 3 form a group, so both get the same height.
		layout.setRowGroups(new int[][] { { 1, 3 } });
		setLayout(layout);
		CellConstraints cc = new CellConstraints();
		this.add(new JLabel("Name of Role:"), cc.xy(1, 1));
		this.add(getRoleNameTextField(), cc.xy(3, 1));
		JLabel label = new JLabel("Cardinality:");
		label.setToolTipText("Use '0' for unbound cardinality.");
		this.add(label, cc.xy(1, 3));
		this.add(getCardinalityTextField(), cc.xy(3, 3));
		getRoleNameTextField().selectAll();

	}

	private Role getRole()
	{
		if (_wrapper != null)
		{
			return _wrapper.getRole();
		}
		else
		{
			return null;
		}
	}

	private HolonObject getHolonObject()
	{
		return _holonObject;
	}

	private JTextField getRoleNameTextField()
	{
		if (_roleNameField == null)
		{
			_roleNameField = new JTextField();
			_roleNameField.selectAll();
			// The field is built in initialize while no wrapper is set, so this branch is skipped
			// there and updateData supplies the text.
			if (this.getRole() != null)
			{
				_roleNameField.setText(getRole().getValue());
			}
			_roleNameField.addCaretListener(new CaretListener() {

				public void caretUpdate(CaretEvent e)
				{

					getRole().setValue(getRoleNameTextField().getText());
				}

			});
			_roleNameField.setColumns(30);
		}
		return _roleNameField;
	}

	private JDecimalField getCardinalityTextField()
	{
		if (_cardField == null)
		{
			_cardField = new JDecimalField();
			// Input characters are limited by the integer allowed-characters function.
			_cardField.setAllowCharactersFunction(new IntegerAllowedCharactersFunction());
			_cardField.setColumns(30);
			if (this.getHolonObject() != null)
			{
				_cardField.setText(getHolonObject().getRequiredNumberOfAgentsInRole(getRole())
						+ "");
			}

			_cardField.addCaretListener(new CaretListener() {

				public void caretUpdate(CaretEvent e)
				{
					// An empty field writes nothing, so the stored cardinality keeps its last
					// value while the user retypes.
					if(!getCardinalityTextField().getText().equals("")){
						getHolonObject().getRequiredNumberOfAgentsInRole(getRole()).setValue(
								getCardinalityTextField().getText());
					}
				}
			});
		}
		return _cardField;
	}

	@Override
	public String getTitle()
	{
		return "Edit Skillname";
	}
}
