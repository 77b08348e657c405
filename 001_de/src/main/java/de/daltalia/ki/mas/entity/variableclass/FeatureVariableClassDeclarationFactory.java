/*
 * Static factory for feature variable declarations; the private constructor means no instance is
 * ever made, and each call returns a new declaration with the given type.
 */
package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.type.ISpecificType;

/**
 * Creates the variable class declarations of feature classes.
 */
public final class FeatureVariableClassDeclarationFactory
{
	private FeatureVariableClassDeclarationFactory()
	{
	}

	public static IFeatureVariableClassDeclaration createFeatureVariableClassDeclaration(ISpecificType specificType)
	{
		return new FeatureVariableClassDeclaration(specificType);
	}
}
