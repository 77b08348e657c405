/*
 * Builds, once per process, the list of built-in feature classes and the concatenated list of
 * their default functions. Both are created lazily on first request, and later calls return the
 * same list objects.
 */
package de.daltalia.ki.mas.basics.featureList;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.evolution.EvolutionFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;

import java.util.Iterator;

/**
 * Knows the built-in feature classes (spatial info, spatial map, evolution) and the list of their
 * default functions, which every model can use.
 */
public final class FeatureClassDeclarationListManager
{
	private static final FeatureClassDeclarationListManager _instance = new FeatureClassDeclarationListManager();

	private IFeatureClassDeclarationList _buildinFeatureClassDeclarationList;

	private IFunctionDeclarationList _defaultFunctionDeclarationList;

	private FeatureClassDeclarationListManager()
	{
	}

	public static FeatureClassDeclarationListManager getInstance()
	{
		return _instance;
	}

	/**
	 * Synchronized so that two first calls cannot both build the list.
	 */
	public synchronized IFeatureClassDeclarationList getBuildinFeatureClassDeclarationList()
	{
		if (_buildinFeatureClassDeclarationList == null)
		{
			_buildinFeatureClassDeclarationList = new FeatureClassDeclarationList();
			// The order is spatial info, spatial map, evolution, and the default function list
			// follows it.
			_buildinFeatureClassDeclarationList.add(SpatialInfoFeatureClassDeclaration.getInstance());
			_buildinFeatureClassDeclarationList.add(SpatialMapFeatureClassDeclaration.getInstance());
			_buildinFeatureClassDeclarationList.add(EvolutionFeatureClassDeclaration.getInstance());
		}
		return _buildinFeatureClassDeclarationList;
	}

	/**
	 * The default functions of all built-in feature classes, built on first use.
	 */
	public synchronized IFunctionDeclarationList getDefaultFunctionDeclarationList()
	{
		if (_defaultFunctionDeclarationList == null)
		{
			_defaultFunctionDeclarationList = new FunctionDeclarationList();
			// Called while holding the same monitor, which Java allows because the lock is
			// reentrant; it also builds the feature list if that has not happened yet.
			for (Iterator it = getBuildinFeatureClassDeclarationList().iterator(); it.hasNext();)
				for (Iterator functions = ((IFeatureClassDeclaration) it.next()).getDefaultFunctionDeclarations(); functions.hasNext();)
					_defaultFunctionDeclarationList.add(functions.next());
		}
		// Example: if spatial info had two default functions and evolution one, the list would
		// hold those three, spatial info's first.
		return _defaultFunctionDeclarationList;
	}
}
