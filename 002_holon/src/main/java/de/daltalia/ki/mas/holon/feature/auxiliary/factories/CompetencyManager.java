/*
 * Keeps an agent's or a class's competencies in a list, with at most one entry per skill.
 * addCompetency keeps that rule by looking up an entry for the skill through getCompetency and
 * replacing it in place; otherwise it appends. containsSkill and removeCompetencyViaSkill use the
 * same lookup. copyStructure builds a new manager from each competency's copy().
 */
package de.daltalia.ki.mas.holon.feature.auxiliary.factories;

import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.Skill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Competencies in the order they were added, at most one per skill.
 */
public class CompetencyManager implements ICompetencyManager, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Invariant: at most one competency per non-null skill, kept by addCompetency.
	 */
	private final List _competencies = new ArrayList();

	public CompetencyManager()
	{
	}

	public Iterator getCompetencies()
	{
		// The list's own iterator; changing this manager while a caller still iterates makes the
		// ArrayList iterator fail.
		return _competencies.iterator();
	}

	public Competency getCompetency(Skill skill)
	{
		for (Iterator it = _competencies.iterator(); it.hasNext();)
		{
			Competency comp = (Competency) it.next();
			// Competencies without a skill never match, so getCompetency(null) returns null, and a
			// competency with a null skill is always appended.
			if (comp.getSkill() != null && comp.getSkill().equals(skill))
				return comp;
		}
		return null;
	}

	public void addCompetency(Competency comp)
	{
		Competency old = getCompetency(comp.getSkill());
		// Replacing keeps the position: [A:0.5, B:1.0] plus A:0.8 gives [A:0.8, B:1.0].
		if (old != null)
			_competencies.set(_competencies.indexOf(old), comp);
		else
			_competencies.add(comp);
	}

	public void removeCompetency(Competency comp)
	{
		// Removes by equals, and only the first match.
		_competencies.remove(comp);
	}

	public void removeCompetencyViaSkill(Skill skill)
	{
		Competency comp = getCompetency(skill);
		if (comp != null)
			_competencies.remove(comp);
	}

	public List getSkills()
	{
		// A new list on each call, so changing it does not change the competencies held.
		List result = new ArrayList();
		for (Iterator it = _competencies.iterator(); it.hasNext();)
			result.add(((Competency) it.next()).getSkill());
		return result;
	}

	public boolean containsSkill(Skill skill)
	{
		return getCompetency(skill) != null;
	}

	public ICompetencyManager copyStructure()
	{
		CompetencyManager copy = new CompetencyManager();
		for (Iterator it = _competencies.iterator(); it.hasNext();)
			copy._competencies.add(((Competency) it.next()).copy());
		return copy;
	}

	public String toString()
	{
		return _competencies.toString();
	}
}
