/*
 * Provides the ClearOfferConfirmation action: its single argument yields a head object, and
 * running the action asks the acting agent's subholon feature to pop the offer confirmation from
 * that head. createFunction wraps the compiled argument in the inner action class, which evaluates
 * it on every run. getSpecificInputTypeNameAt labels the argument.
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

public class FunctionDeclarationClearOfferConfirmation
	extends	AbstractFunctionActionDeclaration
{
		public FunctionDeclarationClearOfferConfirmation() {
		super("ClearOfferConfirmation", CollectionsHelper.createList(
			GenericSimObjectType.getGeneralSimObjectType())
			, false);
		setDocumentation("Clears the offer-confirmation by the given head from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
		throws
			ModelCompilingException
	{
		// This check is not guarded by ASSERTION_ON; the constructor declares exactly one
		// argument.
		Info6Assert.assertEquals(1,	functions.size());
				
		return new	FunctionClearAnswerToRequest(functions.getFunction(0));
	}
	
	public class FunctionClearAnswerToRequest
		extends
			AbstractFunctionAction
	{
		/**
		 * Compiled argument function whose result is cast to IObject and used as the head.
		 */
		IFunction	_head;

		public FunctionClearAnswerToRequest(IFunction head) {
			_head = head;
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
			
			// The head is evaluated afresh for each run, and the pop removes the confirmation of
			// that head from the agent's feature.
			feature.popOfferConfirmation((IObject)_head.execute(executeFunctionArgs));
		}
		
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// Index 0 maps to HolonHead; any other index fails the assertion and returns an empty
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
