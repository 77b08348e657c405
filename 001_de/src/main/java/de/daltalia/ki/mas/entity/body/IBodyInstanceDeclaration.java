package de.daltalia.ki.mas.entity.body;

import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclarationList;

/**
 * The body of an object instance declaration: one variable instance declaration per body
 * variable of the class.
 */
public interface IBodyInstanceDeclaration
{
	public IBodyClassDeclaration getBodyClassDeclaration();

	/**
	 * Returns the same list object each time, brought in line with the class's list first.
	 */
	public BodyVariableInstanceDeclarationList getBodyVariableInstanceDeclarationList();
}
