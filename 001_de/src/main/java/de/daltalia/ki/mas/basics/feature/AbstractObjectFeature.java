/*
 * A default base for object features: reset and objectDied do nothing, and toString returns
 * getName, which subclasses must supply along with getFeatureClassDeclaration.
 */
package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.io.Serializable;

/**
 * Base of the run-time features of objects.
 */
public abstract class AbstractObjectFeature implements IObjectFeature, Serializable
{
	protected AbstractObjectFeature()
	{
	}

	public void reset(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
	{
	}

	public void objectDied(IObject object)
	{
	}

	public String toString()
	{
		return getName();
	}
}
