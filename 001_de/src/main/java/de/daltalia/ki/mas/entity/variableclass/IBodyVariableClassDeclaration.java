package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.name.INamed;

/**
 * A variable in the body of an object class.
 */
public interface IBodyVariableClassDeclaration extends IDeclaration, INamed, ICopyable
{
	/**
	 * The variable this body variable was created from; several body variables may share one
	 * variable.
	 */
	public IVariableClassDeclaration getVariableClassDeclaration();
}
