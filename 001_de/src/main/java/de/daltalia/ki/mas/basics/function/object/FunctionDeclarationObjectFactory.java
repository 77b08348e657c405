/*
 * Provides the "Self" function, which yields the simulation object executing it. Its declaration
 * takes no arguments and its createFunction hands out one shared function instance; when executed,
 * that function reads the object from the execution arguments, which must be object execution
 * arguments.
 */
package de.daltalia.ki.mas.basics.function.object;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.List;

/**
 * The functions about simulation objects.
 */
public final class FunctionDeclarationObjectFactory
{
	/**
	 * "Self": the object that executes the function.
	 */
	public static final ISpecificFunctionDeclaration GET_CURRENT_SIMOBJECT_FUNCTION_DECLARATION = new GetCurrentSimObjectFunctionDeclaration();

	private FunctionDeclarationObjectFactory()
	{
	}

	/**
	 * @return the object functions
	 */
	public static List getFunctionDeclarations()
	{
		return CollectionsHelper.createList(GET_CURRENT_SIMOBJECT_FUNCTION_DECLARATION);
	}

	private static final class GetCurrentSimObjectFunctionDeclaration extends AbstractSpecificFunctionArgsDeclaration
	{
		GetCurrentSimObjectFunctionDeclaration()
		{
			// Output is the general simulation object type, and the input type list is empty.
			super("Self", GenericSimObjectType.getGeneralSimObjectType(), CollectionsHelper.EMPTY_LIST, false, true);
			setDocumentation("Returns the object that executes this function.");
		}

		public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
		{
			// The argument list is not used; every call returns the same stateless instance.
			return GET_CURRENT_SIMOBJECT_FUNCTION;
		}
	}

	/**
	 * Static fields initialize in textual order, so this is set after the declaration constant
	 * above; createFunction reads it only when called, after the class has finished initializing.
	 */
	private static final IFunction GET_CURRENT_SIMOBJECT_FUNCTION = new AbstractFunction()
	{
		public Object execute(IExecuteFunctionArgs executeFunctionArgs)
		{
			// The cast throws ClassCastException if the function runs with arguments that are not
			// IObjectExecuteFunctionArgs.
			return ((IObjectExecuteFunctionArgs) executeFunctionArgs).getObject();
		}

		public String getName()
		{
			return "Self";
		}
	};
}
