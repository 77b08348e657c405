package de.daltalia.ki.mas.refactoring;

import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.composed.AbstractSpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;

import java.util.Iterator;

/**
 * Adds a new attribute to a composed type: a Double attribute named "attribute", "attribute2", ...
 * (a name no attribute of the type has). The values of the type in use get the default 0 for it.
 */
public final class AddUserTypeAttribute {

	public static final String NEW_ATTRIBUTE_NAME = "attribute";

	private AddUserTypeAttribute() {
	}

	/**
	 * @param seSAmDeclaration the model the type belongs to; the values are reached through the type
	 * @return the new attribute, the last own attribute of the type
	 */
	public static IComposedTypeAttribute execute(Object seSAmDeclaration, AbstractSpecificComposedType specificComposedType) {
		String name = NEW_ATTRIBUTE_NAME;
		// Tries "attribute", then "attribute2", "attribute3", ...; there is never an "attribute1".
		// With "attribute" and "attribute2" taken, the result is "attribute3".
		for (int i = 2; hasAttributeNamed(specificComposedType, name); i++) {
			name = NEW_ATTRIBUTE_NAME + i;
		}
		return specificComposedType.addAttribute(name, DoubleType.getInstance());
	}

	private static boolean hasAttributeNamed(AbstractSpecificComposedType specificComposedType, String name) {
		for (Iterator it = specificComposedType.getAttributes(); it.hasNext();) {
			// Names are compared exactly, so "Attribute" does not block "attribute".
			if (name.equals(((IComposedTypeAttribute) it.next()).getAttributeName())) {
				return true;
			}
		}
		return false;
	}
}
