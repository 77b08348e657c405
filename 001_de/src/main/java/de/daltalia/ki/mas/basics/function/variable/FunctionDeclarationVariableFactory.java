/*
 * Provides four generic declarations that read or write an object's variable, distinguished by two
 * flags: of puts an object as the last argument, and set puts a value second and gives a void
 * result. A generic declaration resolves to a specific one either from a requested output type or
 * by checking the input types in order. The specific declaration reports argument types by
 * position and builds a VariableFunction. On execution, that function finds the object, looks up
 * its body variable for the given declaration, and returns the value or stores the new one.
 */
package de.daltalia.ki.mas.basics.function.variable;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclarationWithoutDependents;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionAdapterGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.basics.type.SpecificVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

/**
 * The functions that read and write the variables of objects: GetVariable and SetVariable work
 * on the object executing them, GetVariableOf and SetVariableOf on the object given as last
 * argument, whose variable must be external. The variable is given as a constant of a variable
 * type Var&lt;T&gt;; SetVariable needs a writeable one.
 */
public final class FunctionDeclarationVariableFactory
{
	/** GetVariable(Var&lt;T&gt;) : T */
	public static final IGenericFunctionDeclaration GET_VARIABLE_GENERIC_FUNCTION_DECLARATION = new VariableGenericFunctionDeclaration("GetVariable", false, false,
		"Returns the value of the variable of the executing object.");

	/** GetVariableOf(Var&lt;T&gt;, SimObject) : T */
	public static final IGenericFunctionDeclaration GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION = new VariableGenericFunctionDeclaration("GetVariableOf", true, false,
		"Returns the value of the external variable of the given object.");

	/** SetVariable(Var&lt;T&gt;, T) */
	public static final IGenericFunctionDeclaration SET_VARIABLE_GENERIC_FUNCTION_DECLARATION = new VariableGenericFunctionDeclaration("SetVariable", false, true,
		"Sets the variable of the executing object to the value.");

	/** SetVariableOf(Var&lt;T&gt;, T, SimObject) */
	public static final IGenericFunctionDeclaration SET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION = new VariableGenericFunctionDeclaration("SetVariableOf", true, true,
		"Sets the external variable of the given object to the value.");

	private FunctionDeclarationVariableFactory()
	{
	}

	/**
	 * @return the four variable functions
	 */
	public static List getFunctionDeclarations()
	{
		return CollectionsHelper.createList(GET_VARIABLE_GENERIC_FUNCTION_DECLARATION, GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION,
			SET_VARIABLE_GENERIC_FUNCTION_DECLARATION, SET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION);
	}

	/**
	 * One of the four variable functions; "of" functions take the object as last argument, "set"
	 * functions take the value as second argument and return nothing.
	 */
	private static final class VariableGenericFunctionDeclaration extends AbstractGenericFunctionDeclarationWithoutDependents
	{
		private final boolean _of;

		private final boolean _set;

		VariableGenericFunctionDeclaration(String name, boolean of, boolean set, String documentation)
		{
			// Set functions return void and get functions are declared with ObjectType; the cast
			// gives the conditional a common type.
			super(name, set ? (ISpecificType) VoidType.getInstance() : ObjectType.getInstance());
			_of = of;
			_set = set;
			setDocumentation(documentation);
		}

		/**
		 * A variable holds any value but nothing (void) and no variable.
		 */
		private static boolean isValueType(ISpecificType type)
		{
			// Null is treated as no value type, so callers can pass an unresolved type and get a
			// rejection instead of an exception.
			return type != null && type != VoidType.getInstance() && !(type instanceof SpecificVariableClassDeclarationType);
		}

		public boolean canCreateFunctionDeclarationWith(ISpecificType outputType)
		{
			// A set function matches only a void output; a get function matches any value type,
			// since its output is the variable's value.
			return _set ? outputType == VoidType.getInstance() : isValueType(outputType);
		}

		/**
		 * For a get function the output type is the type of the variable.
		 */
		public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType)
		{
			// Only a get function can be resolved from its output alone, because there the output
			// is T; void says nothing about T, so a set function returns null.
			if (_set || !isValueType(outputType))
				return null;
			return new VariableSpecificFunctionDeclaration(this, outputType);
		}

		public ISpecificFunctionDeclaration createFunctionDeclaration(Iterator inputTypes)
		{
			// The first input must be a variable type Var<T>; anything else rejects the
			// declaration.
			final ISpecificType variableType = getNextSpecificType(inputTypes);
			if (!(variableType instanceof SpecificVariableClassDeclarationType))
				return null;
			// T is taken from the variable type and must itself be a value type.
			final ISpecificType valueType = ((SpecificVariableClassDeclarationType) variableType).getVariableClassDeclarationType();
			if (!isValueType(valueType))
				return null;
			// The given variable type must pass isMoreSpecific against Var<T> built from T with
			// this declaration's of and set flags.
			if (!GenericVariableClassDeclarationType.getInstance(_of, _set).createSpecificVariableType(valueType).isMoreSpecific(variableType))
				return null;
			// For a set function the next input is the value, which must fit T; it is checked
			// before the object because the value comes second.
			if (_set && !AbstractGenericFunctionDeclaration.fits(valueType, getNextSpecificType(inputTypes)))
				return null;
			// For an "of" function the next input must fit the general simulation object type.
			if (_of && !AbstractGenericFunctionDeclaration.fits(GenericSimObjectType.getGeneralSimObjectType(), getNextSpecificType(inputTypes)))
				return null;
			// Any input left over rejects the declaration, so the count must match exactly.
			if (inputTypes.hasNext())
				return null;
			return new VariableSpecificFunctionDeclaration(this, valueType);
		}

