/*
 * Provides the boolean model function IsMemberOfHolon, with two inputs: an agent, then a HolonId.
 * createFunction passes the two compiled input functions to the inner FunctionIsMemberOfHolon in
 * the same order. On each evaluation, the function evaluates both inputs. It then asks the
 * HeadholonObjectFeature of the object currently executing, not of the agent input, whether the
 * agent belongs to the holon.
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
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/** Checks if a agent (input) is a member of a given holon (input)*/
public class FunctionDeclarationIsMemberOfHolon extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationIsMemberOfHolon() {
		super("IsMemberOfHolon", BooleanType.getInstance() , CollectionsHelper.createList(
				GenericSimObjectType.getGeneralSimObjectType(),
				HolonIdType.getInstance()), false);
		setDocumentation("Returns whether the given agent is a member of the given holon.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Two inputs are declared, so getFunction(0) is the agent and getFunction(1) is the holon
		// id; the size check only runs when assertions are on.
		if(Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(2, functions.size());
		return new FunctionIsMemberOfHolon(functions.getFunction(0),functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Agent";
		case 1:
			return "HolonId";
		default:
			// Indices past 1 have no input and get an empty name.
			return "";
		}
	}
	
	public class FunctionIsMemberOfHolon extends AbstractBooleanFunction {

		IFunction _holonId;
		IFunction _agent;
		
		/**
		 * The agent comes first and the holon id second, matching the declared input order.
		 */
		public FunctionIsMemberOfHolon(IFunction agent, IFunction holonId) {			
			_holonId = holonId;
			_agent = agent;
		}
		
		@Override
		public String getName() {
			return "IsMemberOfHolon(" + _agent.getName() + ", " + _holonId.getName() + ")";
		}

		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			IObject simObject = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			HeadholonObjectFeature feature = (HeadholonObjectFeature) simObject.getObjectFeature(HeadholonObjectFeature.class);			
			// The agent input must yield an IObject and the holon input a HolonId. Membership is
			// looked up through the executing object's head feature rather than through the
			// agent's own features.
			return feature.isMember((IObject) _agent.execute(executeFunctionArgs),(HolonId) _holonId.execute(executeFunctionArgs));
		}						
		
	}
}
