/*
 * Singleton model type for HolonId values; building the instance when the class initializes
 * registers it as a subtype of ObjectType, and only null or HolonId objects pass as argument
 * values.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class HolonIdType extends AbstractSpecificType
{

	private HolonIdType()
	{
		ObjectType.getInstance().addSubType(this);
	}

	@Override
	public String getName()
	{
		return "HolonId";
	}

	private static HolonIdType _instance = new HolonIdType();

	public static HolonIdType getInstance()
	{
		return HolonIdType._instance;
	}

	@Override
	public boolean isArgumentDeclarationValueOk(Object value)
	{
		return (value == null || value instanceof HolonId);
	}

}
