/*
 * Moves skills between two lists to set the starting competencies of an agent class. The left list
 * shows the registry's skills that the class lacks, and the right list shows the class's
 * competencies. Both buttons write straight into the declaration, and each then calls updateData,
 * which rebuilds both lists from the declaration and the skill registry. The lists therefore never
 * hold state of their own beyond what updateData last drew.
 */
package de.daltalia.ki.mas.holon.feature;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.gui.components.JDecimalField;
import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.tools.comparators.CompetencyComparator;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Edits the competencies the agents of a class start with: the skills of the model on the left,
 * the competencies of the class (skill and quality) on the right; a skill is moved over with the
 * quality given.
 */
@SuppressWarnings("serial")
public class SubholonObjectFeatureListToListPanel extends JPanelWithGUISeSAmDeclaration
{
	/**
	 * The declaration being edited; every change made in the panel goes through it.
	 */
	private final SubholonObjectFeatureClassDeclaration _declaration;

	/**
	 * Must keep a DefaultListModel, since updateData casts the model to that type to clear and
	 * refill it.
	 */
	private final JList _skillList = new JList(new DefaultListModel());

	private final JList _competencyList = new JList(new DefaultListModel());

	private final JDecimalField _qualityField = new JDecimalField();

	public SubholonObjectFeatureListToListPanel(SubholonObjectFeatureClassDeclaration declaration)
	{
		super();
		_declaration = declaration;
		initialize();
		// Runs after initialize, because it fills the list models that initialize has placed in
		// the layout.
		updateData();
	}

	private void initialize()
	{
		// Five columns: skill list, gap, button column, gap, competency list; the rows from 3 down
		// hold the buttons, and the last row grows.
		setLayout(new FormLayout("fill:pref:grow, 4dlu, pref, 4dlu, fill:pref:grow",
				"pref, 2dlu, pref, 2dlu, pref, 2dlu, pref, 2dlu, pref, fill:min:grow"));
		CellConstraints cc = new CellConstraints();
		add(new JLabel("Skills"), cc.xy(1, 1));
		add(new JLabel("Competencies of the agents"), cc.xy(5, 1));
		_skillList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_competencyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane skillPane = new JScrollPane(_skillList);
		skillPane.setPreferredSize(new Dimension(150, 150));
		JScrollPane competencyPane = new JScrollPane(_competencyList);
		competencyPane.setPreferredSize(new Dimension(150, 150));
		// Spans rows 3 to 10, so the list grows with the last row while the buttons keep their
		// preferred height.
		add(skillPane, cc.xywh(1, 3, 1, 8));
		add(competencyPane, cc.xywh(5, 3, 1, 8));
		add(new JLabel("Quality:"), cc.xy(3, 3));
		_qualityField.setColumns(6);
		// The quality used when the user types nothing else.
		_qualityField.setText("1.0");
		add(_qualityField, cc.xy(3, 5));
		JButton addButton = new JButton("Add >");
		addButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				addSelectedSkill();
			}
		});
		add(addButton, cc.xy(3, 7));
		JButton removeButton = new JButton("< Remove");
		removeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				// Null when nothing is selected, and then the click does nothing.
				Competency competency = (Competency) _competencyList.getSelectedValue();
				if (competency != null)
				{
					_declaration.removeCompetency(competency);
					// Rebuilding puts the removed skill back into the left list.
					updateData();
				}
			}
		});
		add(removeButton, cc.xy(3, 9));
	}

	/**
	 * Gives the class the selected skill with the quality of the field; a competency it had for
	 * the skill is replaced.
	 */
	private void addSelectedSkill()
	{
		// No selected skill, no change.
		Skill skill = (Skill) _skillList.getSelectedValue();
		if (skill == null)
			return;
		double quality;
		try
		{
			// Text that is not a number ends the action silently; the declaration and lists stay
			// as they were.
			quality = Double.parseDouble(_qualityField.getText());
		}
		catch (NumberFormatException e)
		{
			return;
		}
		_declaration.addCompetency(new Competency(skill, quality));
		updateData();
	}

	/**
	 * Lists the skills the class has no competency for, and its competencies.
	 */
	public void updateData()
	{
		DefaultListModel skills = (DefaultListModel) _skillList.getModel();
		// Cleared first, so that repeated calls do not list the same entries twice.
		skills.clear();
		for (Iterator it = SkillRegistry.getInstance().getSkills().iterator(); it.hasNext();)
		{
			Skill skill = (Skill) it.next();
			// E.g. registry [A, B, C] and a class holding a competency for B: the left list shows
			// A and C.
			if (!_declaration.containsSkill(skill))
				skills.addElement(skill);
		}
		DefaultListModel competencies = (DefaultListModel) _competencyList.getModel();
		competencies.clear();
		// The competencies are listed in the order that CompetencyComparator gives, not in the
		// declaration's own order.
		for (Iterator it = CollectionsHelper.asSortedArrayList(_declaration.getCompetencies(), new CompetencyComparator()).iterator(); it.hasNext();)
			competencies.addElement(it.next());
	}
}
