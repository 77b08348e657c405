/*
 * Holds the world class list together with a factory for new world classes. The list is exposed
 * through both the typed and the generic getters. The factory is an anonymous subclass that calls
 * back into createWorldClassDeclaration, so the object factory and the direct create method
 * produce the same kind of world class.
 */
package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;

import java.io.Serializable;

/**
 * The default <A HREF="IWorldClassDeclarationListAndFactory.html">IWorldClassDeclarationListAndFactory</A>:
 * new world classes are activity world classes.
 */
public class WorldClassDeclarationListAndFactory implements IWorldClassDeclarationListAndFactory, Serializable
{
	private final WorldClassDeclarationList _worldClassDeclarationList = new WorldClassDeclarationList();

	/**
	 * Bound to this holder, so changing createWorldClassDeclaration changes what this factory
	 * produces as well.
	 */
	private final AbstractDeclarationFactory _worldClassDeclarationFactory = new AbstractDeclarationFactory()
	{
		public IDeclaration createDeclaration()
		{
			return createWorldClassDeclaration();
		}
	};

	public WorldClassDeclarationList getWorldClassDeclarationList()
	{
		return _worldClassDeclarationList;
	}

	public WorldClassDeclarationList getDeclarationList()
	{
		return _worldClassDeclarationList;
	}

	public IWorldClassDeclaration createWorldClassDeclaration()
	{
		return ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration();
	}

	public IMutableListModel getMutableListModel()
	{
		return _worldClassDeclarationList;
	}

	public IObjectFactory getObjectFactory()
	{
		return _worldClassDeclarationFactory;
	}

	public String toString()
	{
		return "Worlds";
	}
}
