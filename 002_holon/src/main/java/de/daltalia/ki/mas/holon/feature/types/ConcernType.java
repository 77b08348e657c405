/*
 * Singleton model type for Concern values; creating the single instance during class
 * initialization registers it as a subtype of ObjectType, and it accepts only null or Concern
 * objects as argument values.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class ConcernType extends AbstractSpecificType
{

	private ConcernType()
	{
		ObjectType.getInstance().addSubType(this);
	}

	@Override
	public String getName()
	{
		return "Concern";
	}

	private static ConcernType _instance = new ConcernType();

	public static ConcernType getInstance()
	{
		return ConcernType._instance;
	}

	@Override
	public boolean isArgumentDeclarationValueOk(Object value)
	{
		return (value == null || value instanceof Concern);
	}

}
