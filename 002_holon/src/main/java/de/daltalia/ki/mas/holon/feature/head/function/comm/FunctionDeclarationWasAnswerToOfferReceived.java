/*
 * Declares the boolean function WasAnswerToOfferReceived, which asks whether one given agent has
 * answered an offer. It takes a single argument, a simulation object standing for the sub-holon.
 * The created function evaluates that argument, casts it to an object and passes it to
 * wasOfferAnswered on the executing agent's head-holon feature, returning that result.
 */
package de.daltalia.ki.mas.holon.feature.head.function.comm;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Decides whether there was an answer to an offer received.
 */
public class FunctionDeclarationWasAnswerToOfferReceived extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationWasAnswerToOfferReceived() {
		super("WasAnswerToOfferReceived", BooleanType.getInstance(),
				CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType()), false);
		setDocumentation("Was an answer from the given agent to an offer received?");
	}

	@Override
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException {

		// Exactly one argument function is expected; it is bound as the sub-holon whose answer is
		// checked.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionWasAnswerToRequestReceived(functions.getFunction(0));
	}

	@Override
	public String getSpecificInputTypeNameAt(final int pos) {
		switch(pos) {
		case 0:
			return "SubHolon";
		}
		Info6Assert.fail();
		return "";
	}

	/**
	 * The single argument is kept unevaluated and run on each executeForBoolean call, so the
	 * checked sub-holon can differ from call to call.
	 */
	public class FunctionWasAnswerToRequestReceived extends AbstractBooleanFunction {

		IFunction _sub;

		public FunctionWasAnswerToRequestReceived(final IFunction sub) {
			_sub = sub;
		}

		@Override
		public String getName() {
			return "WasAnswerToOfferReceived(" + _sub.getName() + ")";
		}

		@Override
		public boolean executeForBoolean(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {

			// The executing object comes from the simulation arguments, and its head-holon feature
			// is the one asked about the given sub-holon.
			final IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			final HeadholonObjectFeature feature = (HeadholonObjectFeature) currentAgent
					.getObjectFeature(HeadholonObjectFeature.class);

			return feature.wasOfferAnswered((IObject) _sub.execute(executeFunctionArgs));
		}
	}
}
