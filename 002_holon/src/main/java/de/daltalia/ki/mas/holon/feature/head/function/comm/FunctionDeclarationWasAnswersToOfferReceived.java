/*
 * Declares the boolean function WasAnswersToOfferReceived, which takes a holon type and a role
 * rather than a single agent. createFunction checks for two argument functions and wraps them in
 * FunctionWasAnswerToOfferReceived. On execution it evaluates the type and then the role, and
 * refuses the default role and the default type. It returns the head-holon feature's
 * wasOfferAnswered result for that pair.
 */
package de.daltalia.ki.mas.holon.feature.head.function.comm;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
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
 * Decides whether there was an answer to an offer received.
 */
public class FunctionDeclarationWasAnswersToOfferReceived extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationWasAnswersToOfferReceived() {
		// The argument order here is type then role, matching the indexes in createFunction and
		// the input names in getSpecificInputTypeNameAt.
		super("WasAnswersToOfferReceived", BooleanType.getInstance(),
				CollectionsHelper.createList(HolonTypeType.getInstance(),
						RoleType.getInstance()),
				false);
		setDocumentation("Was an answer to an offer received?");
	}

	@Override
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException {

		Info6Assert.assertEquals(2, functions.size());
		return new FunctionWasAnswerToOfferReceived(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(final int pos) {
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
	 * Both argument functions are stored unevaluated and run on every executeForBoolean call.
	 */
	public class FunctionWasAnswerToOfferReceived extends AbstractBooleanFunction {

		IFunction _type;

		IFunction _role;

		public FunctionWasAnswerToOfferReceived(final IFunction type, final IFunction role) {
			_type = type;
			_role = role;
		}

		@Override
		public String getName() {
			return "WasAnswerToOfferReceived(" + _type.getName() + ", " + _role.getName() + ")";
		}

		@Override
		public boolean executeForBoolean(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {

			final IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			final HeadholonObjectFeature feature = (HeadholonObjectFeature) currentAgent
					.getObjectFeature(HeadholonObjectFeature.class);

			// Both values are computed before the checks, so any side effect of evaluating the
			// arguments happens even when a default value is then refused.
			final HolonType type = (HolonType) _type.execute(executeFunctionArgs);
			final Role role = (Role) _role.execute(executeFunctionArgs);

			// The role is checked before the type. The any-role and any-type defaults are refused,
			// so wasOfferAnswered is meant to get a concrete pair.
			Info6Assert.assertFalse("AnyRole not allowed in WasAnswerToOfferReceived.", Role.getDefaultRole().equals(role));
			Info6Assert.assertFalse("AnyType not allowed in WasAnswerToOfferReceived.", HolonType.getDefaultType().equals(type));

			return feature.wasOfferAnswered(type, role);
		}
	}
}
