/*
 * Declares the model action "SendAnswerToOffer", which takes an offering head object and a
 * Boolean. On each execution, the action evaluates both arguments and looks up the offerer's
 * HeadholonObjectFeature. It then calls answerToOffer with the executing agent first. The second
 * argument of that call encodes the answer: the agent itself for acceptance and null for
 * rejection. getSpecificInputTypeNameAt labels the two input positions.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationSendAnswerToOffer extends AbstractFunctionActionDeclaration
{
	
	static Class	objectClass;
	
	public FunctionDeclarationSendAnswerToOffer()
	{
		super("SendAnswerToOffer", CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(),
				BooleanType.getInstance()));
		setDocumentation("Sends an answer to the offer issued by the SubHolon. NULL for HolonId will reject offer.");
	}
	
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException
	{
		// The count check only runs when Info6Assert.ASSERTION_ON is set.
		if (Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(2, functions.size());
		
		return new AbstractFunctionAction()
		{
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
				// The offerer is evaluated before the answer, and a null offerer is reported
				// through Info6Assert.fail.
				IObject offerer = (IObject) functions.getFunction(0).execute(executeFunctionArgs);
				if (offerer == null)
					Info6Assert.fail("SimObject equals null in SendAnswerToOffer.");

				Boolean answer = (Boolean)  functions.getFunction(1).execute(executeFunctionArgs);
				// The answer goes to the offerer's head feature, not to the executing agent's own
				// features.
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature) offerer.getObjectFeature(HeadholonObjectFeature.class);
				
				// For example, true gives answerToOffer(agent, agent), while false gives
				// answerToOffer(agent, null); the head therefore tells acceptance from rejection
				// by whether the second argument is null.
				if (answer)
					headFeature.answerToOffer(currentAgent, currentAgent);
				else
					headFeature.answerToOffer(currentAgent, null);
				
				return;
			}
			
			@Override
			public String getName()
			{
				return "SendAnswerToOffer(Requester, HolonId)";
			}
		};		
	}
	

	@Override
	public String getSpecificInputTypeNameAt(int index)
	{
		switch (index)
		{
			case 0:
				return "HeadHolon(Offerer) as SimObject";
			case 1:
				return "Boolean(Answer)";
				
			// Indices other than 0 and 1 are reported through Info6Assert.fail before falling back
			// to the superclass name.
			default:
				Info6Assert.fail();
				return super.getSpecificInputTypeNameAt(index);
		}
	}
}
