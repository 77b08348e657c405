/*
 * Declares a simulation action named AddOrChangeCompetency with two inputs: a Skill and a Double
 * quality. createFunction wraps the two compiled argument functions in the inner
 * FunctionAddOrChangeCompetency. When the action runs, it evaluates both arguments, builds a
 * Competency from them and hands it to the SubholonObjectFeature of the agent executing it.
 * Replacing an existing competency for the same skill is left to addCompetency.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.action.AbstractFunctionActionDeclaration;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.feature.types.SkillType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Declares the AddOrChangeCompetency action: the current agent gets a competency for a skill, replacing the one it had for that skill.
 */
public class FunctionDeclarationAddOrChangeCompetency extends AbstractFunctionActionDeclaration {

	public FunctionDeclarationAddOrChangeCompetency() {
		// The order of the input types fixes the argument order: index 0 is the skill and index 1
		// the quality. getSpecificInputTypeNameAt and createFunction both rely on this order.
		super("AddOrChangeCompetency", CollectionsHelper.createList(SkillType.getInstance(), DoubleType.getInstance()), false);
		setDocumentation("Gives the current agent the skill with the given quality; a competency it has for the skill is replaced.");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Exactly two argument functions must arrive. Function 0 becomes the skill and function 1
		// the quality.
		Info6Assert.assertEquals(2, functions.size());
		return new FunctionAddOrChangeCompetency(functions.getFunction(0), functions.getFunction(1));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		switch (index) {
		case 0:
			return "Skill";
		case 1:
			return "Quality";
		}
		// Any index other than 0 or 1 fails the assertion.
		Info6Assert.fail();
		return "";
	}

	public class FunctionAddOrChangeCompetency extends AbstractFunctionAction {

		private final IFunction _skill;
		private final IFunction _quality;

		public FunctionAddOrChangeCompetency(IFunction skill, IFunction quality) {
			_skill = skill;
			_quality = quality;
		}

		@Override
		public String getName() {
			return "AddOrChangeCompetency(" + _skill.getName() + ", " + _quality.getName() + ")";
		}

		@Override
		public void act(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The action works on the agent that executes it, so the same compiled action changes
			// a different agent for each executor.
			IObject currentAgent = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject();
			SubholonObjectFeature feature = (SubholonObjectFeature) currentAgent.getObjectFeature(SubholonObjectFeature.class);
			// Both arguments are evaluated anew on every run. The casts match the declared
			// SkillType and DoubleType inputs.
			Skill skill = (Skill) _skill.execute(executeFunctionArgs);
			Double quality = (Double) _quality.execute(executeFunctionArgs);
			feature.addCompetency(new Competency(skill, quality));
		}
	}
}
