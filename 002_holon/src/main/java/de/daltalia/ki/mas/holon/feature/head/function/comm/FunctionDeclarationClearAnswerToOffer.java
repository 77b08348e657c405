/*
 * Declares the action ClearAnswerToOffer, which takes a subholon sim object, a HolonType and a
 * Role. When an agent executes it, popOfferAnswer removes that subholon's answer to the offer for
 * the given type and role from the agent's own HeadholonObjectFeature. The default "any" type and
 * role are rejected by assertion, so the pair must name one concrete offer.
 */
package de.daltalia.ki.mas.holon.feature.head.function.comm;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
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

public class FunctionDeclarationClearAnswerToOffer extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationClearAnswerToOffer() {
		super("ClearAnswerToOffer", CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), HolonTypeType.getInstance(),
				RoleType.getInstance()), false);
		this.setDocumentation("Clears the answer to an offer from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		Info6Assert.assertEquals(3, functions.size());
		// Arguments 0, 1 and 2 become sub, type and role, matching the constructor's parameters
		// and the input names SubHolon, HolonType and Role.
		return new FunctionClearAnswerToOffer(functions.getFunction(0), functions.getFunction(1), functions.getFunction(2));
	}

	public class FunctionClearAnswerToOffer extends AbstractFunctionAction {
		private final IFunction _sub;
		private final IFunction _role;
		private final IFunction _type;

		public FunctionClearAnswerToOffer(IFunction sub, IFunction type, IFunction role) {
			super();
			this._sub = sub;
			this._type = type;
			this._role = role;
		}

		@Override
		public String getName() {
			return "ClearAnswerToOffer(" + _sub.getName() + ", " + _type.getName() + ", " + _role.getName() + ")";
		}

		/**
		 * The acting agent comes from the simulation arguments, not from a parameter. The cast
		 * therefore needs an ISimulationExecuteFunctionArgs, and the agent must carry a
		 * HeadholonObjectFeature.
		 */
		@Override
		public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			HeadholonObjectFeature feature = (HeadholonObjectFeature) currentAgent.getObjectFeature(HeadholonObjectFeature.class);
			HolonType holonType = (HolonType) _type.execute(executeFunctionArgs);
			Role role = (Role) _role.execute(executeFunctionArgs);
			// Type and role are evaluated first, so these checks run before the subholon argument
			// is evaluated; the subholon is evaluated last, inside the popOfferAnswer call.
			Info6Assert.assertFalse("AnyType not allowed in ClearAnswerToOffer", HolonType.getDefaultType().equals(holonType));
			Info6Assert.assertFalse("AnyRole not allowed in ClearAnswerToOffer", Role.getDefaultRole().equals(role));
			feature.popOfferAnswer((IObject) _sub.execute(executeFunctionArgs), holonType, role);
		}

	}

	/**
	 * An index of 3 or higher fails the assertion; the empty string is returned only if that does
	 * not throw.
	 */
	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "SubHolon";
		case 1:
			return "HolonType";
		case 2:
			return "Role";
		}
		Info6Assert.fail();
		return "";
	}
}
