/*
 * Declares the model-level action DeactivateSemaphore, the counterpart of ActivateSemaphore. It
 * takes one String argument and, when executed in a simulation, removes that semaphore from the
 * executing agent's active set. The constructor registers the name and the single input type.
 * createFunction wraps the compiled argument function in an action whose act method evaluates it
 * and passes the value to the agent's SemaphoreManager.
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
public class FunctionDeclarationDeactivateSemaphore extends AbstractFunctionActionDeclaration
{

	public FunctionDeclarationDeactivateSemaphore()
	{
		super("DeactivateSemaphore", CollectionsHelper.createList(StringType.getInstance()));
		this.setDocumentation("De-activates a semaphore.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
			throws ModelCompilingException
	{
		if (Info6Assert.ASSERTION_ON)
			Info6Assert.assertEquals(1, functions.size());

		return new AbstractFunctionAction()
		{

			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				ISimulationExecuteFunctionArgs simulationExecuteFunctionArgs = (ISimulationExecuteFunctionArgs) executeFunctionArgs;
				IObject currentAgent = simulationExecuteFunctionArgs.getObject();
				SubholonObjectFeature subFeature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);

				// Removing a semaphore that was never activated changes nothing, because
				// SemaphoreManager.deactivate only calls List.remove, which returns false on a
				// miss.
				subFeature.getSemaphoreManager().deactivate(functions.getFunction(0).execute(executeFunctionArgs));
			}

			@Override
			public String getName()
			{
				return "DeactivateSemaphore(Semaphore)";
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
		// Any index other than 0 lies outside the single declared input, so Info6Assert.fail is
		// called before falling back to the superclass label.
		default:
			Info6Assert.fail();
			return super.getSpecificInputTypeNameAt(index);
		}
	}

}
