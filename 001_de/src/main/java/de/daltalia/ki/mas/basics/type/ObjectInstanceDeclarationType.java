package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;

/**
 * The type of object instance declarations (the agents and resources a situation places) as
 * constants.
 */
public final class ObjectInstanceDeclarationType extends AbstractSpecificType {

	private static final ObjectInstanceDeclarationType _instance = new ObjectInstanceDeclarationType();

	private ObjectInstanceDeclarationType() {
	}

	public static ObjectInstanceDeclarationType getInstance() {
		return _instance;
	}

	public String getName() {
		return "ObjectInstance";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		return value == null || value instanceof IObjectInstanceDeclaration;
	}
}
