/*
 * Describes Competency to the model's composed-type system as a singleton type with two
 * attributes, Skill at index 0 and Quality at index 1, and converts between Competency objects and
 * composed-type values. getCompetency reads the attributes by those indexes, and
 * getCompetencyComposedTypeValue supplies them in the same order. The addAttribute order in the
 * constructor must therefore stay in step with both.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.composed.AbstractSpecificComposedTypeWithoutValueClassDeclaration;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeValue;
import de.daltalia.ki.mas.basics.type.composed.RootComposedType;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class CompetencyType extends AbstractSpecificComposedTypeWithoutValueClassDeclaration
{

	private CompetencyType()
	{
		this.setFather(RootComposedType.getInstance());
		this.addAttribute("Skill", SkillType.getInstance());
		this.addAttribute("Quality", DoubleType.getInstance());
	}

	@Override
	public String getName()
	{
		return "Competency";
	}

	private static CompetencyType _instance = new CompetencyType();

	public static CompetencyType getInstance()
	{
		return CompetencyType._instance;
	}

	@Override
	public boolean isArgumentDeclarationValueOk(Object value)
	{
		return (value == null || value instanceof Competency || value instanceof IComposedTypeValue);
	}

	public static Competency getCompetency(IComposedTypeValue value)
	{
		try
		{
			// If reading an attribute fails, the error is printed and a default Competency with a
			// new Skill and quality 0.0 is returned instead of propagating.
			return new Competency((Skill) value.getAttributeValue(0), (Double) value.getAttributeValue(1));
		}
		catch (SimulationRuntimeException e)
		{
			System.out.println("Could not get Competency from ComposedTypeValue");
			e.printStackTrace();
			return new Competency();
		}
	}

	public static IComposedTypeValue getCompetencyComposedTypeValue(Competency competency)
	{
		try
		{
			return (IComposedTypeValue) CompetencyType.getInstance().createComposedTypeValue(
					CollectionsHelper.createIteratorWithException(competency.getSkill(), competency.getQuality()));
		}
		catch (SimulationRuntimeException e)
		{
			e.printStackTrace();
			// Callers receive null when building the composed value fails.
			return null;
		}
	}

	@Override
	public Object getAttributValue(Object composedTypeValue, Integer runTimeAttributeValue)
			throws SimulationRuntimeException
	{
		throw new UnsupportedOperationException("Not yet implemented!!!!!!");
	}
}
