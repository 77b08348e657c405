/*
 * Declares the action ConfirmOffer, which takes a subholon sim object and a HolonId. When an agent
 * executes it, the executing agent and the HolonId are pushed as a confirmation onto the
 * subholon's SubholonObjectFeature. The documentation describes this as how the subholon learns it
 * has been cast. The action is an anonymous class that reads its argument functions directly from
 * the captured list.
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

public class FunctionDeclarationConfirmOffer extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationConfirmOffer() {
		super("ConfirmOffer", CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), HolonIdType.getInstance()));
		this.setDocumentation("Confirm an offer to the Subholon, i.e. confirm that the Subholon is now casted by sending it the HolonId.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		if (Info6Assert.ASSERTION_ON) {
			Info6Assert.assertEquals(2, functions.size());
		}
		// The functions list is final so this anonymous action can evaluate its entries at run
		// time: index 0 is the subholon, index 1 the HolonId.
		return new AbstractFunctionAction() {

			@Override
			public String getName() {
				return "ConfirmOffer(SubHolon, Role, HolonId)";
			}

			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
				IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
				IObject sub = (IObject) functions.getFunction(0).execute(executeFunctionArgs);
				// A null subholon fails the assertion before sub.getObjectFeature or sub.getName
				// is reached.
				if (sub == null) {
					Info6Assert.fail("Please provide SubHolon in ConfirmRole.");
				}
				SubholonObjectFeature subFeature = (SubholonObjectFeature) sub.getObjectFeature(SubholonObjectFeature.class);
				Info6Assert.assertNotNull("ConfirmRole tried to send offer to Agent '" + sub.getName() + "' withouth SubholonObjectFeature.", subFeature);
				HolonId holonId = (HolonId) functions.getFunction(1).execute(executeFunctionArgs);
				// The sender passed along is the agent running the action, taken from the
				// simulation context rather than from an argument.
				subFeature.pushConfirmOffer(currentAgent, holonId);
			}
		};
	}

	/**
	 * An index beyond 1 fails the assertion; the super call runs only if that does not throw.
	 */
	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "SubHolon as SimObject";
		case 1:
			return "HolonId";
		}
		Info6Assert.fail();
		return super.getSpecificInputTypeNameAt(index);
	}

}
