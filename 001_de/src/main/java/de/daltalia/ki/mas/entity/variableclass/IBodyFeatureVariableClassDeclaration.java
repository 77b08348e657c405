package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;

/**
 * The body variable of a feature variable; an object class may give it a start value of its own.
 */
public interface IBodyFeatureVariableClassDeclaration extends IBodyVariableClassDeclaration
{
	public IFunctionCallDeclaration getDefaultValueFunctionCallDeclaration();

	/**
	 * Tells whether the object class uses its own start value call rather than the one of the
	 * feature variable.
	 */
	public boolean getUsesOwnDefaulValueFunctionCallDeclaration();

	public void setUsesOwnDefaulValueFunctionCallDeclaration(boolean usesOwn);
}
