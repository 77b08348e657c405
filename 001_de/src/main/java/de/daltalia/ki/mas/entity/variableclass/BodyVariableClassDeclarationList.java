package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * The body variables of an object class, in the order of the variables of its objects' bodies.
 */
public class BodyVariableClassDeclarationList extends DefaultDeclarationList
{
	public BodyVariableClassDeclarationList()
	{
		super();
	}

	public boolean accept(Object object)
	{
		return object instanceof IBodyVariableClassDeclaration;
	}

	public void add(int index, Object element)
	{
		// The element is registered with its variable only after the insert.
		super.add(index, element);
		// Other implementations are stored without registration.
		if (element instanceof BodyVariableClassDeclaration)
			((BodyVariableClassDeclaration) element).setInBody(true);
	}

	public Object remove(int index)
	{
		final Object element = super.remove(index);
		// If the same entry is still in the list elsewhere, its variable stays marked as in the
		// body.
		if (element instanceof BodyVariableClassDeclaration && !contains(element))
			((BodyVariableClassDeclaration) element).setInBody(false);
		return element;
	}

	/**
	 * @return the body variable of the variable class, or null if the body has none
	 */
	public IBodyVariableClassDeclaration getBodyVariableClassDeclaration(IVariableClassDeclaration variableClassDeclaration)
	{
		// Compares variables by identity and returns the first match.
		for (java.util.Iterator it = iterator(); it.hasNext();)
		{
			final IBodyVariableClassDeclaration bodyVariableClassDeclaration = (IBodyVariableClassDeclaration) it.next();
			if (bodyVariableClassDeclaration.getVariableClassDeclaration() == variableClassDeclaration)
				return bodyVariableClassDeclaration;
		}
		return null;
	}
}