		public String getSignatureWithoutNameAndOutputType(ISpecificType outputType)
		{
			// Example: SetVariableOf gives "(Var<T>, T, SimObject)" and GetVariable gives
			// "(Var<T>)".
			return "(Var<T>" + (_set ? ", T" : "") + (_of ? ", SimObject" : "") + ")";
		}

		boolean isOf()
		{
			return _of;
		}

		boolean isSet()
		{
			return _set;
		}
	}

	/**
	 * The variable function for the variable type Var&lt;T&gt;.
	 */
	private static final class VariableSpecificFunctionDeclaration extends AbstractSpecificFunctionAdapterGenericFunctionDeclaration
	{
		private final VariableGenericFunctionDeclaration _generic;

		private final ISpecificType _valueType;

		VariableSpecificFunctionDeclaration(VariableGenericFunctionDeclaration generic, ISpecificType valueType)
		{
			// The count is the variable plus one for a value and one for an object: GetVariable
			// has 1, GetVariableOf and SetVariable have 2, SetVariableOf has 3.
			super(generic, 1 + (generic.isSet() ? 1 : 0) + (generic.isOf() ? 1 : 0));
			_generic = generic;
			_valueType = valueType;
		}

		public ISpecificType getSpecificOutputType()
		{
			return _generic.isSet() ? (ISpecificType) VoidType.getInstance() : _valueType;
		}

		public ISpecificType getSpecificInputTypeAt(int index)
		{
			if (index == 0)
				return GenericVariableClassDeclarationType.getInstance(_generic.isOf(), _generic.isSet()).createSpecificVariableType(_valueType);
			if (index == 1 && _generic.isSet())
				return _valueType;
			// The object always comes last: index 1 for GetVariableOf and index 2 for
			// SetVariableOf.
			if (index == getSpecificInputTypeCount() - 1 && _generic.isOf())
				return GenericSimObjectType.getGeneralSimObjectType();
			// Assert.fail throws for any index outside this layout; the return only satisfies the
			// compiler.
			Assert.fail();
			return null;
		}

		public boolean isReadOnlyFunction()
		{
			// Only get functions report themselves as read-only.
			return !_generic.isSet();
		}

		public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
		{
			// Throws an assertion error if the argument count differs from the declared layout.
			Assert.assertEquals(getSpecificInputTypeCount(), functions.size());
			final IFunction variableFunction = functions.getFunction(0);
			// Argument positions mirror getSpecificInputTypeAt: the value at 1 for set functions
			// and the object at the last index for "of" functions.
			final IFunction valueFunction = _generic.isSet() ? functions.getFunction(1) : null;
			final IFunction objectFunction = _generic.isOf() ? functions.getFunction(functions.size() - 1) : null;
			return new VariableFunction(getName(), variableFunction, valueFunction, objectFunction);
		}
	}

	/**
	 * Reads the variable, or sets it when a value function is given.
	 */
	private static final class VariableFunction extends AbstractFunction
	{
		private final String _name;

		private final IFunction _variableFunction;

		private final IFunction _valueFunction;

		private final IFunction _objectFunction;

		VariableFunction(String name, IFunction variableFunction, IFunction valueFunction, IFunction objectFunction)
		{
			_name = name;
			_variableFunction = variableFunction;
			_valueFunction = valueFunction;
			_objectFunction = objectFunction;
		}

		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
		{
			// Without an object argument the executing object is used, which requires object
			// execution arguments.
			final IObject object = _objectFunction == null
				? ((IObjectExecuteFunctionArgs) executeFunctionArgs).getObject()
				: (IObject) _objectFunction.execute(executeFunctionArgs);
			// The variable argument evaluates to the variable declaration used as the lookup key
			// in the object's body.
			final IBodyVariableClassDeclaration bodyVariableClassDeclaration = (IBodyVariableClassDeclaration) _variableFunction.execute(executeFunctionArgs);
			// The object and the variable are both evaluated before this check, so a null object
			// still evaluates the variable argument.
			if (object == null)
				throw new SimulationRuntimeException(getName() + ": there is no object.");
			final IBodyVariable bodyVariable = object.getBody().getBodyVariable(bodyVariableClassDeclaration);
			// A null lookup result is reported as the object lacking the variable.
			if (bodyVariable == null)
				throw new SimulationRuntimeException(getName() + ": " + object.getName() + " has no variable " + bodyVariableClassDeclaration.getName() + ".");
			// A null value function marks a get function, which returns the stored value directly.
			if (_valueFunction == null)
				return bodyVariable.getValue();
			// The value function is evaluated only after the variable has been found, so a failed
			// lookup never evaluates it.
			SimulationFunctionArgs.setVariableValue(executeFunctionArgs, object, bodyVariable, _valueFunction.execute(executeFunctionArgs), false);
			// Set functions are void, so the result is null.
			return null;
		}

		public String getName()
		{
			// Example: SetVariableOf with arguments named v, 5 and o renders as "SetVariableOf(v,
			// 5, o)".
			return _name + "(" + _variableFunction.getName()
				+ (_valueFunction == null ? "" : ", " + _valueFunction.getName())
				+ (_objectFunction == null ? "" : ", " + _objectFunction.getName()) + ")";
		}
	}
}
