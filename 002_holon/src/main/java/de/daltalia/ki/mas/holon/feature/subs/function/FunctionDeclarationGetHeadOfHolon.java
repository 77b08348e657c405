/*
 * Declares GetHeadOfHolon, which takes one HolonId and returns a simulation object. At run time
 * the inner function evaluates the id and asks the executing agent's SubholonObjectFeature for the
 * head of that holon. Whatever getHead returns, including for a holon the agent is not in, is
 * passed back unchanged.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the GetHeadOfHolon function: the head of a holon of the current agent.
 */
public class FunctionDeclarationGetHeadOfHolon extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationGetHeadOfHolon() {
		// The result is a general simulation object, and the only input is a holon id.
		super("GetHeadOfHolon", GenericSimObjectType.getGeneralSimObjectType(), CollectionsHelper.createList(HolonIdType.getInstance()), false);
		setDocumentation("Returns the head of the given holon the current agent is member of, or null.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Exactly one argument function is expected; it yields the holon id.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionGetHeadOfHolon(functions.getFunction(0));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "HolonId";
		}
		Info6Assert.fail();
		return "";
	}

	public class FunctionGetHeadOfHolon extends AbstractFunction {

		private final IFunction _holonId;

		public FunctionGetHeadOfHolon(IFunction holonId) {
			_holonId = holonId;
		}

		@Override
		public String getName() {
			return "GetHeadOfHolon(" + _holonId.getName() + ")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The head is looked up from the agent that runs the function, so the same holon id
			// can give different answers for different agents.
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// Nothing is cached: the id is evaluated and the head looked up on every call, so a
			// change of membership shows up at the next evaluation.
			return feature.getHead((HolonId) _holonId.execute(executeFunctionArgs));
		}
	}
}
