/*
 * Singleton factory for plain variable declarations. Each call creates a new
 * VariableClassDeclaration.
 */
package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.ISpecificType;

/**
 * Creates variable class declarations.
 */
public final class VariableClassDeclarationFactory
{
	private static final VariableClassDeclarationFactory _instance = new VariableClassDeclarationFactory();

	private VariableClassDeclarationFactory()
	{
	}

	public static VariableClassDeclarationFactory getInstance()
	{
		return _instance;
	}

	/**
	 * A new variable holds numbers.
	 */
	public IVariableClassDeclaration createVariableClassDeclaration()
	{
		// Delegates to the typed overload with the double type.
		return createVariableClassDeclaration(DoubleType.getInstance());
	}

	public IVariableClassDeclaration createVariableClassDeclaration(ISpecificType specificType)
	{
		return new VariableClassDeclaration(specificType);
	}
}
