/*
 * Lists skills, sorted by name, in a read-only list with single-interval selection.
 * Double-clicking an entry or using the inherited edit action opens a SkillEditor for the skill,
 * and removing an item also removes it from the SkillRegistry.
 */
package de.daltalia.ki.mas.holon.feature.gui.components;

import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;

@SuppressWarnings("serial")
public class JSkillList extends JEditMutableListPanelWithGUISeSAmDeclaration
{

	private final List _data;

	public JSkillList(List data)
	{
		super();
		// The list is kept by reference but read only once, by update in the constructor, so later
		// changes to it do not appear.
		_data = data;
		super.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		super.setVisibleRowCount(10);
		super.setEditable(false);
		super.setModel(new DefaultMutableListModel());
		update();
		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Only double clicks edit, and the skill edited is the current selection.
				if (e.getClickCount() == 2)
				{
					editSkill((Skill) getSelectedValue());
				}
			}
		});

	}

	private void update()
	{
		// Clears and refills the model in name order; names are compared with String.compareTo, so
		// the ordering is case-sensitive.
		DefaultMutableListModel model = (DefaultMutableListModel) getModel();
		model.clear();
		Iterator skills = CollectionsHelper.asSortedArrayList(getData().iterator(),
				new Comparator() {
					
					public int compare(Object o1, Object o2)
					{
						return ((Skill)o1).getName().compareTo(((Skill)o2).getName());						
					}
				}).iterator();
		while (skills.hasNext())
		{
			Skill skill = (Skill) skills.next();
			model.add(skill);
		}
	}

	private List getData()
	{
		return _data;
	}

	public void editItem(Object obj)
	{
		editSkill((Skill) obj);
	}

	@Override
	public void removeItem(Object obj)
	{
		super.removeItem(obj);
		SkillRegistry.getInstance().remove((Skill) obj);
	}

	protected void editSkill(Skill skill)
	{
		this.openEditor(new SkillEditor(skill));
	}
}
