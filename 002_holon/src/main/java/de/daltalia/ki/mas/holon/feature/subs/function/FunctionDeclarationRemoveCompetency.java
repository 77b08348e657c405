/*
 * Provides the RemoveCompetency action, which takes one skill argument and, when run, removes the
 * matching competency from the acting agent's subholon feature.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.feature.types.SkillType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

public class FunctionDeclarationRemoveCompetency extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationRemoveCompetency() {
		// Declares one argument of skill type; the action created below reads it at index 0.
		super("RemoveCompetency",CollectionsHelper.createList(SkillType.getInstance()));
		setDocumentation("Removes a competency from the current agent.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		// The argument count is checked only when assertions are enabled.
		if(Info6Assert.ASSERTION_ON)
		{
			Info6Assert.assertEquals(1, functions.size());
		}
				
		return new AbstractFunctionAction()
		{
			@Override
			public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException 
			{
				IObject currentAgent = ((ISimulationExecuteFunctionArgs)executeFunctionArgs).getObject();
				
				// The skill is evaluated on each run of the action, using the same arguments that
				// identify the acting agent.
				Skill skill = (Skill) functions.getFunction(0).execute(executeFunctionArgs);
				// A null skill ends the action before the subholon feature is looked up, so
				// nothing changes.
				if (skill == null)
					return;
			
				SubholonObjectFeature subFeature = (SubholonObjectFeature)currentAgent.getObjectFeature(SubholonObjectFeature.class);
				// How the competency is found from the skill is left to the feature's
				// removeCompetencyViaSkill.
				subFeature.removeCompetencyViaSkill(skill);
			}
		};
	}
}
