package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of <A HREF="IBodyVariableClassDeclaration.html">IBodyVariableClassDeclaration</A>:
 * a variable in the body of an object class.
 */
public class BodyVariableClassDeclaration extends AbstractDeclaration implements IBodyVariableClassDeclaration
{
	private IVariableClassDeclaration _variableClassDeclaration;

	public BodyVariableClassDeclaration(IVariableClassDeclaration variableClassDeclaration)
	{
		_variableClassDeclaration = variableClassDeclaration;
	}

	public IVariableClassDeclaration getVariableClassDeclaration()
	{
		return _variableClassDeclaration;
	}

	public String getName()
	{
		return getVariableClassDeclaration().getName();
	}

	/**
	 * Called by the body variable list when this enters or leaves it.
	 */
	void setInBody(boolean inBody)
	{
		// Only the concrete variable class keeps track of its body uses; other implementations are
		// not told.
		if (_variableClassDeclaration instanceof VariableClassDeclaration)
			((VariableClassDeclaration) _variableClassDeclaration).setInBody(this, inBody);
	}

	public void remove()
	{
		// A body variable that may not be removed stays registered with its variable.
		if (!canBeRemoved())
			return;
		// The variable is told first, then the superclass removes the declaration.
		setInBody(false);
		super.remove();
	}

	/**
	 * The copy refers to the copy of the variable if that is in the mapping, else to the same
	 * variable.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		IVariableClassDeclaration variableClassDeclaration = getVariableClassDeclaration();
		// Example: when the mapping also holds the variable's copy, the new body variable points
		// to that copy; without it the copy shares the original variable.
		if (objectMapping != null && objectMapping.containsKey(variableClassDeclaration))
			variableClassDeclaration = (IVariableClassDeclaration) objectMapping.get(variableClassDeclaration);
		// Created through the variable, which decides the kind of body variable returned.
		return variableClassDeclaration.createBodyVariableClassDeclaration();
	}
}
