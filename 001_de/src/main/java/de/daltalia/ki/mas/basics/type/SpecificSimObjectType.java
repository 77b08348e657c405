package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.entity.object.IObject;

/**
 * The type of simulated objects (agents, resources, the world). A model holds no such constants
 * but null; the values are the objects of a run. Created by {@link GenericSimObjectType}.
 */
public final class SpecificSimObjectType extends AbstractSpecificType {

	SpecificSimObjectType() {
	}

	public String getName() {
		return "SimObject";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		// The only constant accepted is null or a run-time object.
		return value == null || value instanceof IObject;
	}
}
