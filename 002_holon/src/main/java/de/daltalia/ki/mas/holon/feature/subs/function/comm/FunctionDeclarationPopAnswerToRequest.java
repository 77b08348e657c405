/*
 * Takes from the running agent's in-queue the holon id that a given head answered its request
 * with. The declaration sets a holon-id result and one object argument, the head. createFunction
 * wraps the compiled head expression into FunctionPopAnswerToRequest. Its execute evaluates that
 * expression and hands the head to popRequestAnswer of the agent's SubholonObjectFeature.
 * IsAnswerAffirmative reads the same answer through getRequestAnswer, without popRequestAnswer.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the PopAnswerToRequest function: the holon id the head answered the current agent's request with, removed from the in-queue.
 */
public class FunctionDeclarationPopAnswerToRequest extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationPopAnswerToRequest() {
		super("PopAnswerToRequest", HolonIdType.getInstance(), CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType()), false);
		setDocumentation("Takes the answer to a request from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// One argument function, the head, matching the single object type of the signature.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionPopAnswerToRequest(functions.getFunction(0));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Head";
		}
		// Indices other than 0 fail the assertion; "" is returned only if that call comes back.
		Info6Assert.fail();
		return "";
	}

	public class FunctionPopAnswerToRequest extends AbstractFunction {

		private final IFunction _head;

		public FunctionPopAnswerToRequest(IFunction head) {
			_head = head;
		}

		@Override
		public String getName() {
			return "PopAnswerToRequest(" + _head.getName() + ")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// Uses the feature of the executing agent, which is assumed to carry a
			// SubholonObjectFeature.
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// The head expression is evaluated on every call and cast to IObject. Whatever
			// popRequestAnswer returns, including null, is passed on unchanged as the function's
			// value.
			return feature.popRequestAnswer((IObject) _head.execute(executeFunctionArgs));
		}
	}
}
