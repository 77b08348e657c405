/*
 * Declares the model-level action ActivateSemaphore. It takes one String argument and, when run in
 * a simulation, marks that semaphore as active for the agent executing it. The constructor fixes
 * the name and the single input type. createFunction later wraps the compiled argument function in
 * an action object whose act method evaluates the argument and hands the result to the agent's
 * SemaphoreManager.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.sema;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

@SuppressWarnings("serial")
public class FunctionDeclarationActivateSemaphore extends AbstractFunctionActionDeclaration
{

	public FunctionDeclarationActivateSemaphore()
	{
		super("ActivateSemaphore", CollectionsHelper.createList(StringType.getInstance()));
		this.setDocumentation("Activates a semaphore.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException
	{
		if (Info6Assert.ASSERTION_ON)
			Info6Assert.assertEquals(1, functions.size());

		// The argument function is captured here and evaluated again on every act, so a semaphore
		// name computed from changing state can differ between calls.
		return new AbstractFunctionAction()
		{

			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				ISimulationExecuteFunctionArgs simulationExecuteFunctionArgs = (ISimulationExecuteFunctionArgs) executeFunctionArgs;
				IObject currentAgent = simulationExecuteFunctionArgs.getObject();
				// The semaphore list lives in the agent's SubholonObjectFeature, so activations
				// made here are seen by IsSemaphoreActivated and DeactivateSemaphore when they run
				// for the same agent.
				SubholonObjectFeature subFeature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);

				subFeature.getSemaphoreManager().activate(functions.getFunction(0).execute(executeFunctionArgs));
			}

			@Override
			public String getName()
			{
				return "ActivateSemaphore(Semaphore)";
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
			Info6Assert.fail();
			return super.getSpecificInputTypeNameAt(index);
		}
	}

}
