/*
 * Holds the feature variable declarations of a user feature in one list and creates new ones. New
 * declarations are feature variables of the double type.
 */
package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;

import java.io.Serializable;

/**
 * The variables of a user feature together with the factory of new ones (numbers).
 */
public class FeatureVariableClassDeclarationListAndFactory extends AbstractDeclarationFactory implements Serializable
{
	/**
	 * The anonymous list's accept admits only IFeatureVariableClassDeclaration objects, so plain
	 * variable declarations are not accepted.
	 */
	private final DefaultDeclarationList _variableClassDeclarationList = new DefaultDeclarationList()
	{
		public boolean accept(Object object)
		{
			return object instanceof IFeatureVariableClassDeclaration;
		}
	};

	public IDeclarationList getVariableClassDeclarationList()
	{
		return _variableClassDeclarationList;
	}

	/**
	 * Returns the same list as getVariableClassDeclarationList.
	 */
	public IDeclarationList getDeclarationList()
	{
		return _variableClassDeclarationList;
	}

	public IDeclaration createDeclaration()
	{
		// Each call builds a fresh declaration through the factory, always typed as double; the
		// caller sets another type afterwards if needed.
		return FeatureVariableClassDeclarationFactory.createFeatureVariableClassDeclaration(DoubleType.getInstance());
	}
}
