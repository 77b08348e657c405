/*
 * Declares the boolean model function IsSemaphoreActivated, which takes one String argument and
 * answers whether that semaphore is currently active for the agent evaluating it. The constructor
 * registers BooleanType as the result and one String input. createFunction wraps the compiled
 * argument function in a boolean function that evaluates the argument on each call and queries the
 * agent's SemaphoreManager. That list is filled by ActivateSemaphore and emptied by
 * DeactivateSemaphore.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.sema;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

@SuppressWarnings("serial")
public class FunctionDeclarationIsSemaphoreActivated extends AbstractSpecificFunctionArgsDeclaration
{

	public FunctionDeclarationIsSemaphoreActivated()
	{
		super("IsSemaphoreActivated", BooleanType.getInstance(), CollectionsHelper.createList(StringType.getInstance()), false);
		this.setDocumentation("Was given semaphore activated?");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException
	{
		if (Info6Assert.ASSERTION_ON)
			Info6Assert.assertEquals(1, functions.size());

		return new AbstractBooleanFunction()
		{

			@Override
			public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				ISimulationExecuteFunctionArgs simulationExecuteFunctionArgs = (ISimulationExecuteFunctionArgs) executeFunctionArgs;
				IObject agent = simulationExecuteFunctionArgs.getObject();
				SubholonObjectFeature subFeature = (SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class);

				// Matching uses equals on the list elements, so a semaphore activated as "A" is
				// found by any argument that evaluates to an equal String.
				return subFeature.getSemaphoreManager().isActivated(functions.getFunction(0).execute(executeFunctionArgs));
			}

		};
	}

	@Override
	public String getSpecificInputTypeNameAt(int index)
	{
		switch (index)
		{
		case 0:
			return "Semaphore as String";
		default:
			// Unlike the two action declarations, an index beyond 0 gets an empty label without an
			// assertion failure.
			return "";
		}
	}

}
