/*
 * Body part of an object class declaration, holding the list of body variable declarations
 * together with the factory for new ones; the same holder object is kept for the whole life of the
 * class declaration.
 */
package de.daltalia.ki.mas.entity.bodyclass;

import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationListAndFactory;

import java.io.Serializable;

/**
 * The implementation of <A HREF="IBodyClassDeclaration.html">IBodyClassDeclaration</A>.
 */
public class BodyClassDeclaration implements IBodyClassDeclaration, Serializable
{
	private final BodyVariableClassDeclarationListAndFactory _bodyVariableClassDeclarationListAndFactory = new BodyVariableClassDeclarationListAndFactory();

	public BodyVariableClassDeclarationListAndFactory getBodyVariableClassDeclarationListAndFactory()
	{
		return _bodyVariableClassDeclarationListAndFactory;
	}

	public String toString()
	{
		return "Body";
	}
}
