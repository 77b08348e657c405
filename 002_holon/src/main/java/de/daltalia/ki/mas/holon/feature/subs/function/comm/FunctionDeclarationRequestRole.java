/*
 * Declares the model action "RequestRole". It takes three arguments: a simulation object acting as
 * holon head, a holon type and a role. createFunction wraps the compiled argument functions in an
 * action. Each time that action runs, it evaluates the arguments in order and calls pushRequest on
 * the head's HeadholonObjectFeature, so the request is recorded on the head's side with the
 * executing agent as requester. getSpecificInputTypeNameAt labels the three input positions in the
 * same order as the constructor's type list.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.comm;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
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

public class FunctionDeclarationRequestRole extends AbstractFunctionActionDeclaration 
{
	static Class	objectClass;
	static Class	typeClass;

	public FunctionDeclarationRequestRole()
	{
		// The order of this list fixes argument positions 0, 1 and 2, which act() reads by index
		// and getSpecificInputTypeNameAt names.
		super("RequestRole", CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(),
				HolonTypeType.getInstance(), RoleType.getInstance()));
		setDocumentation("Requests a Role in an Holon of the given Type represented by the given Head.");
	}
	
	@Override
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException
	{
		// The count check only runs when Info6Assert.ASSERTION_ON is set; with it off, a list of
		// the wrong length first shows up when act() indexes into it.
		if (Info6Assert.ASSERTION_ON) Info6Assert.assertEquals(3, functions.size());
		
		// The anonymous action keeps the final functions list, so every execution evaluates the
		// arguments anew instead of reusing values from compile time.
		return new AbstractFunctionAction()
		{
			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				// The requester is the object currently executing, which requires act() to be
				// called with simulation-specific args.
				IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
				SubholonObjectFeature subfeature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
				
				// The head is evaluated first; a null head is reported through Info6Assert.fail
				// before its feature is looked up.
				IObject head = (IObject) functions.getFunction(0).execute(executeFunctionArgs);
				if (head == null)
				{
					Info6Assert.fail("Please provide HeadHolon.");
				}
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature) head.getObjectFeature(HeadholonObjectFeature.class);
				// Type and role are evaluated after the head, in argument order, so any side
				// effects of these functions happen in that sequence.
				HolonType type = (HolonType) functions.getFunction(1).execute(executeFunctionArgs);
				Role role = (Role) functions.getFunction(2).execute(executeFunctionArgs);
				headFeature.pushRequest(currentAgent, type, role);
			}
			
			@Override
			public String getName()
			{
				return "RequestHolon(HolonHead, HolonType, Role)";
			}
		};
	}
	
	@Override
	public String getSpecificInputTypeNameAt(int index)
	{
		switch (index)
		{
			case 0:
				return "HolonHead as SimObject";
			case 1:
				return "HolonType";
			case 2:
				return "Role";
				
			// Indices outside 0 to 2 are reported through Info6Assert.fail, and the superclass
			// then supplies the name.
			default:
				Info6Assert.fail();
				return super.getSpecificInputTypeNameAt(index);
		}
	}
}
