package de.daltalia.ki.mas.holon.feature.auxiliary.factories;

import de.daltalia.ki.mas.holon.feature.types.Skill;

import java.util.ArrayList;
import java.util.List;

/**
 * The skills known in the model, which the holon feature writes to the model file and the skills
 * manager edits.
 */
public class SkillRegistry
{
	/**
	 * One registry shared by everything loaded in the same class loader.
	 */
	private static final SkillRegistry _instance = new SkillRegistry();

	private final List _skills = new ArrayList();

	private SkillRegistry()
	{
	}

	public static SkillRegistry getInstance()
	{
		return _instance;
	}

	/**
	 * The live list, in the order the skills were added.
	 */
	public List getSkills()
	{
		return _skills;
	}

	public void add(Skill skill)
	{
		// Allows duplicates; addIfNotContained checks with equals first.
		_skills.add(skill);
	}

	public void addIfNotContained(Skill skill)
	{
		if (!_skills.contains(skill))
			_skills.add(skill);
	}

	/**
	 * Returns false if the skill was not registered.
	 */
	public boolean remove(Object skill)
	{
		return _skills.remove(skill);
	}

	public boolean contains(Skill skill)
	{
		return _skills.contains(skill);
	}

	public void clear()
	{
		_skills.clear();
	}
}
