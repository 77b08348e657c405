package de.daltalia.ki.mas.basics.type.argument;

import de.daltalia.ki.mas.basics.type.ISpecificType;

/**
 * Creates argument declarations.
 */
public final class ArgumentDeclarationFactory {

	private static final ArgumentDeclarationFactory _instance = new ArgumentDeclarationFactory();

	private ArgumentDeclarationFactory() {
	}

	public static ArgumentDeclarationFactory getInstance() {
		return _instance;
	}

	/**
	 * @return an argument declaration holding the default constant of the type
	 */
	public IArgumentDeclaration createArgumentDeclaration(ISpecificType specificType) {
		// The default must pass the type's own check, otherwise the constructor throws
		// IllegalArgumentException.
		return new ArgumentDeclaration(specificType, specificType.getArgumentDeclarationDefaultValue());
	}

	/**
	 * @throws IllegalArgumentException if the object is no constant of the type
	 */
	public IArgumentDeclaration createArgumentDeclaration(ISpecificType specificType, Object object) {
		// The declaration keeps the given object itself, not a copy.
		return new ArgumentDeclaration(specificType, object);
	}
}
