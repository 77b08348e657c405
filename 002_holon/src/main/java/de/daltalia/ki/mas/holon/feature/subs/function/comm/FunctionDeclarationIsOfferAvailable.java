/*
 * Checks whether the running agent's in-queue holds offers for a holon type and a role. The
 * declaration sets a boolean result and two arguments, in the order holon type, then role.
 * createFunction passes the two compiled expressions in that order to FunctionIsOfferAvailable.
 * That function evaluates both and asks the agent's SubholonObjectFeature through
 * isOfferAvailable, not through popOffers as PopOffersForRole does.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the IsOfferAvailable function: whether offers for a holon type and role (AnyType / AnyRole: any) wait in the in-queue of the current agent.
 */
public class FunctionDeclarationIsOfferAvailable extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationIsOfferAvailable() {
		super("IsOfferAvailable", BooleanType.getInstance(), CollectionsHelper.createList(HolonTypeType.getInstance(), RoleType.getInstance()), false);
		setDocumentation("Is there an offer for the holon type and role in the in-queue?");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Two argument functions must arrive, in signature order: holon type at 0, role at 1. If
		// they came swapped, the casts in executeForBoolean would fail.
		Info6Assert.assertEquals(2, functions.size());
		return new FunctionIsOfferAvailable(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// These names follow the same order as the argument types given to super.
		switch (index) {
		case 0:
			return "HolonType";
		case 1:
			return "Role";
		}
		// Indices other than 0 and 1 fail the assertion; "" is returned only if that call comes
		// back.
		Info6Assert.fail();
		return "";
	}

	/**
	 * Holds both argument expressions unevaluated; they are run only in executeForBoolean.
	 */
	public class FunctionIsOfferAvailable extends AbstractBooleanFunction {

		private final IFunction _type;
		private final IFunction _role;

		public FunctionIsOfferAvailable(IFunction type, IFunction role) {
			_type = type;
			_role = role;
		}

		@Override
		public String getName() {
			return "IsOfferAvailable(" + _type.getName() + ", " + _role.getName() + ")";
		}

		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			// The cast and the call assume the executing agent carries a SubholonObjectFeature.
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// Both expressions are evaluated on every call, type before role by Java's
			// left-to-right argument order. They must yield a HolonType and a Role, or a cast
			// throws.
			return feature.isOfferAvailable((HolonType) _type.execute(executeFunctionArgs), (Role) _role.execute(executeFunctionArgs));
		}
	}
}
