package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.IDeclarationList;

/**
 * A list of object class declarations.
 */
public interface IObjectClassDeclarationList extends IDeclarationList
{
}
