/*
 * Describes Role values as a single shared instance that registers itself as a subtype of the
 * ObjectType singleton when the class loads. It offers the shared AnyRole default as the default
 * value and accepts null or any Role.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class RoleType extends AbstractSpecificType{

	private static RoleType _instance = new RoleType();

	private RoleType() {
		ObjectType.getInstance().addSubType(this);
	}

	public String getName() {
		return "Role";
	}

	public static RoleType getInstance(){
		return _instance;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return Role.getDefaultRole();
	}

	public boolean isArgumentDeclarationValueOk(Object value){
		if(value != null){
			if(value instanceof Role)
				return true;
			else
				return false;
		}
		else
			return true;
	}
}
