/*
 * Reads, for the agent running the function, the value its head gave to an offer. The declaration
 * sets the name, a double result and one offer argument. createFunction wraps the compiled offer
 * expression into FunctionGetValueOfOffer, which evaluates that expression and asks the
 * SubholonObjectFeature of the executing agent for the value.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.number.AbstractDoubleFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.Offer;
import de.daltalia.ki.mas.holon.feature.types.OfferType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the GetValueOfOffer function, which maps an offer to the value its head gave it.
 */
public class FunctionDeclarationGetValueOfOffer extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationGetValueOfOffer() {
		super("GetValueOfOffer", DoubleType.getInstance(), CollectionsHelper.createList(OfferType.getInstance()), false);
		setDocumentation("Gets the value the head gave its offer.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// One argument function is expected, matching the single offer type of the signature.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionGetValueOfOffer(functions.getFunction(0));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Offer";
		}
		// Indices other than 0 fail the assertion; "" is returned only if that call comes back.
		Info6Assert.fail();
		return "";
	}

	/**
	 * Extends AbstractDoubleFunction, so the result comes out as a primitive double through
	 * executeForDouble.
	 */
	public class FunctionGetValueOfOffer extends AbstractDoubleFunction {

		private final IFunction _offer;

		public FunctionGetValueOfOffer(IFunction offer) {
			_offer = offer;
		}

		@Override
		public String getName() {
			return "GetValueOfOffer(" + _offer.getName() + ")";
		}

		@Override
		public double executeForDouble(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The lookup goes through the executing agent's own feature; the cast and the call
			// assume that agent carries a SubholonObjectFeature.
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// The offer expression is evaluated on each call and must yield an Offer, or the cast
			// throws ClassCastException. Its results can come from PopOffersForRole, whose list
			// elements are of the offer type.
			return feature.getOfferValue((Offer) _offer.execute(executeFunctionArgs));
		}
	}
}
