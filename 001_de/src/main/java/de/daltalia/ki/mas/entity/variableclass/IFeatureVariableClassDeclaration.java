package de.daltalia.ki.mas.entity.variableclass;

/**
 * A variable declared by a feature class; every object class with the feature gets it in its
 * body.
 */
public interface IFeatureVariableClassDeclaration extends IVariableClassDeclaration
{
}
