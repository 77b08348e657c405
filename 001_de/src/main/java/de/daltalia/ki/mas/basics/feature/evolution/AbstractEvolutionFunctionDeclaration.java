/*
 * Builds evolution functions that act on the evolution feature of one object. The constructor adds
 * a leading object argument to the input types unless the function works on the executing object.
 * createFunction wraps the compiled argument functions in a function that finds the object,
 * evaluates the remaining arguments in order and passes them to the subclass's execute. Static
 * helpers fetch an object's BitStringEvolutionObjectFeature, throwing when it has none, and write
 * a changed genome back into the object's variables.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * Base of the evolution functions. With onExecutingObject the function works on the genome of
 * the object that executes it; otherwise that object is given as the first argument.
 */
abstract class AbstractEvolutionFunctionDeclaration extends AbstractSpecificFunctionArgsDeclaration
{
	/**
	 * This flag decides where the target object comes from: the execution arguments when true, the
	 * first argument function when false.
	 */
	private final boolean _onExecutingObject;

	protected AbstractEvolutionFunctionDeclaration(String name, ISpecificType outputType, List argumentTypes, boolean onExecutingObject, boolean readOnly)
	{
		// inputTypes is static because it runs inside the super call, before any field is set.
		super(name, outputType, inputTypes(argumentTypes, onExecutingObject), false, readOnly);
		_onExecutingObject = onExecutingObject;
	}

	private static List inputTypes(List argumentTypes, boolean onExecutingObject)
	{
		final List inputTypes = new ArrayList(argumentTypes);
		// Example: the argument types [Integer] with onExecutingObject false become [general sim
		// object, Integer].
		if (!onExecutingObject)
			inputTypes.add(0, GenericSimObjectType.getGeneralSimObjectType());
		return inputTypes;
	}

	/**
	 * @return the evolution feature of the object
	 */
	static BitStringEvolutionObjectFeature getEvolutionObjectFeature(Object object) throws SimulationRuntimeException
	{
		// A null object and an object without the feature both end in a
		// SimulationRuntimeException.
		final BitStringEvolutionObjectFeature feature = object == null
			? null : (BitStringEvolutionObjectFeature) ((IObject) object).getObjectFeature(BitStringEvolutionObjectFeature.class);
		if (feature == null)
			throw new SimulationRuntimeException(object + " has no evolution feature.");
		return feature;
	}

	public final IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
	{
		// The number of argument functions must equal the declared input count, including the
		// added object argument.
		Assert.assertEquals(getSpecificInputTypeCount(), functions.size());
		// This is the index of the first argument that is not the object: 1 when function 0 yields
		// the object, else 0.
		final int first = _onExecutingObject ? 0 : 1;
		return new AbstractFunction()
		{
			public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				final IObject object = _onExecutingObject
					? ((IObjectExecuteFunctionArgs) executeFunctionArgs).getObject()
					: (IObject) functions.getFunction(0).execute(executeFunctionArgs);
				// Example: three functions with first set to 1 give two arguments, taken from
				// functions 1 and 2.
				final Object[] arguments = new Object[functions.size() - first];
				for (int i = 0; i < arguments.length; i++)
					arguments[i] = functions.getFunction(first + i).execute(executeFunctionArgs);
				// The execution arguments are cast to IObjectExecuteFunctionArgs in both modes,
				// not only when working on the executing object.
				return AbstractEvolutionFunctionDeclaration.this.execute((IObjectExecuteFunctionArgs) executeFunctionArgs, object, arguments);
			}

			public String getName()
			{
				// The name lists every argument function, including the object argument, e.g.
				// "name(a, b)"; with no functions it is "name()".
				final StringBuffer buff = new StringBuffer(AbstractEvolutionFunctionDeclaration.this.getName()).append('(');
				for (int i = 0; i < functions.size(); i++)
					buff.append(i == 0 ? "" : ", ").append(functions.getFunction(i).getName());
				return buff.append(')').toString();
			}
		};
	}

	/**
	 * Executes the function on the object with the values of the other arguments.
	 */
	protected abstract Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException;

	/**
	 * Writes the changed genome of the object into its variables.
	 */
	static void express(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, BitStringEvolutionObjectFeature feature) throws SimulationRuntimeException
	{
		// Callers use this after changing the genome, because the genetic operators of the feature
		// do not update the variables themselves.
		feature.writeBitStringToVariables(executeFunctionArgs, object);
	}
}
