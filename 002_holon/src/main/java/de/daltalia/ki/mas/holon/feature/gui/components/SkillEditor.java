/*
 * Edits a skill's name in one labelled text field. The field is built lazily by getNameField, and
 * a document listener copies its text into the skill on every insert, removal or attribute change.
 * There is no apply or cancel step: the skill always holds the text last shown in the field.
 * getTitle supplies the heading for the dialog that shows this editor.
 */
package de.daltalia.ki.mas.holon.feature.gui.components;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.mas.holon.feature.types.Skill;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits the name of a skill; every change goes straight into the skill.
 */
@SuppressWarnings("serial")
public class SkillEditor extends AbstractEditorWithTitle
{
	private final Skill _skill;

	private JTextField _nameField;

	public SkillEditor(Skill skill)
	{
		super();
		_skill = skill;
		initialize();
	}

	private void initialize()
	{
		setLayout(new FormLayout("pref, 4dlu, pref:grow", "pref"));
		CellConstraints cc = new CellConstraints();
		add(new JLabel("Name of Skill:"), cc.xy(1, 1));
		add(getNameField(), cc.xy(3, 1));
	}

	private JTextField getNameField()
	{
		if (_nameField == null)
		{
			_nameField = new JTextField(_skill.getName(), 30);
			// The current name starts out selected, so text typed into the focused field replaces
			// it rather than being appended.
			_nameField.selectAll();
			_nameField.getDocument().addDocumentListener(new DocumentListener() {

				public void insertUpdate(DocumentEvent e)
				{
					// getNameField returns the field that was already built here, because the
					// listener can only fire after _nameField has been assigned.
					_skill.setName(getNameField().getText());
				}

				public void removeUpdate(DocumentEvent e)
				{
					_skill.setName(getNameField().getText());
				}

				public void changedUpdate(DocumentEvent e)
				{
					_skill.setName(getNameField().getText());
				}
			});
		}
		return _nameField;
	}

	public Skill getSkill()
	{
		return _skill;
	}

	public String getTitle()
	{
		return "Edit Skill";
	}
}
