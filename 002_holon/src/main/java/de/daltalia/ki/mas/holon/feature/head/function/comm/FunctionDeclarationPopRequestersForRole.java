/*
 * Declares the model-language function PopRequestersForRole, which returns a list of simulation
 * objects for a given holon type and role. createFunction checks that two argument functions were
 * supplied and binds them, in that order, to a FunctionPopRequestsForRole instance. When executed,
 * the function evaluates both arguments and passes them to popRequests on the executing agent's
 * head-holon feature, returning that result as is. Unlike PopAnswersToOffer, it does no check
 * against the default type or role, so such values pass through to the feature.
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
 * A function declaration to pop requests for role.
 */
public class FunctionDeclarationPopRequestersForRole extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationPopRequestersForRole() {
		super("PopRequestersForRole", GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()), CollectionsHelper.createList(HolonTypeType.getInstance(),
				RoleType.getInstance()), false);
		setDocumentation("Pops the list of requests concerning the given type and role and removes them from the in-queue.");
	}

	@Override
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException {
		Info6Assert.assertEquals(2, functions.size());
		// Index 0 is bound as the holon type and index 1 as the role, matching the argument type
		// list given to the superclass.
		return new FunctionPopRequestsForRole(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(final int pos) {
		// Only positions 0 and 1 have names; any other position goes to the assertion helper's
		// failure call.
		switch (pos) {
		case 0:
			return "HolonType";
		case 1:
			return "Role";
		}
		Info6Assert.fail();
		return "";
	}

	/**
	 * The actual function.
	 */
	public class FunctionPopRequestsForRole extends AbstractFunction {

		/**
		 * Parameter for holon type.
		 */
		private IFunction _type;

		/**
		 * Parameter for role.
		 */
		private IFunction _role;

		public FunctionPopRequestsForRole(final IFunction type, final IFunction role) {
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
			return "PopRequestersForRole(" + _type.getName() + ", " + _role.getName() + ")";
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

			final IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			final HeadholonObjectFeature headFeature = (HeadholonObjectFeature) currentAgent
					.getObjectFeature(HeadholonObjectFeature.class);

			// Java evaluates method arguments left to right, so the type argument runs before the
			// role. The casts expect the argument functions to produce a HolonType and a Role.
			return headFeature.popRequests((HolonType) _type.execute(executeFunctionArgs),
					(Role) _role.execute(executeFunctionArgs));
		}
	}
}
