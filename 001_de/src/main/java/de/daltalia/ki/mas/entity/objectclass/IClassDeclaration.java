package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.name.INamed;

/**
 * A named class declaration of a model.
 */
public interface IClassDeclaration extends IDeclaration, INamed
{
}
