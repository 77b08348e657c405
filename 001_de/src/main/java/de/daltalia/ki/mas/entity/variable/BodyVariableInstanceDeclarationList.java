package de.daltalia.ki.mas.entity.variable;

import de.daltalia.ki.util.list.DefaultMutableListModel;

/**
 * The body variables of an object instance declaration, in the order of the body variables of
 * its class.
 */
public class BodyVariableInstanceDeclarationList extends DefaultMutableListModel
{
	public BodyVariableInstanceDeclarationList()
	{
		super();
	}

	/**
	 * Only body variable instance declarations are accepted.
	 */
	public boolean accept(Object object)
	{
		return object instanceof IBodyVariableInstanceDeclaration;
	}
}
