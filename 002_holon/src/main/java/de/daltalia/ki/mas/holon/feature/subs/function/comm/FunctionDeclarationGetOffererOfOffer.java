/*
 * Declares the GetOffererOfOffer function, which takes an offer and returns the agent recorded as
 * its offerer, as a general sim object. The inner function evaluates the offer argument each time
 * and asks the acting agent's subholon feature for that offer's offerer. Only the acting agent's
 * feature is consulted, so the lookup relies on offers that feature has recorded.
 * getSpecificInputTypeNameAt labels the single argument.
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
import de.daltalia.ki.mas.holon.feature.types.Offer;
import de.daltalia.ki.mas.holon.feature.types.OfferType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationGetOffererOfOffer
	extends	AbstractSpecificFunctionArgsDeclaration
{

	public FunctionDeclarationGetOffererOfOffer() {
		// Here the general sim object type is the result, and the offer type is the only input,
		// the reverse of the head-based getters.
		super("GetOffererOfOffer", GenericSimObjectType.getGeneralSimObjectType(),
			CollectionsHelper.createList(OfferType.getInstance()),
			false);
		setDocumentation("Gets the offerer of the offer by the given head.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
		throws
			ModelCompilingException
	{
		// One compiled argument is required; the check runs without an ASSERTION_ON guard.
		Info6Assert.assertEquals(1,	functions.size());
				
		return new	FunctionGetAnswer(functions.getFunction(0));
	}
	
	public class FunctionGetAnswer
		extends
			AbstractFunction
	{
		/**
		 * Compiled argument function whose result is cast to Offer.
		 */
		IFunction	_offer;

		public FunctionGetAnswer(IFunction offer) {
			_offer = offer;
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
			
			// The offer is evaluated per call, and getOfferOfferer's result for it is returned
			// unchanged.
			return feature.getOfferOfferer((Offer)_offer.execute(executeFunctionArgs));
		}
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// Index 0 is labelled Offer; any other index fails the assertion and returns an empty
		// string.
		switch (index)
		{
			case 0:
				return "Offer";
		}
		Info6Assert.fail();
		return "";
	}

}
