package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * A variable declared by a feature class; its body variables can give an object class a start
 * value of its own.
 */
public class FeatureVariableClassDeclaration extends VariableClassDeclaration implements IFeatureVariableClassDeclaration
{
	/**
	 * The type is fixed at creation; the variable starts writeable and not external, as every
	 * variable does.
	 */
	public FeatureVariableClassDeclaration(ISpecificType specificType)
	{
		super(specificType);
	}

	public IBodyVariableClassDeclaration createBodyVariableClassDeclaration()
	{
		// The body variable is of the feature kind, so an object class can give it a start value
		// of its own.
		return new BodyFeatureVariableClassDeclaration(this);
	}

	/**
	 * Keeps a copy a feature variable; the base class would create a plain one here.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		return new FeatureVariableClassDeclaration(getSpecificType());
	}
}
