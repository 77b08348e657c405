/*
 * Declares GetFreeAgents, which takes one list of simulation objects and returns a new list. The
 * new list holds only the objects that carry a SubholonObjectFeature reporting no membership.
 * Agents without the feature are dropped, not counted as free. The input order is kept, and the
 * input list itself is not changed.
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
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declares the GetFreeAgents function: the agents of a list that have the subholon feature and belong to no holon.
 */
public class FunctionDeclarationGetFreeAgents extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationGetFreeAgents() {
		// There is a single input, and both the input and the result are lists specialised to
		// general simulation objects.
		super("GetFreeAgents", GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()), CollectionsHelper.createList(GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType())), false);
		setDocumentation("Returns the agents of the given list that can be members of holons but are member of none.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Exactly one argument function is expected; it supplies the list to filter.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionGetFreeAgents(functions.getFunction(0));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "List of agents to be filtered";
		}
		Info6Assert.fail();
		return "";
	}

	public class FunctionGetFreeAgents extends AbstractFunction {

		private final IFunction _agents;

		public FunctionGetFreeAgents(IFunction agents) {
			_agents = agents;
		}

		@Override
		public String getName() {
			return "GetFreeAgents(" + _agents.getName() + ")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			List result = new ArrayList();
			// The argument is evaluated once per call. Each element is cast to IObject, so any
			// other element ends the call with a ClassCastException. An empty list gives an empty
			// result.
			for (Iterator agents = ((List) _agents.execute(executeFunctionArgs)).iterator(); agents.hasNext();) {
				IObject agent = (IObject) agents.next();
				SubholonObjectFeature agentFeature = (SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class);
				// For example, with a member a, an agent b without the feature and a non-member c,
				// the result is [c].
				if (agentFeature != null && !agentFeature.isMember())
					result.add(agent);
			}
			return result;
		}
	}
}
