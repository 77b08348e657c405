/*
 * Mutable value that pairs a Skill with a Double quality; copying builds new Skill and Double
 * objects instead of sharing the source's.
 */
package de.daltalia.ki.mas.holon.feature.types;

public class Competency
{
	private Skill _skill;
	private Double _quality;

	public Competency(Skill skill, Double quality)
	{
		_skill = skill;
		_quality = quality;
	}

	public Competency(Competency comp)
	{
		// Unboxing the source quality throws NullPointerException when that quality is null.
		this(new Skill(comp.getSkill()), new Double(comp.getQuality().doubleValue()));
	}

	public Competency()
	{
		this(new Skill(), new Double(0.0d));
	}

	public Competency(Skill skill, double quality)
	{
		this(skill, new Double(quality));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Competency)
		{
			// Equality needs this skill and quality to be non-null and equal to the other's;
			// Double.equals compares exact bit patterns, so 0.0 and -0.0 differ.
			if (getSkill() != null && getQuality() != null && getSkill().equals(((Competency) obj).getSkill()) && getQuality().equals(((Competency) obj).getQuality()))
				return true;
			else
				return false;
		}
		else
			return false;
	}

	public Double getQuality()
	{
		return _quality;
	}

	public Skill getSkill()
	{
		return _skill;
	}

	@Override
	public String toString()
	{
		return _skill + ": " + _quality;
	}

	public Competency copy()
	{
		return new Competency(this);
	}

	public void setSkill(Skill value)
	{
		_skill = value;
	}

	public void setQuality(Double value)
	{
		_quality = value;
	}
}
