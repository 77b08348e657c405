/*
 * Holds the run-time variables of one object's body, one per body variable instance declaration,
 * in parallel arrays in declaration order, plus an identity map from class declaration to
 * variable. The constructor fixes the set of variables, and initialize must then compile the start
 * value and next value functions before reset or update run, since both read those arrays. reset
 * assigns the start values. update computes every next value from the current state before writing
 * any of them, so all variables change together.
 */
package de.daltalia.ki.mas.entity.body;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.variable.BodyVariable;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclarationList;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;

import java.io.Serializable;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The implementation of <A HREF="IBody.html">IBody</A>. It also holds the compiled start value
 * and next value functions of its variables.
 */
public class Body implements IBody, Serializable
{
	private final IBodyInstanceDeclaration _bodyInstanceDeclaration;

	/**
	 * Parallel to the variables array: entry i declares variable i.
	 */
	private final IBodyVariableInstanceDeclaration[] _bodyVariableInstanceDeclarations;

	private final IBodyVariable[] _bodyVariables;

	/**
	 * Keyed by the identity of the class declaration, not by equals; if a class declaration
	 * appears twice, the later variable replaces the earlier one in the map.
	 */
	private final Map _bodyVariableMap = new IdentityHashMap();

	/**
	 * Null until initialize runs; an entry is null when its variable has no start value function.
	 */
	private IFunction[] _defaultValueFunctions;

	/**
	 * Null until initialize runs; an entry is null when its variable has no next value function,
	 * and update then leaves that variable unchanged.
	 */
	private IFunction[] _nextValueFunctions;

	public Body(IBodyInstanceDeclaration bodyInstanceDeclaration)
	{
		_bodyInstanceDeclaration = bodyInstanceDeclaration;
		// The list is read once here, so later changes to the declaration do not change the set of
		// variables of this body.
		final BodyVariableInstanceDeclarationList list = bodyInstanceDeclaration.getBodyVariableInstanceDeclarationList();
		_bodyVariableInstanceDeclarations = new IBodyVariableInstanceDeclaration[list.size()];
		_bodyVariables = new IBodyVariable[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			_bodyVariableInstanceDeclarations[i] = (IBodyVariableInstanceDeclaration) list.get(i);
			final IBodyVariableClassDeclaration bodyVariableClassDeclaration = _bodyVariableInstanceDeclarations[i].getBodyVariableClassDeclaration();
			_bodyVariables[i] = new BodyVariable(bodyVariableClassDeclaration);
			_bodyVariableMap.put(bodyVariableClassDeclaration, _bodyVariables[i]);
		}
	}

	public IBodyInstanceDeclaration getBodyInstanceDeclaration()
	{
		return _bodyInstanceDeclaration;
	}

	public int getBodyVariablesLength()
	{
		return _bodyVariables.length;
	}

	public IBodyVariable getBodyVariableAt(int index)
	{
		// The index follows the declaration list; an index out of range throws
		// ArrayIndexOutOfBoundsException.
		return _bodyVariables[index];
	}

	public IBodyVariable getBodyVariable(IBodyVariableClassDeclaration bodyVariableClassDeclaration)
	{
		return (IBodyVariable) _bodyVariableMap.get(bodyVariableClassDeclaration);
	}

	public IBodyVariableInstanceDeclaration getBodyVariableInstanceDeclarationFor(IBodyVariable bodyVariable)
	{
		// Linear search by identity; a variable of another body finds nothing and yields null.
		for (int i = 0; i < _bodyVariables.length; i++)
			if (_bodyVariables[i] == bodyVariable)
				return _bodyVariableInstanceDeclarations[i];
		return null;
	}

	/**
	 * Compiles the start value and next value functions of the variables.
	 */
	public void initialize(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException
	{
		_defaultValueFunctions = new IFunction[_bodyVariables.length];
		_nextValueFunctions = new IFunction[_bodyVariables.length];
		for (int i = 0; i < _bodyVariables.length; i++)
		{
			final IBodyVariableInstanceDeclaration decl = _bodyVariableInstanceDeclarations[i];
			// A BodyVariableInstanceDeclaration supplies its effective start value; any other
			// declaration falls back to the start value of the variable class.
			final IFunctionCallDeclaration defaultValue = decl instanceof BodyVariableInstanceDeclaration
				? ((BodyVariableInstanceDeclaration) decl).getEffectiveDefaultValueFunctionCallDeclaration()
				: decl.getBodyVariableClassDeclaration().getVariableClassDeclaration().getDefaultValueFunctionCallDeclaration();
			_defaultValueFunctions[i] = createFunction(defaultValue, createFunctionArgs);
			final IVariableClassDeclaration variableClassDeclaration = decl.getBodyVariableClassDeclaration().getVariableClassDeclaration();
			// Only variable classes flagged as having a next value get a compiled next value
			// function.
			_nextValueFunctions[i] = variableClassDeclaration.getHasNextValueFunctionCallDeclaration()
				? createFunction(variableClassDeclaration.getNextValueFunctionCallDeclaration(), createFunctionArgs) : null;
		}
	}

	private static IFunction createFunction(IFunctionCallDeclaration functionCallDeclaration, ICreateFunctionArgs createFunctionArgs)
		throws ModelCompilingException
	{
		// A missing or empty call compiles to no function, so on reset the variable takes its
		// type's default value, and on update it keeps its value.
		if (functionCallDeclaration == null || functionCallDeclaration.getFunctionCallInternDeclaration() == null)
			return null;
		return functionCallDeclaration.createFunction(createFunctionArgs);
	}

	/**
	 * Sets every variable to its start value; a variable without start value starts with its
	 * type's default value.
	 */
	public void reset(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
	{
		// Requires initialize first. Start values are set one by one in declaration order, so a
		// start value function that reads another body variable sees the new value of earlier
		// variables and the previous value of later ones.
		for (int i = 0; i < _bodyVariables.length; i++)
			_bodyVariables[i].setValue(_defaultValueFunctions[i] == null
				? _bodyVariableInstanceDeclarations[i].getBodyVariableClassDeclaration().getVariableClassDeclaration().getSpecificType().getArgumentDeclarationDefaultValue()
				: _defaultValueFunctions[i].execute(executeFunctionArgs));
	}

	/**
	 * Computes the next values of all variables with a next value function from the current
	 * values, then sets them; the object of the arguments is the owner of this body.
	 */
	public void update(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
	{
		// Two passes: all next values are computed from the current state first and only then
		// written, so each next value function sees the previous step's values. Example: with a' =
		// b and b' = a, starting from a=1, b=2, the result is a=2, b=1 rather than a=2, b=2.
		final Object[] nextValues = new Object[_bodyVariables.length];
		for (int i = 0; i < _bodyVariables.length; i++)
			if (_nextValueFunctions[i] != null)
				nextValues[i] = _nextValueFunctions[i].execute(executeFunctionArgs);
		for (int i = 0; i < _bodyVariables.length; i++)
			if (_nextValueFunctions[i] != null)
				SimulationFunctionArgs.setVariableValue(executeFunctionArgs, ((IObjectExecuteFunctionArgs) executeFunctionArgs).getObject(), _bodyVariables[i], nextValues[i], true);
	}
}
