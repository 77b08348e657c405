package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the features of one object class. The functions and variables are those of the
 * feature class unless a subclass gives others.
 */
public abstract class AbstractObjectFeatureClassDeclaration extends AbstractDeclaration implements IObjectFeatureClassDeclaration
{
	private final IObjectClassDeclaration _objectClassDeclaration;

	protected AbstractObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		_objectClassDeclaration = objectClassDeclaration;
	}

	public IObjectClassDeclaration getObjectClassDeclaration()
	{
		return _objectClassDeclaration;
	}

	/**
	 * Name, functions and variables are taken from the feature class at each call, so they follow
	 * any change to it.
	 */
	public String getName()
	{
		return getFeatureClassDeclaration().getName();
	}

	public Iterator getFunctionDeclarations()
	{
		return getFeatureClassDeclaration().getFunctionDeclarations();
	}

	public Iterator getVariableClassDeclarations()
	{
		return getFeatureClassDeclaration().getVariableClassDeclarations();
	}

	/**
	 * The copy belongs to the copy of the object class if that is in the mapping. Subclasses
	 * need a public constructor taking the object class.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		IObjectClassDeclaration objectClassDeclaration = getObjectClassDeclaration();
		// Without a mapping, or when the object class was not copied, the copy stays on the
		// original object class.
		if (objectMapping != null && objectMapping.containsKey(objectClassDeclaration))
			objectClassDeclaration = (IObjectClassDeclaration) objectMapping.get(objectClassDeclaration);
		try
		{
			// Reflection needs a public constructor with exactly one IObjectClassDeclaration
			// parameter; any failure is rethrown as an unchecked RuntimeException.
			final Constructor constructor = getClass().getConstructor(new Class[] {IObjectClassDeclaration.class});
			return (ICopyable) constructor.newInstance(new Object[] {objectClassDeclaration});
		}
		catch (Exception exception)
		{
			throw new RuntimeException(exception);
		}
	}
}
