/*
 * Pairs one ressource class list with one ressource class factory, each created with the holder
 * and never replaced. The list is handed out by three getters and the factory by two. Callers
 * using the generic list-and-factory view therefore work on the same objects as callers using the
 * typed getters. toString gives the label shown for this group.
 */
package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;

import java.io.Serializable;

/**
 * The default <A HREF="IRessourceClassDeclarationListAndFactory.html">IRessourceClassDeclarationListAndFactory</A>.
 */
public class RessourceClassDeclarationListAndFactory implements IRessourceClassDeclarationListAndFactory, Serializable
{
	private final RessourceClassDeclarationList _ressourceClassDeclarationList = new RessourceClassDeclarationList();

	private final RessourceClassDeclarationFactory _ressourceClassDeclarationFactory = new RessourceClassDeclarationFactory();

	public RessourceClassDeclarationList getRessourceClassDeclarationList()
	{
		return _ressourceClassDeclarationList;
	}

	public IDeclarationList getDeclarationList()
	{
		return _ressourceClassDeclarationList;
	}

	public RessourceClassDeclarationFactory getRessourceClassDeclarationFactory()
	{
		return _ressourceClassDeclarationFactory;
	}

	public IMutableListModel getMutableListModel()
	{
		return _ressourceClassDeclarationList;
	}

	public IObjectFactory getObjectFactory()
	{
		return _ressourceClassDeclarationFactory;
	}

	public String toString()
	{
		return "Resources";
	}
}
