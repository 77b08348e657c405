/*
 * Holds object class declarations but accepts only those that implement the ressource class
 * interface; any other object fails the test.
 */
package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * A list of ressource class declarations.
 */
public class RessourceClassDeclarationList extends DefaultDeclarationList implements IObjectClassDeclarationList
{
	public boolean accept(Object object)
	{
		return object instanceof IRessourceClassDeclaration;
	}
}
