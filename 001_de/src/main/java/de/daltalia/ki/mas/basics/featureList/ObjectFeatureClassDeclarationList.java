/*
 * Holds the features of an object class and finds one by name or by the type of its feature class
 * declaration, each by a linear scan.
 */
package de.daltalia.ki.mas.basics.featureList;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

import java.util.Iterator;

/**
 * The default <A HREF="IObjectFeatureClassDeclarationList.html">IObjectFeatureClassDeclarationList</A>.
 */
public class ObjectFeatureClassDeclarationList extends DefaultDeclarationList implements IObjectFeatureClassDeclarationList
{
	public boolean accept(Object object)
	{
		return object instanceof IObjectFeatureClassDeclaration;
	}

	public String getName()
	{
		return "Features";
	}

	/**
	 * Writes only the fixed name; the depth limits are not used.
	 */
	public void appendName(StringBuffer buff, int currDepth, int maxDepth)
	{
		buff.append(getName());
	}

	public boolean containsDeclaration(String name)
	{
		// A null name throws NullPointerException because equals is called on it; otherwise the
		// scan returns true at the first feature with that name.
		for (Iterator it = iterator(); it.hasNext();)
			if (name.equals(((IObjectFeatureClassDeclaration) it.next()).getName()))
				return true;
		return false;
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration(Class featureClassDeclarationClass)
	{
		for (Iterator it = iterator(); it.hasNext();)
		{
			final IObjectFeatureClassDeclaration decl = (IObjectFeatureClassDeclaration) it.next();
			// isInstance also matches subclasses of the given class; the first match in list order
			// is returned.
			if (featureClassDeclarationClass.isInstance(decl.getFeatureClassDeclaration()))
				return decl;
		}
		return null;
	}
}
