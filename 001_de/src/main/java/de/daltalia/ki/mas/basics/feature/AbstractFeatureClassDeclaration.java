package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Iterator;
import java.util.Map;

/**
 * Base of the built-in feature classes, which are singletons: copying one gives the same
 * instance.
 */
public abstract class AbstractFeatureClassDeclaration extends AbstractDocumentableDeclaration implements IFeatureClassDeclaration
{
	protected AbstractFeatureClassDeclaration(String name)
	{
		super(name);
	}

	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration)
	{
		// By default every object class may have the feature.
		return true;
	}

	public Iterator getDefaultFunctionDeclarations()
	{
		// No default functions and no feature variables unless a subclass overrides these.
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	public Iterator getVariableClassDeclarations()
	{
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	/**
	 * The build the feature was written for.
	 */
	public String getBuildNumber()
	{
		return "";
	}

	/**
	 * A singleton is not copied.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		// Returning this keeps exactly one instance per feature class, even in copied models.
		return this;
	}

	/**
	 * A built-in feature stays.
	 */
	public boolean canBeRemoved()
	{
		return false;
	}
}
