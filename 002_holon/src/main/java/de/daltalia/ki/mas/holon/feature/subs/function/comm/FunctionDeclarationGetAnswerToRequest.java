/*
 * Declares the GetAnswerToRequest function, which returns a value of holon-id type. Its one
 * argument yields a head object, and the acting agent's subholon feature is asked for the answer
 * that head gave to a request. createFunction wraps the compiled argument in the inner function
 * class, which evaluates it each time. Unlike the clear actions, this only reads the answer and
 * pops nothing.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationGetAnswerToRequest
	extends	AbstractSpecificFunctionArgsDeclaration
{

	public FunctionDeclarationGetAnswerToRequest() {
		// The second constructor argument is the declared result type; the list holds the one
		// argument type.
		super("GetAnswerToRequest", HolonIdType.getInstance(), CollectionsHelper.createList(
			GenericSimObjectType.getGeneralSimObjectType())
			, false);
		setDocumentation("Gets the answer to a request from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
		throws
			ModelCompilingException
	{
		// Exactly one argument must be compiled; the check is unguarded.
		Info6Assert.assertEquals(1,	functions.size());
				
		return new	FunctionGetAnswer(functions.getFunction(0));
	}
	
	public class FunctionGetAnswer
		extends
			AbstractFunction
	{
		/**
		 * Compiled argument function producing the head; cast to IObject when evaluated.
		 */
		IFunction	_head;

		public FunctionGetAnswer(IFunction head) {
			_head = head;
		}
		
		@Override
		public String getName() {
			return "GetAnswerToRequest("+ _head.getName() +")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs)
			throws
				SimulationRuntimeException
		{
			IObject currentAgent =
				((ISimulationExecuteFunctionArgs)executeFunctionArgs).getObject();
			
			SubholonObjectFeature feature =
					(SubholonObjectFeature)currentAgent.getObjectFeature
						(SubholonObjectFeature.class);
			
			// Whatever getRequestAnswer returns for this head is passed back unchanged as the
			// function's result.
			return feature.getRequestAnswer((IObject)_head.execute(executeFunctionArgs));
		}
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// Index 0 is labelled HolonHead; other indexes fail the assertion and yield an empty
		// string.
		switch (index)
		{
			case 0:
				return "HolonHead";
		}
		Info6Assert.fail();
		return "";
	}

}
