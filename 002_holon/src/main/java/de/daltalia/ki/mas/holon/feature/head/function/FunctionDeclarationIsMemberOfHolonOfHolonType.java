/*
 * Provides the boolean model function IsMemberOfHolonOfHolonType, which takes an agent and a
 * HolonType. createFunction hands both compiled inputs to an inner class named
 * FunctionIsMemberOfHolon, a separate class from the one of the same simple name in the
 * IsMemberOfHolon declaration. Unlike the HolonId-based checks, evaluation queries the
 * SubholonObjectFeature of the agent input itself. As a result, the args are never cast to
 * simulation args and the executing object is not consulted.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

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
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/** Checks if an agent is a member of one of the holons with a given holonType.*/
public class FunctionDeclarationIsMemberOfHolonOfHolonType extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationIsMemberOfHolonOfHolonType() {
		super("IsMemberOfHolonOfHolonType", BooleanType.getInstance(), CollectionsHelper.createList(
				GenericSimObjectType.getGeneralSimObjectType(), 
				HolonTypeType.getInstance()), false);
		setDocumentation("Returns whether the given agent is a member of a holon of the given holonType.");

	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		if(Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(2, functions.size());
		// Input 0 is the agent and input 1 is the holon type; the size check only runs with
		// assertions enabled.
		return new FunctionIsMemberOfHolon(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Agent";
		case 1:
			return "HolonType";
		default:
			// Indices past 1 are not inputs and get an empty name.
			return "";
		}
	}
	
	public class FunctionIsMemberOfHolon extends AbstractBooleanFunction {

		IFunction _holonType;
		IFunction _agent;
		
		public FunctionIsMemberOfHolon(IFunction agent, IFunction holonType) {			
			_holonType = holonType;
			_agent = agent;
		}
		
		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The agent is evaluated first because the queried feature belongs to the agent. The
			// holon type is evaluated afterwards and handed to isMemberInInstanceOfType, which per
			// the declared documentation tells whether the agent is a member of a holon of that
			// type.
			IObject agent = (IObject) _agent.execute(executeFunctionArgs);
			SubholonObjectFeature subFeature =  (SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class);
			return subFeature.isMemberInInstanceOfType((HolonType) _holonType.execute(executeFunctionArgs));

		}						
		
	}
}
