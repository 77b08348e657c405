package de.daltalia.ki.mas.entity.bodyclass;

import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationListAndFactory;

/**
 * The body of an object class: the variables every object of the class holds.
 */
public interface IBodyClassDeclaration
{
	/**
	 * Its order is the order of the variables in every body of the class.
	 */
	public BodyVariableClassDeclarationListAndFactory getBodyVariableClassDeclarationListAndFactory();
}
