/*
 * A declaration list that accepts only feature class declarations; subclasses may narrow accept
 * further, as the user feature list does.
 */
package de.daltalia.ki.mas.basics.featureList;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * The default <A HREF="IFeatureClassDeclarationList.html">IFeatureClassDeclarationList</A>.
 */
public class FeatureClassDeclarationList extends DefaultDeclarationList implements IFeatureClassDeclarationList
{
	public boolean accept(Object object)
	{
		return object instanceof IFeatureClassDeclaration;
	}
}
