package de.daltalia.ki.mas.holon.feature.auxiliary.factories;

import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.Skill;

import java.util.Iterator;
import java.util.List;

/**
 * Holds competencies, at most one per skill: the template of an agent class and the competencies
 * of each agent.
 */
public interface ICompetencyManager
{
	public Iterator getCompetencies();

	/**
	 * @return the competency for the skill, or null if there is none
	 */
	public Competency getCompetency(Skill skill);

	/**
	 * Adds the competency; one held for the same skill is replaced.
	 */
	public void addCompetency(Competency comp);

	/**
	 * Removes the given competency itself; use removeCompetencyViaSkill to remove by skill.
	 */
	public void removeCompetency(Competency comp);

	/**
	 * Removes whatever competency is held for the skill, or nothing.
	 */
	public void removeCompetencyViaSkill(Skill skill);

	/**
	 * @return the skills of all competencies held
	 */
	public List getSkills();

	/**
	 * True if a competency for this skill is held.
	 */
	public boolean containsSkill(Skill skill);

	/**
	 * @return a new manager holding copies of the competencies, which can be changed apart from
	 *         these
	 */
	public ICompetencyManager copyStructure();
}
