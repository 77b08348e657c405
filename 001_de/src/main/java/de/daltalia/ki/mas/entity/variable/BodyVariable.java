/*
 * Holds the runtime value of one body variable, tied to its fixed class declaration. The value
 * starts as null and is replaced on each setValue.
 */
package de.daltalia.ki.mas.entity.variable;

import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;

import java.io.Serializable;

/**
 * The implementation of <A HREF="IBodyVariable.html">IBodyVariable</A>.
 */
public class BodyVariable implements IBodyVariable, Serializable
{
	private final IBodyVariableClassDeclaration _bodyVariableClassDeclaration;

	private Object _value;

	public BodyVariable(IBodyVariableClassDeclaration bodyVariableClassDeclaration)
	{
		_bodyVariableClassDeclaration = bodyVariableClassDeclaration;
	}

	public IBodyVariableClassDeclaration getBodyVariableClassDeclaration()
	{
		return _bodyVariableClassDeclaration;
	}

	public Object getValue()
	{
		return _value;
	}

	public void setValue(Object value)
	{
		_value = value;
	}

	public String toString()
	{
		// For a variable named x holding 3 this yields "x = 3"; an unset value prints as null.
		return _bodyVariableClassDeclaration.getName() + " = " + _value;
	}
}
