/*
 * Declares the action SendAnswerToRequest, which lets the executing agent reply to a sub-holon
 * that made a request. Its two inputs are the requester as a simulation object and a holon id.
 * createFunction returns an anonymous action that reads both inputs each time it runs. It then
 * calls answerToRequest on the requester's sub-holon feature, passing the executing agent as the
 * answering party together with the holon id.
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
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationSendAnswerToRequest extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationSendAnswerToRequest() {
		super("SendAnswerToRequest",
				CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(),
						HolonIdType.getInstance()));
		setDocumentation("Sends an answer to the request issued by the SubHolon.");
	}

	@Override
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException {
		// The argument count is checked only when the helper's assertions are switched on;
		// otherwise the functions list is used without a size check.
		if (Info6Assert.ASSERTION_ON) {
			Info6Assert.assertEquals(2, functions.size());
		}

		// The anonymous action keeps a reference to the functions list and evaluates its entries
		// on each act call rather than once at creation.
		return new AbstractFunctionAction() {

			@Override
			public void act(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
				final IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
				final IObject requester = (IObject) functions.getFunction(0).execute(executeFunctionArgs);
				// A null requester is reported through the assertion helper before its sub-holon
				// feature is looked up.
				if (requester == null) {
					Info6Assert.fail("SimObject equals null.");
				}
				final HolonId holonId = (HolonId) functions.getFunction(1).execute(executeFunctionArgs);

				final SubholonObjectFeature subFeature = (SubholonObjectFeature) requester
						.getObjectFeature(SubholonObjectFeature.class);
				subFeature.answerToRequest(currentAgent, holonId);
			}

			@Override
			public String getName() {
				return "SendAnswerToRequest(Requester, HolonId)";
			}
		};
	}

	@Override
	public String getSpecificInputTypeNameAt(final int pos) {
		switch (pos) {
		case 0:
			return "SubHolon(Requester) as SimObject";
		case 1:
			return "HolonId";
		}
		Info6Assert.fail();
		return super.getSpecificInputTypeNameAt(pos);
	}
}
