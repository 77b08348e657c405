/*
 * Provides the ClearOffersForRole action, which takes a holon type and a role and, when run, asks
 * the acting agent's subholon feature to pop the offerers filed under that pair. createFunction
 * passes both compiled arguments in declared order to the inner action class. That class evaluates
 * both on every run, and getSpecificInputTypeNameAt labels them in the same order.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationClearOffersForRole
	extends	AbstractFunctionActionDeclaration
{
		public FunctionDeclarationClearOffersForRole() {
		// Argument order matters: index 0 is the holon type and index 1 the role, and
		// createFunction and act read them in that order.
		super("ClearOffersForRole", CollectionsHelper.createList(
			HolonTypeType.getInstance(), RoleType.getInstance())
			, false);
		setDocumentation("Clears all offers from the in-queue.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
		throws
			ModelCompilingException
	{
		// Two arguments are required; the assertion runs without an ASSERTION_ON guard.
		Info6Assert.assertEquals(2,	functions.size());
				
		return new	FunctionClearAnswerToRequest(functions.getFunction(0), functions.getFunction(1));
	}
	
	public class FunctionClearAnswerToRequest
		extends
			AbstractFunctionAction
	{
		private final IFunction _type;
		private final IFunction _role;

		public FunctionClearAnswerToRequest(IFunction type, IFunction role) {
			_type = type;
			_role = role;
		}
		
		@Override
		public void act(IExecuteFunctionArgs executeFunctionArgs)
			throws
				SimulationRuntimeException
		{
			IObject currentAgent =
				((ISimulationExecuteFunctionArgs)executeFunctionArgs).getObject();
			
			SubholonObjectFeature feature =
					(SubholonObjectFeature)currentAgent.getObjectFeature
						(SubholonObjectFeature.class);
			
			// Both arguments are evaluated each run, type first, then role, and cast to HolonType
			// and Role before the pop.
			feature.popOfferers((HolonType)_type.execute(executeFunctionArgs),
					(Role)_role.execute(executeFunctionArgs));
		}
		
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// e.g. index 0 gives HolonType and index 1 gives Role; any other index fails the assertion
		// and returns an empty string.
		switch (index)
		{
			case 0:
				return "HolonType";
			case 1:
				return "Role";
		}
		Info6Assert.fail();
		return "";
	}
}
