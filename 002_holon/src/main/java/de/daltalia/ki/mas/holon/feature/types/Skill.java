package de.daltalia.ki.mas.holon.feature.types;

import java.io.Serializable;

/**
 * A skill an agent can have (with a quality, as a {@link Competency}) and a role of a holon can
 * need. A copy made with {@link #Skill(Skill)} stands for the same skill: it is equal to the
 * original, so competencies copied into the agents still match the skills of the model. Two skills
 * made apart are different even when they have the same name.
 */
public class Skill implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static int _nextId = 0;

	private String _name;

	/**
	 * Shared by a skill and its copies; equality rests on it.
	 */
	private final String _id;

	public Skill()
	{
		this("untitled skill" + TypeValueNumberer.getNumber(Skill.class));
	}

	public Skill(String name)
	{
		_name = name;
		// A new id for each skill made this way, so two skills with the same name stay unequal.
		_id = createId();
	}

	public Skill(Skill skill)
	{
		_name = skill.getName();
		// The copy shares the id, so it is equal to the original and has the same hash code.
		_id = skill._id;
	}

	/**
	 * Synchronized so that skills built at the same time never share an id; the ids run "Skill_0",
	 * "Skill_1" and so on.
	 */
	private static synchronized String createId()
	{
		return "Skill_" + (_nextId++);
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		// Renaming does not touch the id, so equality and hash code stay the same.
		_name = name;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof Skill)
			return _id.equals(((Skill) obj)._id);
		return false;
	}

	public int hashCode()
	{
		return _id.hashCode();
	}

	public String toString()
	{
		return getName();
	}
}
