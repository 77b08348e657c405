/*
 * Singleton family covering exactly the two number types: canCreate accepts only the Double and
 * Integer singletons, by identity, and builds no types of its own.
 */
package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.AbstractNamed;

/**
 * The number types: Double and Integer.
 */
public final class GenericNumberType extends AbstractNamed implements IGenericType {

	private static final GenericNumberType _instance = new GenericNumberType();

	private GenericNumberType() {
	}

	public static GenericNumberType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Number";
	}

	public boolean canCreate(ISpecificType specificType) {
		return specificType == DoubleType.getInstance() || specificType == IntegerType.getInstance();
	}
}
