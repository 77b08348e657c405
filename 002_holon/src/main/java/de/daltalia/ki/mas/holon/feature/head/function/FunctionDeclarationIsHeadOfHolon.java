/*
 * Provides the boolean model function IsHeadOfHolon, which takes one HolonId input. The
 * declaration registers the name, the boolean result type and the input type, and createFunction
 * wraps the compiled input function in the inner FunctionIsHeadOfHolon. During a simulation run,
 * that function reads the HeadholonObjectFeature of the object currently executing and asks it
 * whether that object heads the holon whose id the input yields.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/** Checks if a current agent is the head of a given holon (input)*/
public class FunctionDeclarationIsHeadOfHolon extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationIsHeadOfHolon() {
		super("IsHeadOfHolon", BooleanType.getInstance() , CollectionsHelper.createList(
				HolonIdType.getInstance()), false);
		setDocumentation("Returns whether the current agent is the head of the given holon.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// One input type is declared, so the compiled argument list is expected to hold exactly
		// one function; this check only runs when assertions are switched on.
		if(Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(1, functions.size());
		return new FunctionIsHeadOfHolon(functions.getFunction(0));
	}
	
	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "HolonId";
		default:
			// Any index other than 0 gets an empty name, since the function has only one input.
			return "";
		}
	}
	
	public class FunctionIsHeadOfHolon extends AbstractBooleanFunction {

		/**
		 * Unevaluated input function; it is executed anew on each call, so the holon id may differ
		 * between simulation steps.
		 */
		IFunction _holonId;
		
		public FunctionIsHeadOfHolon(IFunction holonId) {			
			_holonId = holonId;
		}
		
		@Override
		public String getName() {
			return "IsHeadOfHolon(" + _holonId.getName() + ")";
		}

		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The cast means the function can only run with simulation args, which carry the
			// object that is currently acting.
			IObject simObject = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			HeadholonObjectFeature feature = (HeadholonObjectFeature) simObject.getObjectFeature(HeadholonObjectFeature.class);			
			return feature.isHead((HolonId) _holonId.execute(executeFunctionArgs));
		}						
		
	}
}
