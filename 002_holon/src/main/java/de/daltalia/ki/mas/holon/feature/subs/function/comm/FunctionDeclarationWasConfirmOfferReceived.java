/*
 * Declares the Boolean query "WasConfirmOfferReceived", which takes one simulation-object argument
 * naming a holon head. createFunction wraps the compiled argument in an inner Boolean function. On
 * each evaluation, that function evaluates the head argument and asks the executing agent's
 * SubholonObjectFeature, through wasConfirmOfferReceived, whether a confirmation of an offer from
 * that head has arrived. The state is read from the asking agent's own feature, keyed by the head
 * object.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationWasConfirmOfferReceived extends AbstractSpecificFunctionArgsDeclaration
{
	public FunctionDeclarationWasConfirmOfferReceived()
	{
		// The declared result type is BooleanType, with a single generic simulation-object
		// argument at position 0.
		super("WasConfirmOfferReceived", BooleanType.getInstance(), CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType()),
				false);
		setDocumentation("Was an offer-confirmation received?");
	}
	
	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException
	{
		// This count check runs whether or not Info6Assert.ASSERTION_ON is set.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionWasAnswerToRequestReceived(functions.getFunction(0));
	}
	
	public class FunctionWasAnswerToRequestReceived extends AbstractBooleanFunction
	{
		/**
		 * Holds the unevaluated head argument, which is executed again on every query.
		 */
		IFunction	_head;
		
		static Class	objectClass;
		
		public FunctionWasAnswerToRequestReceived(IFunction head)
		{
			_head = head;
		}
		
		@Override
		public String getName()
		{
			// The name embeds the argument's name; a head function named X yields
			// "WasConfirmOfferReceived(X)".
			return new StringBuilder("WasConfirmOfferReceived(").append(_head.getName()).append(")").toString();
		}
		
		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
		{
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			
			// The evaluated head is cast to IObject and passed as the key for the confirmation
			// lookup.
			return feature.wasConfirmOfferReceived((IObject) _head.execute(executeFunctionArgs));
		}
	}
	
	@Override
	public String getSpecificInputTypeNameAt(int index)
	{
		switch (index)
		{
			case 0:
				return "HolonHead";
				
			// Any index other than 0 is reported through Info6Assert.fail, and an empty name is
			// returned.
			default:
				Info6Assert.fail();
				return "";
		}
	}
	
}
