package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

/**
 * The ressource classes of a model together with the factory of new ones.
 */
public interface IRessourceClassDeclarationListAndFactory extends IMutableListModelAndFactory
{
	public RessourceClassDeclarationList getRessourceClassDeclarationList();

	/**
	 * The ressource class list as a plain declaration list; the default implementation returns the
	 * very same list object.
	 */
	public IDeclarationList getDeclarationList();

	public RessourceClassDeclarationFactory getRessourceClassDeclarationFactory();
}
