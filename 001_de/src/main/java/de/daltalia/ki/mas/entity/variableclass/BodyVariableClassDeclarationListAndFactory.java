package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.io.Serializable;

/**
 * The body variable list of an object class together with the factory of new body variables
 * (each with a new number variable).
 */
public class BodyVariableClassDeclarationListAndFactory extends AbstractDeclarationFactory implements Serializable
{
	private final BodyVariableClassDeclarationList _bodyVariableClassDeclarationList = new BodyVariableClassDeclarationList();

	public BodyVariableClassDeclarationList getBodyVariableClassDeclarationList()
	{
		return _bodyVariableClassDeclarationList;
	}

	public BodyVariableClassDeclarationList getDeclarationList()
	{
		return _bodyVariableClassDeclarationList;
	}

	public IDeclaration createDeclaration()
	{
		// Each new body variable comes with a new variable of its own; neither is added to any
		// list here.
		return VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration().createBodyVariableClassDeclaration();
	}
}
