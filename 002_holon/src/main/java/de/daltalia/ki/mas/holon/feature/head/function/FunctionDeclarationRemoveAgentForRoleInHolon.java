/*
 * Provides the action RemoveAgentForRoleInHolon, which takes an agent, a role and a HolonId and
 * returns no value. createFunction reorders these inputs for the inner
 * FunctionCastAgentForRoleInHolon. When the action runs, the executing object's
 * HeadholonObjectFeature first removes the agent from the role in the holon. The agent's own
 * SubholonObjectFeature then drops that role for the holon, so both the head's record and the
 * member's record are updated.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationRemoveAgentForRoleInHolon extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationRemoveAgentForRoleInHolon() {
		super("RemoveAgentForRoleInHolon", CollectionsHelper.createList(
				GenericSimObjectType.getGeneralSimObjectType(),
				RoleType.getInstance(),
				HolonIdType.getInstance()
		));
		setDocumentation("Remove the given agent for the given role in the given holon.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Three inputs are declared (agent, role, holon id); the size check only runs with
		// assertions enabled.
		if(Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(3, functions.size());
		// The inputs are (agent, role, holonId); the constructor takes (agent, holon, role).
		return new FunctionCastAgentForRoleInHolon(functions.getFunction(0), functions.getFunction(2), functions.getFunction(1));
	}
	
	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Agent";
		case 1:
			return "Role";
		case 2:
			return "HolonId";
		default:
			// Indices beyond 2 are not inputs of this action, so their names come from the base
			// declaration.
			return super.getSpecificInputTypeNameAt(index);
		}
	}
	
	public class FunctionCastAgentForRoleInHolon extends AbstractFunctionAction {

		/**
		 * These fields hold unevaluated input functions that are executed on every call to act, so
		 * each run can target a different agent, role or holon.
		 */
		private final IFunction _holonId;
		private final IFunction _agent;
		private final IFunction _role;

		/**
		 * @param agent the agent to remove
		 * @param holon the id of the holon
		 * @param role the role the agent leaves
		 */
		public FunctionCastAgentForRoleInHolon(IFunction agent, IFunction holon, IFunction role) {
			_agent = agent;
			_holonId = holon;
			_role = role;
		}

		@Override
		public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {		
			// The holon id is evaluated once and reused for both the head-side and the member-side
			// update, so both updates refer to the same holon.
			HolonId holonId = (HolonId) _holonId.execute(executeFunctionArgs);
			IObject simObject = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			// The head feature comes from the object executing the action, not from the agent
			// being removed.
			HeadholonObjectFeature headFeature = (HeadholonObjectFeature) simObject.getObjectFeature(HeadholonObjectFeature.class);

			IObject agent = (IObject) _agent.execute(executeFunctionArgs);
			headFeature.removeSubholonForRole(holonId, agent, (Role) _role.execute(executeFunctionArgs));

			Role role = (Role) _role.execute(executeFunctionArgs);

			//Remove the role in the holon from the subHolonObjectFeature of agent
			SubholonObjectFeature subfeature = (SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class);
			// This runs after the head-side removal. The subholon feature is looked up on the
			// removed agent, and its record of this role in this holon is cleared.
			subfeature.removeRole(holonId, role);
		}

		@Override
		public String getName() {
			// The name lists the inputs in declared order (agent, role, holon id), not in
			// constructor order.
			return "RemoveAgentForRoleInHolon(" + _agent.getName() + "," + _role.getName() + "," + _holonId.getName() + ")";
		}
	}
}
