/*
 * Singleton family of simulated-object types holding one general SpecificSimObjectType for any
 * simulated object; canCreate accepts every SpecificSimObjectType.
 */
package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.AbstractNamed;

/**
 * The types of simulated objects.
 */
public final class GenericSimObjectType extends AbstractNamed implements IGenericType {

	private static final GenericSimObjectType _instance = new GenericSimObjectType();

	private final SpecificSimObjectType _generalSimObjectType = new SpecificSimObjectType();

	private GenericSimObjectType() {
	}

	public static GenericSimObjectType getInstance() {
		return _instance;
	}

	/**
	 * @return the type of any simulated object
	 */
	public static SpecificSimObjectType getGeneralSimObjectType() {
		// Goes through the singleton, so every caller shares the one general type created with it.
		return getInstance()._generalSimObjectType;
	}

	public String getName() {
		return "SimObject";
	}

	public boolean canCreate(ISpecificType specificType) {
		return specificType instanceof SpecificSimObjectType;
	}
}
