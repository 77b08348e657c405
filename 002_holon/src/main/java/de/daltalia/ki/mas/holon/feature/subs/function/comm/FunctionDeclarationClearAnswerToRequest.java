/*
 * Provides the ClearAnswerToRequest action: its single argument yields a head object, and running
 * the action asks the acting agent's subholon feature to pop the answer that head sent to a
 * request. createFunction wraps the compiled argument in the inner action class, which evaluates
 * the argument on every run. getSpecificInputTypeNameAt supplies the label shown for that
 * argument.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationClearAnswerToRequest
	extends	AbstractFunctionActionDeclaration
{
	
	public FunctionDeclarationClearAnswerToRequest() {
		super("ClearAnswerToRequest", CollectionsHelper.createList(
			GenericSimObjectType.getGeneralSimObjectType())
			, false);
		setDocumentation("Clears the answer to a request from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
		throws
			ModelCompilingException
	{
		// This assertion runs without an ASSERTION_ON guard; the constructor declares exactly one
		// argument.
		Info6Assert.assertEquals(1,	functions.size());
				
		return new	FunctionClearAnswerToRequest(functions.getFunction(0));
	}
	
	public class FunctionClearAnswerToRequest
		extends
			AbstractFunctionAction
	{
		/**
		 * Compiled argument function; its result is cast to IObject in act.
		 */
		IFunction	_head;

		public FunctionClearAnswerToRequest(IFunction head) {
			_head = head;
		}
		
		@Override
		public String getName() {
			// The name nests the argument's own name, e.g. ClearAnswerToRequest(x) for an argument
			// named x.
			return "ClearAnswerToRequest("+ _head.getName() +")";
		}

		@Override
		public void act(IExecuteFunctionArgs executeFunctionArgs)
			throws
				SimulationRuntimeException
		{
			IObject currentAgent =
				((ISimulationExecuteFunctionArgs)executeFunctionArgs).getObject();
			
			SubholonObjectFeature feature =
					(SubholonObjectFeature)currentAgent.getObjectFeature
						(SubholonObjectFeature.class);
			
			// The head is evaluated at action time, so which answer is cleared depends on the
			// argument's value at that moment.
			feature.popRequestAnswer((IObject)_head.execute(executeFunctionArgs));
		}
		
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// Only index 0 exists; any other index fails the assertion and falls through to an empty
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
