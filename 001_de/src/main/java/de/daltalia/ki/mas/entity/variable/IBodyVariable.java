package de.daltalia.ki.mas.entity.variable;

import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * A variable of the body of an object: it holds the value.
 */
public interface IBodyVariable
{
	public IBodyVariableClassDeclaration getBodyVariableClassDeclaration();

	/**
	 * The simple implementation returns the stored value and never throws.
	 */
	public Object getValue() throws SimulationRuntimeException;

	public void setValue(Object value);
}
