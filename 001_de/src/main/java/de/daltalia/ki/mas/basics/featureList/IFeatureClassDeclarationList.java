package de.daltalia.ki.mas.basics.featureList;

import de.daltalia.ki.mas.util.declaration.IDeclarationList;

/**
 * A list of feature class declarations.
 */
public interface IFeatureClassDeclarationList extends IDeclarationList
{
}
