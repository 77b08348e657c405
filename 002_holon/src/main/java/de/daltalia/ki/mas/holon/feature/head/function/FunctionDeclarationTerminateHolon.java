/*
 * Provides the action TerminateHolon, which takes one HolonId. The anonymous action looks the
 * holon up through the executing object's HeadholonObjectFeature and tells each member agent's
 * SubholonObjectFeature that the holon is being terminated. Afterwards it removes the holon from
 * the head feature and unregisters it from HolonObjectRegistry. Members are notified first, while
 * the holon object still lists them.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

/** This function allows the head to terminate/dissolve a holon.*/

public class FunctionDeclarationTerminateHolon extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationTerminateHolon() {
		super("TerminateHolon", CollectionsHelper.createList(HolonIdType.getInstance()));
		setDocumentation("Terminates the given HolonObject and notifies the SubHolons of the terminated holon.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Only a single holon id input is declared; the check only runs with assertions enabled.
		if(Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(1, functions.size());
				
		return new AbstractFunctionAction() {

			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
				IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature) currentAgent.getObjectFeature(HeadholonObjectFeature.class);
				HolonId holonId = (HolonId) functions.getFunction(0).execute(executeFunctionArgs);
				HolonObject holon = headFeature.getHolonObject(holonId);	
				
				// Members are read from the holon as agent objects. Each must carry a
				// SubholonObjectFeature, which is passed the holon's id.
				Iterator subholonsIter = holon.getMembersAsAgents();
				while (subholonsIter.hasNext()) {
					IObject subholon = (IObject) subholonsIter.next();
					SubholonObjectFeature subFeature = (SubholonObjectFeature) subholon.getObjectFeature(SubholonObjectFeature.class);
					subFeature.terminatingHolonByHead(holon.getId());				
				}
				// The holon object's own id is used both for removal and for unregistering, so the
				// head feature and the registry drop the same entry.
				headFeature.removeHolonObject(holon.getId());
				HolonObjectRegistry.getInstance().unregisterHolonObject(holon.getId());
			}

			@Override
			public String getName() {
				return "Terminate( HolonId )";
			}
		};

	}

}
