/*
 * Produces new ressource class declarations. The generic createDeclaration delegates to the typed
 * method, so both entry points yield the same kind of object, a new one on each call.
 */
package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates the ressource classes of a model.
 */
public class RessourceClassDeclarationFactory extends AbstractDeclarationFactory
{
	public IRessourceClassDeclaration createRessourceClassDeclaration()
	{
		return new RessourceClassDeclaration();
	}

	public IDeclaration createDeclaration()
	{
		return createRessourceClassDeclaration();
	}
}
