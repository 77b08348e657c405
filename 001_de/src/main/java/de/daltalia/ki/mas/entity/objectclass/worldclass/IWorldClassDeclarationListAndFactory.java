package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.util.list.IMutableListModelAndFactory;

/**
 * The world classes of a model together with the factory of new ones.
 */
public interface IWorldClassDeclarationListAndFactory extends IMutableListModelAndFactory
{
	public WorldClassDeclarationList getWorldClassDeclarationList();

	/**
	 * The default implementation returns the same list as getWorldClassDeclarationList.
	 */
	public WorldClassDeclarationList getDeclarationList();

	/**
	 * Creates a new world class; it is not added to the list.
	 */
	public IWorldClassDeclaration createWorldClassDeclaration();
}
