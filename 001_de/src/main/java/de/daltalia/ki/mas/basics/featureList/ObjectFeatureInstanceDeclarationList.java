/*
 * A mutable list model for the features of one object instance declaration that accepts only
 * object feature instance declarations; unlike the other feature lists it is not a declaration
 * list.
 */
package de.daltalia.ki.mas.basics.featureList;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.util.list.DefaultMutableListModel;

/**
 * The features of an object instance declaration.
 */
public class ObjectFeatureInstanceDeclarationList extends DefaultMutableListModel
{
	public boolean accept(Object object)
	{
		return object instanceof IObjectFeatureInstanceDeclaration;
	}
}
