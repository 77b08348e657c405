package de.daltalia.ki.mas.refactoring;

import de.daltalia.ki.mas.basics.type.composed.AbstractSpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;

/**
 * Removes an attribute from the composed type declaring it; the values of the type and of its
 * descendants in use lose the attribute's value, the others keep theirs.
 */
public final class RemoveUserTypeAttribute {

	private RemoveUserTypeAttribute() {
	}

	/**
	 * @param seSAmDeclaration the model the type belongs to; the values are reached through the type
	 */
	public static void execute(Object seSAmDeclaration, IComposedTypeAttribute composedTypeAttribute) {
		((AbstractSpecificComposedType) composedTypeAttribute.getSpecificComposedType()).removeAttribute(composedTypeAttribute);
		// The type first drops the attribute and its values; only then is the attribute itself
		// removed.
		composedTypeAttribute.remove();
	}
}
