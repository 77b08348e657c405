/*
 * Declares the function GetAgentsConcerningCommunication, which returns a list of simulation
 * objects and takes a Concern and a HolonId. At run time the inner function evaluates both
 * arguments. Through the current agent's SubholonObjectFeature it finds the head of that holon and
 * the agent's role in it. It then asks the head's HeadholonObjectFeature which agents that role
 * communicates with about the concern. The agent's own feature supplies only the head and the
 * role; the partner structure is held by the head.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.ConcernType;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the GetAgentsConcerningCommunication function: the communication partners of the current agent in a holon for a concern, as the head of the holon knows them.
 */
public class FunctionDeclarationGetAgentsConcerningCommunication extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationGetAgentsConcerningCommunication() {
		// The result type is a list specialised to general simulation objects. The inputs come in
		// the order concern, then holon id, which getSpecificInputTypeNameAt and createFunction
		// repeat.
		super("GetAgentsConcerningCommunication", GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()), CollectionsHelper.createList(ConcernType.getInstance(), HolonIdType.getInstance()), false);
		setDocumentation("Returns the members of the given holon the current agent talks to, in its role there, about the given concern.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		Info6Assert.assertEquals(2, functions.size());
		// Function 0 is taken as the concern and function 1 as the holon id. Swapping them would
		// break the casts in execute.
		return new FunctionGetAgentsConcerningCommunication(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Concern";
		case 1:
			return "HolonId";
		}
		Info6Assert.fail();
		return "";
	}

	public class FunctionGetAgentsConcerningCommunication extends AbstractFunction {

		private final IFunction _concern;
		private final IFunction _holonId;

		public FunctionGetAgentsConcerningCommunication(IFunction concern, IFunction holonId) {
			_concern = concern;
			_holonId = holonId;
		}

		@Override
		public String getName() {
			return "GetAgentsConcerningCommunication(" + _concern.getName() + ", " + _holonId.getName() + ")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// Both arguments are evaluated on every call, the holon id first. The same holon id is
			// then used to find the head, to find the agent's role and as the last argument to the
			// head.
			HolonId holonId = (HolonId) _holonId.execute(executeFunctionArgs);
			Concern concern = (Concern) _concern.execute(executeFunctionArgs);
			// The head holds the structure of the holon; the current agent's role selects the partners.
			HeadholonObjectFeature headFeature = (HeadholonObjectFeature) feature.getHead(holonId).getObjectFeature(HeadholonObjectFeature.class);
			// The role passed in is the one the current agent holds in this particular holon, so
			// an agent in several holons can get a different partner list for each holon id.
			return headFeature.getAgentsConcerningCommunication(feature.getRole(holonId), concern, holonId);
		}
	}
}
