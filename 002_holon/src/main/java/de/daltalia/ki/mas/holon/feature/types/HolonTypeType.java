/*
 * Describes HolonType values as a single shared instance that registers itself as a subtype of the
 * ObjectType singleton. It offers the shared default HolonType as the default value and accepts
 * null or any HolonType.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class HolonTypeType extends AbstractSpecificType {

	/**
	 * Created when the class loads, so the registration in the constructor happens on first use.
	 */
	private static HolonTypeType _instance = new HolonTypeType();

	private HolonTypeType() {
		ObjectType.getInstance().addSubType(this);
	}

	public static HolonTypeType getInstance() {
		return _instance;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return HolonType.getDefaultType();
	}

	public boolean isArgumentDeclarationValueOk(Object value){
		if(value != null){
			if(value instanceof HolonType)
				return true;
			else
				return false;
		}
		else
			return true;
	}

	public String getName() {
		return "HolonType";
	}
}
