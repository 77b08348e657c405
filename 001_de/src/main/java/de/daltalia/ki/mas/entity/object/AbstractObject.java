package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.body.Body;
import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the objects of a simulation. An object is created from its instance declaration;
 * {@link #initialize(IObjectCreateFunctionArgs)} compiles its variables, creates its features and
 * sets the start values, {@link #reset(IObjectExecuteFunctionArgs)} sets them again,
 * {@link #update(IObjectExecuteFunctionArgs)} computes the next values of the variables.
 */
public abstract class AbstractObject implements IObject, Serializable
{
	/**
	 * Counts every object built from any subclass in this class loader, so names are unique: the
	 * first object of a declaration named "Ant" is "Ant_1", and the next object of any declaration
	 * gets number 2.
	 */
	private static int _objectCounter = 0;

	private final IObjectInstanceDeclaration _objectInstanceDeclaration;

	private final Body _body;

	/**
	 * Features in creation order; getObjectFeature returns the first one that matches.
	 */
	private final List _objectFeatures = new ArrayList(2);

	private final String _name;

	private boolean _dead = false;

	protected AbstractObject(IObjectInstanceDeclaration objectInstanceDeclaration, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		_objectInstanceDeclaration = objectInstanceDeclaration;
		_body = new Body(objectInstanceDeclaration.getBodyInstanceDeclaration());
		// The increment of a static int is not atomic; the class lock keeps two objects built at
		// once from getting the same number.
		synchronized (AbstractObject.class)
		{
			_name = objectInstanceDeclaration.getName() + "_" + (++_objectCounter);
		}
	}

	public IObjectInstanceDeclaration getObjectInstanceDeclaration()
	{
		return _objectInstanceDeclaration;
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * The name followed by the values of the variables that are part of the name, e.g.
	 * "Ant_3 (food = 2.0)".
	 */
	public void appendName(StringBuffer buff, int currDepth, int maxDepth)
	{
		buff.append(getName());
		boolean first = true;
		for (int i = 0; i < _body.getBodyVariablesLength(); i++)
		{
			final IBodyVariable bodyVariable = _body.getBodyVariableAt(i);
			if (bodyVariable.getBodyVariableClassDeclaration().getVariableClassDeclaration().isPartOfName())
			{
				buff.append(first ? " (" : ", ").append(bodyVariable.getBodyVariableClassDeclaration().getName()).append(" = ");
				try
				{
					// A value that cannot be read shows the exception message in its place, so the
					// name can always be built.
					buff.append(bodyVariable.getValue());
				}
				catch (SimulationRuntimeException exception)
				{
					buff.append(exception.getMessage());
				}
				first = false;
			}
		}
		// The closing parenthesis is added only if a variable was appended; with none, the result
		// is just the name.
		if (!first)
			buff.append(')');
	}

	public String toString()
	{
		return getName();
	}

	public IBody getBody()
	{
		return _body;
	}

	/**
	 * A feature of a subclass of the given class, or one implementing the given interface, matches
	 * too; the first such feature in creation order is returned.
	 */
	public IObjectFeature getObjectFeature(Class objectFeatureClass)
	{
		for (Iterator it = _objectFeatures.iterator(); it.hasNext();)
		{
			final Object objectFeature = it.next();
			if (objectFeatureClass.isInstance(objectFeature))
				return (IObjectFeature) objectFeature;
		}
		return null;
	}

	/**
	 * The iterator runs over the list of features itself, not over a copy.
	 */
	public Iterator getObjectFeatures()
	{
		return _objectFeatures.iterator();
	}

	/**
	 * Runs {@link #initializeIntern(IObjectCreateFunctionArgs)} with this as the object of the
	 * arguments and restores their object afterwards.
	 */
	public final void initialize(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException
	{
		// The previous object is put back in the finally block, so the caller gets the arguments
		// back as it gave them, even when initialization fails.
		final IObject oldObject = objectCreateFunctionArgs.getObject();
		objectCreateFunctionArgs.setObject(this);
		try
		{
			initializeIntern(objectCreateFunctionArgs);
		}
		finally
		{
			objectCreateFunctionArgs.setObject(oldObject);
		}
	}

	/**
	 * Compiles the variables, sets the start values and creates the features; the arguments
	 * must serve execution too.
	 */
	protected void initializeIntern(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException
	{
		_body.initialize(objectCreateFunctionArgs);

		try
		{
			_body.reset((IExecuteFunctionArgs) objectCreateFunctionArgs);
		}
		catch (SimulationRuntimeException exception)
		{
			// If a start value fails, no features are created and the error names this object.
			throw new ModelCompilingException("The start values of " + getName() + " failed.", exception);
		}

		// The features are created after the start values are set, so they can read them.
		_objectFeatures.clear();
		for (Iterator it = getObjectInstanceDeclaration().getObjectFeatureInstanceDeclarationList().iterator(); it.hasNext();)
		{
			final IObjectFeature objectFeature = ((IObjectFeatureInstanceDeclaration) it.next()).createObjectFeature(objectCreateFunctionArgs);
			// A feature instance declaration may create no feature; nothing is added then.
			if (objectFeature != null)
				_objectFeatures.add(objectFeature);
		}
	}

	/**
	 * Sets the start values and resets the features, with this as the object of the arguments.
	 */
	public void reset(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException
	{
		final IObject oldObject = objectExecuteFunctionArgs.getObject();
		objectExecuteFunctionArgs.setObject(this);
		try
		{
			// A reset object lives again. Its features are reset after the body, so they see the
			// start values.
			_dead = false;
			_body.reset(objectExecuteFunctionArgs);
			for (Iterator it = _objectFeatures.iterator(); it.hasNext();)
				((IObjectFeature) it.next()).reset(objectExecuteFunctionArgs);
		}
		finally
		{
			objectExecuteFunctionArgs.setObject(oldObject);
		}
	}

	/**
	 * Computes the next values of the variables, with this as the object of the arguments.
	 */
	public void update(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException
	{
		final IObject oldObject = objectExecuteFunctionArgs.getObject();
		objectExecuteFunctionArgs.setObject(this);
		try
		{
			_body.update(objectExecuteFunctionArgs);
		}
		finally
		{
			objectExecuteFunctionArgs.setObject(oldObject);
		}
	}

	public boolean isDead()
	{
		return _dead;
	}

	/**
	 * Marking an object dead tells its features.
	 */
	public void setDead(boolean dead)
	{
		// Features hear objectDied only when the object goes from alive to dead; a second
		// setDead(true) tells them nothing.
		final boolean wasDead = _dead;
		_dead = dead;
		// The features are told through a copy of the list, so a feature may change the list while
		// it is told.
		if (dead && !wasDead)
			for (Iterator it = new ArrayList(_objectFeatures).iterator(); it.hasNext();)
				((IObjectFeature) it.next()).objectDied(this);
	}

	/**
	 * Only the features are dropped; the body and the dead flag stay as they are.
	 */
	public void remove()
	{
		_objectFeatures.clear();
	}

}
