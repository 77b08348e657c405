package de.daltalia.ki.mas.entity.body;

import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;

/**
 * The body of an object: its variables, one per body variable of its class, in the order of the
 * class's body variable list.
 */
public interface IBody
{
	public IBodyInstanceDeclaration getBodyInstanceDeclaration();

	public int getBodyVariablesLength();

	/**
	 * Valid indexes run from 0 to getBodyVariablesLength() - 1, in the class's order at
	 * construction.
	 */
	public IBodyVariable getBodyVariableAt(int index);

	/**
	 * Returns the variable of the given body variable declaration, or null if this body has none.
	 */
	public IBodyVariable getBodyVariable(IBodyVariableClassDeclaration bodyVariableClassDeclaration);

	/**
	 * Returns null when the variable is not one of this body's.
	 */
	public IBodyVariableInstanceDeclaration getBodyVariableInstanceDeclarationFor(IBodyVariable bodyVariable);
}
