/*
 * Provides the action SetRequiredNumberOfAgentsInRole, whose inputs are a HolonId, a role and an
 * integer count. createFunction returns an anonymous action that reads these inputs straight from
 * the compiled function list on each run. The action resolves the holon through the executing
 * object's HeadholonObjectFeature. It stores the required count for one role or, when the default
 * role is given, for every role the holon returns.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

public class FunctionDeclarationSetRequiredNumberOfAgentsInRole extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationSetRequiredNumberOfAgentsInRole() {
		super("SetRequiredNumberOfAgentsInRole", CollectionsHelper.createList(
				HolonIdType.getInstance(),
				RoleType.getInstance(),
				IntegerType.getInstance()));
		setDocumentation("Sets the number of agents required in a role.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// The anonymous action captures the functions list, so index 0 is the holon id, index 1
		// the role and index 2 the count.
		if(Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(3, functions.size());

		return new AbstractFunctionAction() {

			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
				IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature) currentAgent.getObjectFeature(HeadholonObjectFeature.class);

				HolonId holonId = (HolonId) functions.getFunction(0).execute(executeFunctionArgs);
				Role role = (Role) functions.getFunction(1).execute(executeFunctionArgs);
				Integer number = (Integer) functions.getFunction(2).execute(executeFunctionArgs);

				// A null holon id ends the action without changes, even though all three inputs
				// have already been evaluated by this point.
				if(holonId == null) return;
				
				HolonObject holonObject = headFeature.getHolonObject(holonId);
				
				// the default role applies the number to every role of the holon
				if(Role.getDefaultRole().equals(role)) {
					// Example: if the holon has roles A and B and the count 3 is given for the
					// default role, both A and B are set to 3.
					Iterator roles = holonObject.getRoles();
					while (roles.hasNext()) {
						holonObject.setRequiredNumberOfAgentsInRole((Role) roles.next(), number.intValue());
					}
				} else {
					holonObject.setRequiredNumberOfAgentsInRole(role, number.intValue());
				}
			}

			@Override
			public String getName() {
				// The name is fixed and, unlike the names of the other holon functions, does not
				// include the input function names.
				return "SetRequiredNumberOfAgentsInRole(HolonId, Role, Number)";
			}
		};
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "HolonId";
		case 1:
			return "Role";
		default:
			// Index 2, and any index beyond it, is named Number.
			return "Number";
		}
	}
}
