/*
 * Builds the LeaveHolon action, which takes one holon-id argument and, when run, detaches the
 * acting agent from that holon on both sides. The action evaluates the argument and clears the
 * first body variable of the agent that holds that exact id instance. It then finds the holon's
 * head through the agent's subholon feature and drops the holon from the agent's own record before
 * removing the agent from the head's member list. Assertions around the head-side removal check
 * membership before and after.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationLeaveHolon extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationLeaveHolon() {
		super("LeaveHolon",CollectionsHelper.createList(HolonIdType.getInstance()));
		setDocumentation("Leaves the given holon and notifies the HolonHead.\nThe variable that stored the HolonId gets nullified!");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		if(Info6Assert.ASSERTION_ON)
		{
			// The constructor declares one argument, so one compiled argument function is
			// expected; this check only runs when assertions are switched on.
			Info6Assert.assertEquals(1, functions.size());
		}
				
		return new AbstractFunctionAction()
		{
			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException 
			{
				IObject currentAgent = ((ISimulationExecuteFunctionArgs)executeFunctionArgs).getObject();
				SubholonObjectFeature subfeature = (SubholonObjectFeature)currentAgent.getObjectFeature(SubholonObjectFeature.class);
				// The argument is evaluated anew on each run, so the id can differ from one call
				// to the next.
				HolonId holonId = (HolonId) functions.getFunction(0).execute(executeFunctionArgs);
				
				// A null id leaves the agent's variables and both features untouched.
				if (holonId == null)
					return;
				
				//Remove HolonId from Variables
				for (int i = 0; i < currentAgent.getBody().getBodyVariablesLength(); i++)
				{
					IBodyVariable element = currentAgent.getBody().getBodyVariableAt(i);
					// Matching is by reference, and the loop stops at the first match, so only one
					// variable is cleared even if several hold the same id.
					if (element.getValue() == holonId)
					{
						currentAgent.getBody().getBodyVariableAt(i).setValue(null);
						break;
					}
					// Reached only on the last index without a match; with zero body variables the
					// loop body never runs and nothing is printed.
					if (i==currentAgent.getBody().getBodyVariablesLength() - 1 ) {
						System.out.println("HolonId-Variable nicht gefunden." );
					}
				}
								
				//Find Head
				IObject head = subfeature.getHead(holonId);
				if (head == null)
					Info6Assert.fail("No Head for Holon in LeaveHolon.");
				
				//Get the HeadFeature
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature)head.getObjectFeature(HeadholonObjectFeature.class);
				
				//Remove
				Info6Assert.assertTrue(CollectionsHelper.asArrayList(headFeature.getHolonObject(holonId).getMembersAsAgents()).contains(currentAgent));
				// The agent's own record of the holon is dropped first; the head-side removal
				// follows.
				subfeature.removeFrom(holonId);
				// The removal calls sit inside the assertion arguments, so Java evaluates them on
				// every run. The first call must report a removal, and the repeated call on the
				// next line must report none.
				Info6Assert.assertTrue("Agent is not member of holon: "+ currentAgent + " in holon with ID: " +holonId, headFeature.removeSubholon(holonId, currentAgent));
				Info6Assert.assertFalse("Agent is still member of holon: "+ currentAgent + " in holon with ID: " +holonId, headFeature.removeSubholon(holonId, currentAgent));
				Info6Assert.assertFalse(CollectionsHelper.asArrayList(headFeature.getHolonObject(holonId).getMembersAsAgents()).contains(currentAgent));
			}

			@Override
			public String getName() 
			{
				return "LeaveHolon( HolonId )";
			}
		};
	}
}
