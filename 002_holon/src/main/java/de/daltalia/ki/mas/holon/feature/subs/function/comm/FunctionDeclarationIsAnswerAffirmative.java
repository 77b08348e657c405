/*
 * Tells the running agent whether a given head accepted its request with a holon. The declaration
 * sets the name, a boolean result and one object argument, the head. createFunction wraps the
 * compiled head expression into FunctionIsAnswerAffirmative. That function evaluates the
 * expression and checks the answer stored in the agent's SubholonObjectFeature through
 * wasRequestAnswered and getRequestAnswer, not through popRequestAnswer as PopAnswerToRequest
 * does.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the IsAnswerAffirmative function: true when the head answered the current agent's request with a holon id, false when it refused or has not answered.
 */
public class FunctionDeclarationIsAnswerAffirmative extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationIsAnswerAffirmative() {
		super("IsAnswerAffirmative", BooleanType.getInstance(), CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType()), false);
		setDocumentation("Did the given head answer the request of the current agent with a holon?");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// One argument function, the head, matching the single object type of the signature.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionIsAnswerAffirmative(functions.getFunction(0));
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

	public class FunctionIsAnswerAffirmative extends AbstractBooleanFunction {

		private final IFunction _head;

		public FunctionIsAnswerAffirmative(IFunction head) {
			_head = head;
		}

		@Override
		public String getName() {
			return "IsAnswerAffirmative(" + _head.getName() + ")";
		}

		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// Uses the feature of the agent that runs the function; it is assumed to carry a
			// SubholonObjectFeature.
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// The head expression is evaluated on every call and must yield an IObject.
			IObject head = (IObject) _head.execute(executeFunctionArgs);
			// The && stops early: a head that has not answered gives false before getRequestAnswer
			// is reached, and an answer of null also gives false. So true means an answer exists
			// and is not null.
			return feature.wasRequestAnswered(head) && feature.getRequestAnswer(head) != null;
		}
	}
}
