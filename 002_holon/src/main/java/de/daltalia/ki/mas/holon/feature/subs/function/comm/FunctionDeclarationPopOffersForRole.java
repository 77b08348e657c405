/*
 * Removes from the running agent's in-queue the offers for a holon type and a role, and returns
 * them. The declaration sets a result that is a list of the offer type, plus two arguments, holon
 * type then role. createFunction passes the two compiled expressions in that order to
 * FunctionPopOffersForRole. That function evaluates both and calls popOffers on the agent's
 * SubholonObjectFeature. Because the list elements are offers, each can then be passed to
 * GetValueOfOffer.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.holon.feature.types.OfferType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the PopOffersForRole function: the offers for a holon type and role (AnyType / AnyRole: any), removed from the in-queue.
 */
public class FunctionDeclarationPopOffersForRole extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationPopOffersForRole() {
		super("PopOffersForRole", GenericListType.getInstance().createSpecificListType(OfferType.getInstance()), CollectionsHelper.createList(HolonTypeType.getInstance(), RoleType.getInstance()), false);
		setDocumentation("Takes all offers for the holon type and role from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Two argument functions must arrive, in signature order: holon type at 0, role at 1. If
		// they came swapped, the casts in execute would fail.
		Info6Assert.assertEquals(2, functions.size());
		return new FunctionPopOffersForRole(functions.getFunction(0), functions.getFunction(1));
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
	 * Holds both argument expressions unevaluated; they are run only in execute.
	 */
	public class FunctionPopOffersForRole extends AbstractFunction {

		private final IFunction _type;
		private final IFunction _role;

		public FunctionPopOffersForRole(IFunction type, IFunction role) {
			_type = type;
			_role = role;
		}

		@Override
		public String getName() {
			return "PopOffersForRole(" + _type.getName() + ", " + _role.getName() + ")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			// The cast and the call assume the executing agent carries a SubholonObjectFeature.
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// Both expressions are evaluated on every call, type first, and must yield a HolonType
			// and a Role, or a cast throws. The list from popOffers is returned as is.
			return feature.popOffers((HolonType) _type.execute(executeFunctionArgs), (Role) _role.execute(executeFunctionArgs));
		}
	}
}
