package de.daltalia.ki.mas.refactoring;

import de.daltalia.ki.mas.basics.type.composed.AbstractSpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;

/**
 * Repairs the values of a composed type after one of its attributes was changed: where the value
 * of the attribute no longer fits the attribute's type, it becomes the default of that type.
 */
public final class ChangeUserTypeAttributeRepair {

	/**
	 * No instances; execute casts the attribute's type to AbstractSpecificComposedType, and any
	 * other type throws ClassCastException.
	 */
	private ChangeUserTypeAttributeRepair() {
	}

	/**
	 * @param seSAmDeclaration the model the type belongs to; the values are reached through the type
	 */
	public static void execute(Object seSAmDeclaration, IComposedTypeAttribute composedTypeAttribute) {
		((AbstractSpecificComposedType) composedTypeAttribute.getSpecificComposedType()).repairAttributeValues(composedTypeAttribute);
	}
}
