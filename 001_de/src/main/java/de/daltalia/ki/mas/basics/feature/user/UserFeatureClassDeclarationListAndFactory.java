/*
 * Pairs a model's list of user features with the factory that makes new ones. The user feature
 * list, the declaration list and the mutable list model are all the same object, and the factory
 * creates empty user feature declarations.
 */
package de.daltalia.ki.mas.basics.feature.user;

import de.daltalia.ki.mas.basics.featureList.FeatureClassDeclarationList;
import de.daltalia.ki.mas.basics.featureList.IFeatureClassDeclarationList;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The user features of a model together with the factory of new ones.
 */
public class UserFeatureClassDeclarationListAndFactory implements IMutableListModelAndFactory, Serializable
{
	private final FeatureClassDeclarationList _userFeatureClassDeclarationList = new FeatureClassDeclarationList()
	{
		// Narrows the feature list to user features, so built-in feature classes are not accepted.
		public boolean accept(Object object)
		{
			return object instanceof IUserFeatureClassDeclaration;
		}
	};

	private final AbstractDeclarationFactory _userFeatureClassDeclarationFactory = new AbstractDeclarationFactory()
	{
		public IDeclaration createDeclaration()
		{
			// Each call yields a new, empty user feature.
			return UserFeatureClassDeclarationFactory.createUserFeatureClassDeclaration();
		}
	};

	public IFeatureClassDeclarationList getUserFeatureClassDeclarationList()
	{
		return _userFeatureClassDeclarationList;
	}

	public IDeclarationList getDeclarationList()
	{
		// The same list as getUserFeatureClassDeclarationList, typed for generic declaration use.
		return _userFeatureClassDeclarationList;
	}

	public IMutableListModel getMutableListModel()
	{
		return _userFeatureClassDeclarationList;
	}

	public IObjectFactory getObjectFactory()
	{
		return _userFeatureClassDeclarationFactory;
	}

	public String toString()
	{
		// The label shown for this list.
		return "User Features";
	}
}
