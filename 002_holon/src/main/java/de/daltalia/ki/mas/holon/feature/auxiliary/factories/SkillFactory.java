package de.daltalia.ki.mas.holon.feature.auxiliary.factories;

import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.util.factory.AbstractObjectFactory;

/**
 * Creates new skills for the editors and registers them in the {@link SkillRegistry}.
 */
public class SkillFactory extends AbstractObjectFactory
{
	private static final long serialVersionUID = 1L;

	public SkillFactory()
	{
	}

	public Object createObject() throws Exception
	{
		Skill skill = new Skill();
		// Every call registers another skill, so it shows up in all skill lists at once.
		SkillRegistry.getInstance().add(skill);
		return skill;
	}

	public String getName()
	{
		return "Skill";
	}
}
