/*
 * Declares the model-language function PopAnswersToOffer, which takes a holon type and a role and
 * yields a list of simulation objects. createFunction checks that exactly two argument functions
 * were supplied and wraps them in FunctionPopAnswers. At run time that function evaluates both
 * arguments, refuses the default type and role, and hands them to the executing agent's head-holon
 * feature. The result of popOfferAnswers is returned unchanged.
 */
package de.daltalia.ki.mas.holon.feature.head.function.comm;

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
 * A function declaration to pop the answers to an offer.
 */
public class FunctionDeclarationPopAnswersToOffer extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationPopAnswersToOffer() {
		// Besides the name and the list return type, the superclass gets the argument types in
		// order, holon type first and role second, and a final false. That order must match the
		// indexes used in createFunction and getSpecificInputTypeNameAt.
		super("PopAnswersToOffer", GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()), CollectionsHelper.createList(HolonTypeType.getInstance(),
				RoleType.getInstance()), false);
		setDocumentation("Pops all affirmative answerers to an offer from the in-queue and deletes non-affirmative ones.");
	}

	@Override
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException {
		// The argument functions are taken by position, so index 0 becomes the type and index 1
		// the role, as declared in the constructor.
		Info6Assert.assertEquals(2, functions.size());
		return new FunctionPopAnswers(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(final int pos) {
		// Only positions 0 and 1 have display names; any other position is reported through the
		// assertion helper's failure call.
		switch (pos) {
		case 0:
			return "Type";
		case 1:
			return "Role";
		}
		Info6Assert.fail();
		return "";
	}

	/**
	 * The actual function.
	 */
	public class FunctionPopAnswers extends AbstractFunction {

		/**
		 * Parameter for holon type.
		 */
		private final IFunction _type;

		/**
		 * Parameter for role.
		 */
		private final IFunction _role;

		public FunctionPopAnswers(final IFunction type, final IFunction role) {
			_type = type;
			_role = role;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see de.daltalia.ki.mas.basics.function.IFunction#getName()
		 */
		@Override
		public String getName() {
			return "PopAnswersToOffer(" + _type.getName() + ", " + _role.getName() + ")";
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see
		 * de.daltalia.ki.mas.basics.function.IFunction#execute(de.daltalia.ki.mas
		 * .basics.function.IExecuteFunctionArgs)
		 */
		@Override
		public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {

			// The cast assumes the arguments come from a simulation run, and the feature lookup
			// expects the agent to carry a head-holon feature.
			final IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			final HeadholonObjectFeature feature = (HeadholonObjectFeature) currentAgent
					.getObjectFeature(HeadholonObjectFeature.class);

			final HolonType holonType = (HolonType) _type.execute(executeFunctionArgs);
			final Role role = (Role) _role.execute(executeFunctionArgs);
			
			// Both arguments are evaluated before either check. The wildcard defaults for type and
			// role are refused, so popOfferAnswers is meant to get a concrete type and role.
			Info6Assert.assertFalse("AnyType not allowed in PopAnswersToOffer", HolonType.getDefaultType().equals(holonType));
			Info6Assert.assertFalse("AnyRole not allowed in PopAnswersToOffer", Role.getDefaultRole().equals(role));
			
			return feature.popOfferAnswers(holonType, role);
		}
	}
}
