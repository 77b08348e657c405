/*
 * Shows the skills of SkillRegistry in a JSkillList, with New and Remove buttons beside it. The
 * list is never updated in place. After each change, updateList disposes the current JSkillList,
 * builds a new one from the registry and puts it into _listHolder. New runs a SkillFactory, and
 * Remove takes the selected skill out of the registry; both then rebuild the list. The declaration
 * context goes to each new list and, through setGUISeSAmDeclaration, to the current one.
 */
package de.daltalia.ki.mas.holon.feature.gui.dialogs;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillFactory;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.gui.components.JSkillList;
import de.daltalia.ki.mas.holon.feature.types.Skill;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Manages the skills of the model: lists them (a double click edits one), adds new ones and
 * removes them.
 */
@SuppressWarnings("serial")
public class SkillTypeArgumentEditor extends JPanelWithGUISeSAmDeclaration
{
	private final JPanel _listHolder = new JPanel(new BorderLayout());

	private JSkillList _skillList;

	public SkillTypeArgumentEditor()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		setLayout(new FormLayout("fill:pref:grow, 4dlu, pref", "pref, 4dlu, pref, fill:min:grow"));
		CellConstraints cc = new CellConstraints();
		// _listHolder spans all four rows, so lists can be swapped in and out of it without
		// touching the layout of the buttons.
		add(_listHolder, cc.xywh(1, 1, 1, 4));
		JButton newButton = new JButton("New");
		newButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// The created object is not used here; updateList reads the skills from the
					// registry afterwards. If creation throws, the stack trace is printed and the
					// list is still rebuilt.
					new SkillFactory().createObject();
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
				updateList();
			}
		});
		add(newButton, cc.xy(3, 1));
		JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				Skill skill = (Skill) _skillList.getSelectedValue();
				if (skill != null)
				{
					// With no selection, nothing is removed and the list is not rebuilt.
					SkillRegistry.getInstance().remove(skill);
					updateList();
				}
			}
		});
		add(removeButton, cc.xy(3, 3));
		// The list has to exist before setGUISeSAmDeclaration can be called, since that method
		// uses _skillList directly.
		updateList();
	}

	public String getTitle()
	{
		return "HolonSkills Manager";
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration)
	{
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		// Only the list currently shown gets the context here. Lists built later read it in
		// updateList.
		_skillList.setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	/**
	 * A new list is made from the registry, since the skill list reads its data once.
	 */
	private void updateList()
	{
		if (_skillList != null)
		{
			_listHolder.remove(_skillList);
			_skillList.dispose();
		}
		_skillList = new JSkillList(SkillRegistry.getInstance().getSkills());
		_skillList.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		_listHolder.add(_skillList, BorderLayout.CENTER);
		// revalidate and repaint are needed because a child was swapped inside a container that is
		// already laid out.
		_listHolder.revalidate();
		_listHolder.repaint();
	}
}
