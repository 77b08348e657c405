/*
 * Declares the action ClearAnswersToOffer, which takes only a HolonType and a Role. When an agent
 * executes it, popOfferAnswers is called on the agent's HeadholonObjectFeature with that type and
 * role, and no subholon is given. As in the single-answer variant, the default "any" type and role
 * are refused by assertion.
 */
package de.daltalia.ki.mas.holon.feature.head.function.comm;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationClearAnswersToOffer extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationClearAnswersToOffer() {
		super("ClearAnswersToOffer", CollectionsHelper.createList(HolonTypeType.getInstance(), RoleType.getInstance()), false);
		this.setDocumentation("Clears all answers to an offer from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		Info6Assert.assertEquals(2, functions.size());
		// Argument 0 is the type and argument 1 the role, matching the constructor's parameter
		// order and the input names HolonType and Role.
		return new FunctionClearAnswerToOffer(functions.getFunction(0), functions.getFunction(1));
	}

	public class FunctionClearAnswerToOffer extends AbstractFunctionAction {
		private final IFunction _type;
		private final IFunction _role;

		public FunctionClearAnswerToOffer(IFunction type, IFunction role) {
			super();
			this._type = type;
			this._role = role;
		}

		@Override
		public String getName() {
			return "ClearAnswersToOffer(" + _type.getName() + ", " + _role.getName() + ")";
		}

		@Override
		public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The acting agent comes from the simulation context, so execution needs an
			// ISimulationExecuteFunctionArgs and an agent with a HeadholonObjectFeature.
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			HeadholonObjectFeature feature = (HeadholonObjectFeature) currentAgent.getObjectFeature(HeadholonObjectFeature.class);
			HolonType holonType = (HolonType) _type.execute(executeFunctionArgs);
			Role role = (Role) _role.execute(executeFunctionArgs);
			// Both arguments are evaluated before these checks, so a default value is caught
			// before popOfferAnswers is called.
			Info6Assert.assertFalse("AnyType not allowed in ClearAnswersToOffer", HolonType.getDefaultType().equals(holonType));
			Info6Assert.assertFalse("AnyRole not allowed in ClearAnswersToOffer", Role.getDefaultRole().equals(role));
			feature.popOfferAnswers(holonType, role);
		}
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {

		// An index beyond 1 falls through to the failing assertion.
		switch (index) {
		case 0:
			return "HolonType";
		case 1:
			return "Role";

		}
		Info6Assert.fail();
		return "";
	}
}
