/*
 * Singleton factory for argument declarations of user functions. Each call returns a new
 * FunctionArgumentDeclaration with the given name and type.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.type.ISpecificType;

/**
 * Creates the argument declarations of user functions.
 */
public final class FunctionArgumentDeclarationFactory {

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final FunctionArgumentDeclarationFactory _instance = new FunctionArgumentDeclarationFactory();

	private FunctionArgumentDeclarationFactory() {
	}

	public static FunctionArgumentDeclarationFactory getInstance() {
		return _instance;
	}

	public IFunctionArgumentDeclaration createArgumentDeclaration(final String name, final ISpecificType specificType) {
		return new FunctionArgumentDeclaration(name, specificType);
	}
}
