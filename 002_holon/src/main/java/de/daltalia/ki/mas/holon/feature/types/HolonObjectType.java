/*
 * Registers one shared holon type as a subtype of the object type when the class loads, and
 * accepts only null or HolonObject instances as argument values.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class HolonObjectType extends AbstractSpecificType
{
	private static HolonObjectType _instance = new HolonObjectType();
	
	private HolonObjectType()
	{
		ObjectType.getInstance().addSubType(this);
	}

	public static HolonObjectType getInstance()
	{
		return _instance;
	}

	public boolean isArgumentDeclarationValueOk(Object value)
	{
		// Null passes the check, so an unset argument is accepted.
		if (value == null ||
				value instanceof HolonObject)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public String getName()
	{
		return "HolonObject";
	}
	
}
