package de.daltalia.ki.mas.entity.variable;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.util.name.INamed;

/**
 * A body variable of one object instance declaration; it may give the object a start value of
 * its own instead of the one of the variable.
 */
public interface IBodyVariableInstanceDeclaration extends INamed
{
	public IBodyVariableClassDeclaration getBodyVariableClassDeclaration();

	/**
	 * The object's own default call; it applies only while
	 * getUsesOwnDefaulValueFunctionCallDeclaration returns true.
	 */
	public IFunctionCallDeclaration getDefaultValueFunctionCallDeclaration();

	public boolean getUsesOwnDefaulValueFunctionCallDeclaration();

	public void setUsesOwnDefaulValueFunctionCallDeclaration(boolean usesOwn);
}
